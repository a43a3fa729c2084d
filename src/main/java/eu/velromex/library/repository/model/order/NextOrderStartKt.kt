/*
 * Builds NextOrderStart from its DTO and turns its offset into a user-facing remaining-time
 * message.
 */
@file:JvmName("NextOrderStartKt")

package eu.velromex.library.repository.model.order

import eu.velromex.library.R
import eu.velromex.library.network.dto.order.NextOrderStartDto
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

fun NextOrderStartDto.toNextOrderStart(): NextOrderStart {
    return NextOrderStart(
        offset, requestId, transferId
    )
}

/**
 * Returns null when offset is null or not positive (for example 0); otherwise the formatted offset
 * fills the remaining-time string resource.
 */
fun NextOrderStart.getDisplayMessage(): String? {
    return this.offset?.let { offset ->
        if (offset > 0) {
            String.format(
                SystemUtils.getStringRes(R.string.next_order_start_remaining),
                TimeUtils.formatTimeShort(
                    offset,
                    true,
                    false,
                    false
                )
            )
        } else null
    }
}

/**
 * True for any non-null offset, including 0, where getDisplayMessage still returns null.
 */
fun NextOrderStart.hasOffset(): Boolean = this.offset != null
