/*
 * Parsed from messages whose action is requestGranted; requestId and requestSequence must be
 * given, while every other field defaults to null, or to Default for orderType. As a
 * PendingMessage it also carries action, event and ts.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher

data class OrderWon(
    val client: OrderClient? = null,
    val pickup: Address? = null,
    val destination: Address? = null,
    val stops: List<Address>? = null,
    val notes: String? = null,
    val orderType: OrderType = OrderType.Default,
    val paymentMethod: PaymentType? = null,
    val requestId: Long,
    val state: Int? = null,
    val options: OrderOptions? = null,
    val card: Card? = null,
    val voucher: Voucher? = null,
    val requestSequence: RequestSequence,
) : PendingMessage()
