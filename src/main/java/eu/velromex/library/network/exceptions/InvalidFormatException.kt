package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "invalid_format".
 */
object InvalidFormatException : GenericException()
