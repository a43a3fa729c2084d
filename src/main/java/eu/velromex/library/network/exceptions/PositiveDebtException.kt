/*
 * Data-class GenericException holding a Long payment id and a Double value, compared field by
 * field.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class PositiveDebtException(val paymentId: Long, val value: Double): GenericException()
