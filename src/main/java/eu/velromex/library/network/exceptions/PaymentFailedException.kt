/*
 * Data-class GenericException carrying an integer error code, so two instances with equal codes
 * compare equal.
 */
package eu.velromex.library.network.exceptions

data class PaymentFailedException(val errorCode: Int) : GenericException()
