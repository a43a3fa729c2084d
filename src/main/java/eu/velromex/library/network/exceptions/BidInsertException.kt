package eu.velromex.library.network.exceptions

import eu.velromex.library.R

/**
 * Singleton for "bid_not_inserted"; the only one here with a string resource.
 */
object BidInsertException : GenericException(R.string.bid_insert_error)
