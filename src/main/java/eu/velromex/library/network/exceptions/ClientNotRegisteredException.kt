package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "client_not_registered".
 */
object ClientNotRegisteredException : GenericException()
