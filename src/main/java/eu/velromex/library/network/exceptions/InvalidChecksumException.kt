package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "invalid_checksum".
 */
object InvalidChecksumException : GenericException()
