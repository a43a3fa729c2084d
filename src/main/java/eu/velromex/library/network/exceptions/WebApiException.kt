/*
 * Data-class GenericException carrying an integer code and overriding Throwable's message with a
 * non-null string.
 */
package eu.velromex.library.network.exceptions

@Suppress("UNUSED")
data class WebApiException(val code: Int, override val message: String): GenericException()
