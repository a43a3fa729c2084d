/*
 * Holds a name together with a list of integer values.
 */
package eu.velromex.library.network.dto.login

data class BroadcastGroupDto(
    val name: String,
    val group: List<Int>
)
