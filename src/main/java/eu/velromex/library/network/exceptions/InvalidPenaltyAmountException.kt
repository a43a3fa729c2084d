/*
 * Singleton GenericException that passes transfer_penalty_changed to its parent's constructor
 * instead of using the default constructor.
 */
package eu.velromex.library.network.exceptions

import eu.velromex.library.R

@Suppress("UNUSED")
object InvalidPenaltyAmountException: GenericException(R.string.transfer_penalty_changed)
