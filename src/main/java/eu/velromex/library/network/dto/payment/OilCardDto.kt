/*
 * Describes one oil card; reason is nullable while id, issuer and active are required.
 */
package eu.velromex.library.network.dto.payment

data class OilCardDto(
    val id: Int,
    val issuer: String,
    val active: Boolean,
    val reason: String?
)
