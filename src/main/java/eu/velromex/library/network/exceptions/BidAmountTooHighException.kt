package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "bid_amount_too_high".
 */
object BidAmountTooHighException : GenericException()
