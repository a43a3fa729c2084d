/*
 * Singleton GenericException that passes transfer_bid_conflict to its parent's constructor instead
 * of the default argument.
 */
package eu.velromex.library.network.exceptions

import eu.velromex.library.R

@Suppress("UNUSED")
object TransferBidConflictException: GenericException(R.string.transfer_bid_conflict)
