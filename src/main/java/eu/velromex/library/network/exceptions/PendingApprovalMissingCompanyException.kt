/*
 * Has the same mutable smsCode field as PendingApprovalException, defaulting to zero, yet is a
 * distinct type for catch clauses.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class PendingApprovalMissingCompanyException(var smsCode: Int = 0): GenericException()
