/*
 * Keeps the same commission fields, with the enums held as their raw string codes.
 */
package eu.velromex.library.repository.model.commissions

data class RideCommissionDao(
    val dueType: String?,
    val paymentType: String?,
    val type: String?,
    val value: Double
)
