/*
 * Names the three driver transfer lists, each with a short lowercase key.
 */
package eu.velromex.library.repository.model.transfer.driver

enum class DRIVER_TRANSFER_TYPE {
    MY_TRANSFERS, INCOMING_TRANSFERS, HISTORY;

    override fun toString(): String {
        // toString gives that key, so INCOMING_TRANSFERS.toString() is new.
        return when(this) {
            MY_TRANSFERS -> "own"
            INCOMING_TRANSFERS -> "new"
            HISTORY -> "history"
        }
    }
}
