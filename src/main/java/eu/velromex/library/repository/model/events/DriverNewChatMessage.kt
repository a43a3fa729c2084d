package eu.velromex.library.repository.model.events

/**
 * Unlike the client chat event, this carries userId and no transferId, leaving transferId at 0.
 */
class DriverNewChatMessage(
  val id: Int,
  val senderId: Long,
  val receiverId: Long,
  val userId: Long,
  val requestId: Long,
  val message: String
) : DriverEvent()
