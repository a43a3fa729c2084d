/*
 * Builds a serializable order snapshot from the network details record, sending each nested record
 * through its own converter so addresses, driver, card, voucher and fare arrive as model types.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.OrderDetailsDto
import eu.velromex.library.repository.model.history.toOrderFare
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.toCard
import eu.velromex.library.repository.model.payment.toVoucher
import eu.velromex.library.repository.model.history.OrderFare
import java.io.Serializable

/**
 * Every field is nullable or defaulted, so an empty instance is valid; state, pickup, destination,
 * stops and tipEnabled stay mutable.
 */
data class OrderDetails(
    val id: Long? = null,
    var state: OrderState? = null,
    var pickup: Address? = null,
    var destination: Address? = null,
    var stops: List<Address>? = null,
    val driver: OrderDriver? = null,
    val paymentType: PaymentType? = PaymentType.Cash,
    val card: Card? = null,
    val voucher: Voucher? = null,
    val fare: OrderFare? = null,
    val createTs: Int? = null,
    val orderType: OrderType? = OrderType.Default,
    val billingCompanyId: Long? = null,
    val arriveByTs: Int? = null,
    var tipEnabled: Boolean = true
) : Serializable

/**
 * Nested records convert only when present, else stay null; state and payment type always pass
 * through their lookups, and since every argument is given, the class defaults Cash and Default
 * never apply here.
 */
fun OrderDetailsDto.toOrderDetails() = OrderDetails(
    id = id,
    state = OrderState.from(state),
    pickup = pickup?.toAddress(),
    destination = destination?.toAddress(),
    stops = stops?.toAddressList(),
    driver = driver?.toOrderDriver(),
    paymentType = PaymentType.fromString(paymentType),
    card = card?.toCard(),
    voucher = voucher?.toVoucher(),
    fare = fare?.toOrderFare(),
    createTs = createTs,
    orderType = orderType,
    billingCompanyId = billingCompanyId,
    arriveByTs = arriveByTs,
    tipEnabled = tipEnabled,
)
