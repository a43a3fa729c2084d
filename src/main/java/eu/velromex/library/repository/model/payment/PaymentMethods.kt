/*
 * Groups the active payment type with cards, business cards, vouchers and billing company. Null
 * lists mean the data was absent.
 */
package eu.velromex.library.repository.model.payment

import java.io.Serializable

data class PaymentMethods(
    val activeMethod: PaymentType,
    val cards: List<Card>?,
    val businessCards: List<Card>?,
    val vouchers: List<Voucher>?,
    val billingCompany: Company?
) : Serializable
