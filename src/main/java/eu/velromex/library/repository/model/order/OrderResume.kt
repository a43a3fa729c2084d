/*
 * Holds a snapshot of an order that is being resumed, with its client, route, payment, timestamps
 * and progress flags. It extends PendingMessage.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher

/**
 * Every field has a default, so an instance can be built from any subset of fields. orderType
 * defaults to OrderType.Default, requestSequence defaults to Active, and both booleans start
 * false.
 */
data class OrderResume(

    val client: OrderClient? = null,
    val pickup: Address? = null,
    val destination: Address? = null,
    val stops: List<Address>? = null,
    val notes: String? = null,
    val orderType: OrderType = OrderType.Default,
    val paymentMethod: PaymentType? = null,
    val requestId: Long? = null,
    val state: Int? = null,
    val options: OrderOptions? = null,
    val card: Card? = null,
    val voucher: Voucher? = null,
    val orderTs: Int? = null,
    val pickupTs: Int? = null,
    val onboardTs: Int? = null,
    val destinationTs: Int? = null,
    val updated: Boolean = false,
    val pendingOnboardConfirmation: Boolean = false,
    val requestSequence: RequestSequence? = RequestSequence.Active,
    val nextStopIndex: Int? = null,

) : PendingMessage()
