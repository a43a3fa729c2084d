package eu.velromex.library.network.exceptions

/**
 * Stateless singleton GenericException with no message resource; parseErrorMessage never returns
 * it.
 */
object FetchUploadUrlException : GenericException()
