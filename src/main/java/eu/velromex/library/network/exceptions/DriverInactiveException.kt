package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "driver_inactive".
 */
object DriverInactiveException : GenericException()
