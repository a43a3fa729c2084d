/*
 * Data-class GenericException with a mutable smsCode that defaults to zero and can be changed
 * after construction.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class PendingApprovalException(var smsCode: Int = 0): GenericException()
