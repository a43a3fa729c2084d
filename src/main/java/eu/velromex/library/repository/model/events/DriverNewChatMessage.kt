/*
 * A driver's chat message. Its transferId decides the kind: above 0 is a transfer chat, and
 * anything else, including the default 0, is an order chat.
 */
package eu.velromex.library.repository.model.events

class DriverNewChatMessage(
  val id: Int,
  val senderId: Long,
  val receiverId: Long,
  val userId: Long,
  val requestId: Long,
  val message: String
) : DriverEvent()

fun DriverNewChatMessage.isTransferChatMessage() = transferId > 0

fun DriverNewChatMessage.isOrderChatMessage() = !isTransferChatMessage()
