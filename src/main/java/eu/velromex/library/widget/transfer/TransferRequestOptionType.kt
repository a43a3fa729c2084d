/*
 * Lists the quantity kinds that TransferRequestOption can format.
 */
package eu.velromex.library.widget.transfer

enum class TransferRequestOptionType {
    Passengers, Baggage, ChildSeats
}
