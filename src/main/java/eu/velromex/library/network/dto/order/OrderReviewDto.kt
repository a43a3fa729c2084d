/*
 * Sends a rating, comment and tip amount for one request and user, under the action reviewOrder.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderReviewDto(
        val requestId: Long,
        val userId: Long,
        val rating: Int,
        val comment: String,
        val tips: Int
) : BaseDto(action = "reviewOrder")
