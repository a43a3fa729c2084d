package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "account_banned".
 */
object AccountBannedException : GenericException()
