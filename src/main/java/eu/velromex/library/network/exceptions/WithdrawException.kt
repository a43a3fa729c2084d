/*
 * Data-class GenericException with an error code and an optional errorMessage that defaults to
 * null; unlike WebApiException, it leaves message untouched.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class WithdrawException(val errorCode: Int, val errorMessage: String? = null): GenericException()
