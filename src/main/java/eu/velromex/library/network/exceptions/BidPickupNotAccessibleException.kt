package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "bid_pickup_not_accesible".
 */
object BidPickupNotAccessibleException : GenericException()
