/*
 * Serializable discount campaign that ties an amount, discount kind and card issuer to a title and
 * a begin and end time.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.payment.CardIssuer
import java.io.Serializable

data class DiscountCampaign(
    val amount: Float,
    val type: DiscountType,
    val cardType: CardIssuer,
    val title: String,
    val beginTs: Long,
    val endTs: Long,
) : Serializable
