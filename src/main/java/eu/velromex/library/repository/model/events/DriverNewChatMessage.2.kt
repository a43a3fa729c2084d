package eu.velromex.library.repository.model.events

/**
 * A message counts as a transfer message only when transferId is positive; zero or negative falls
 * back to an order message.
 */
fun DriverNewChatMessage.isTransferChatMessage() = transferId > 0

fun DriverNewChatMessage.isOrderChatMessage() = !isTransferChatMessage()
