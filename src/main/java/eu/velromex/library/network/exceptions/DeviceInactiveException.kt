package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "device_inactive".
 */
object DeviceInactiveException : GenericException()
