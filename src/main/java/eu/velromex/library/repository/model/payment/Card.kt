/*
 * A card payment method whose issuer and active flags are mutable var fields, while company
 * defaults to null.
 */
package eu.velromex.library.repository.model.payment

data class Card(
    val alias: String,
    val number: String,
    var issuer: CardIssuer,
    var active: Boolean,
    var activeForBusiness: Boolean,
    val id: Long,
    val isBlocked: Boolean,
    val isExpired: Boolean,
    val company: String? = null,
    val type: CardType,
) : PaymentMethod(PaymentType.Card)
