/*
 * Has the same eight min/max integer fields as the Dao class, so the two convert by copying each
 * field.
 */
package eu.velromex.library.repository.model.transfer.client

data class ClientTransferRequestOptionsModel(
    val minOffset: Int,
    val maxOffset: Int,
    val minBaggages: Int,
    val maxBaggages: Int,
    val minPassengers: Int,
    val maxPassengers: Int,
    val minChildSeat: Int,
    val maxChildSeat: Int
)
