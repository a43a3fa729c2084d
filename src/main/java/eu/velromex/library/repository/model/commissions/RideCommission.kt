/*
 * Holds one ride commission with due time, payment method and kind as enums, each possibly null.
 */
package eu.velromex.library.repository.model.commissions

data class RideCommission(
    val dueType: RideCommissionDueType?,
    val paymentType: RideCommissionsPaymentType?,
    val type: RideCommissionType?,
    val value: Double
)
