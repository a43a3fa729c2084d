/*
 * A named list of integers that the mapping extensions carry to network and storage forms.
 */
package eu.velromex.library.repository.model.order

data class BroadcastGroup(
        val name: String,
        val group: List<Int>
)
