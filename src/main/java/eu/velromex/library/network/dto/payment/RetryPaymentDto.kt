/*
 * Names the user, the payment and the card for a retry, passing "retryPayment" to BaseDto.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class RetryPaymentDto (
    val userId:Long,
    val paymentId: Long,
    val cardId: Long
) : BaseDto("retryPayment")
