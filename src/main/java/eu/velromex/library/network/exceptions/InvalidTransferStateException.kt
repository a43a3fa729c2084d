/*
 * Singleton GenericException whose parent constructor receives invalid_transfer_state_error
 * instead of the default argument.
 */
package eu.velromex.library.network.exceptions

import eu.velromex.library.R

@Suppress("UNUSED")
object InvalidTransferStateException: GenericException(R.string.invalid_transfer_state_error)
