package eu.velromex.library.network.dto.order

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * A PendingMessage rather than a BaseDto; offset stays null unless the path position is known.
 */
data class NextOrderStartDto(
	// position in a path index the predefined requestId occupies
	val offset: Int? = null,
	val requestId: Long,
	val transferId: Long
) : PendingMessage()
