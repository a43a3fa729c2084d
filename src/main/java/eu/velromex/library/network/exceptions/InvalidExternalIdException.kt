package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "invalid_external_id".
 */
object InvalidExternalIdException : GenericException()
