/*
 * Pairs a payment method with a commission kind and its numeric value.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.payment.PaymentType

import java.io.Serializable

data class FlexiCommission(
    val method: PaymentType,
    val type: DiscountType,
    val value: Float,
):Serializable
