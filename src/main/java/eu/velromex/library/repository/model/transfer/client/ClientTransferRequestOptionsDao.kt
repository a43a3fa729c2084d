/*
 * Holds four min/max integer pairs; nothing here checks that a minimum stays at or below its
 * maximum.
 */
package eu.velromex.library.repository.model.transfer.client

data class ClientTransferRequestOptionsDao(
    val minOffset: Int,
    val maxOffset: Int,
    val minBaggages: Int,
    val maxBaggages: Int,
    val minPassengers: Int,
    val maxPassengers: Int,
    val minChildSeat: Int,
    val maxChildSeat: Int
)
