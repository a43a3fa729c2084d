/*
 * Maps an OrderWon to an OrderRequest, copying every field except state; requestSequence is passed
 * by name.
 */
package eu.velromex.library.repository.model.order

fun OrderWon.toOrderRequest() =
    OrderRequest(
        client,
        pickup,
        destination,
        stops,
        notes,
        orderType,
        paymentMethod,
        requestId,
        options,
        card,
        voucher,
        requestSequence = requestSequence
    )
