/*
 * Pending message with an ad id, URL, brightness and start/end timestamps; brightness defaults to
 * 128.
 */
package eu.velromex.library.repository.model.advertise

import eu.velromex.library.repository.model.order.PendingMessage

data class PageReload(
    val adId: Int = 0,
    val url: String = "",
    val brightness: Int = 128,
    val startTs: Int = 0,
    val endTs: Int = 0
) : PendingMessage()
