package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "already_verified".
 */
object EmailAlreadyVerifiedException : GenericException()
