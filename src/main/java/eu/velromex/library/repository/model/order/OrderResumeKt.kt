/*
 * Copies an OrderResume into an OrderRequest field by field, keeping the ids, timestamps and
 * sequence data. The state code and the updated flag have no matching parameter, so they are
 * dropped.
 */
package eu.velromex.library.repository.model.order

fun OrderResume.toOrderRequest(): OrderRequest = OrderRequest(
    client = client,
    pickup = pickup,
    destination = destination,
    stops = stops,
    notes = notes,
    orderType = orderType,
    paymentMethod = paymentMethod,
    requestId = requestId,
    options = options,
    card = card,
    voucher = voucher,
    orderTs = orderTs,
    pickupTs = pickupTs,
    onboardTs = onboardTs,
    destinationTs = destinationTs,
    pendingOnboardConfirmation = pendingOnboardConfirmation,
    requestSequence = requestSequence,
    nextStopIndex = nextStopIndex
)
