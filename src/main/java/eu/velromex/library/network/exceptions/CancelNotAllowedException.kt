package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "cancel_not_allowed".
 */
object CancelNotAllowedException : GenericException()
