/*
 * Request tagged deletePaymentMethod that sends the whole card with the user id; method defaults
 * to card.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class DeletePaymentMethodDto(
    val userId: Long,
    val method: String = "card",
    val card: CardDto
) : BaseDto("deletePaymentMethod")
