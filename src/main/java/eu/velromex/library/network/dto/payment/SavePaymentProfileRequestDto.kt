/*
 * Pairs a user id with a payment profile string, passing "savePaymentProfile" to BaseDto.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class SavePaymentProfileRequestDto(
    val userId: Long,
    val paymentProfile: String
) : BaseDto("savePaymentProfile")
