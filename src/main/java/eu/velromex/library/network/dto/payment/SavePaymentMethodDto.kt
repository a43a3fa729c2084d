/*
 * Saves a payment method for a user; card is optional and null by default.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class SavePaymentMethodDto (
    val userId:Long,
    val method: String,
    val card: CardDto? = null,
    val isBusiness: Boolean
)  : BaseDto("savePaymentMethod")
