/*
 * Holds one order's details as a single Java-serializable record: pickup, destination and stop
 * addresses, driver, payment choice, fare and timestamps. Every field is optional, so a partial
 * payload still builds an instance.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.history.OrderFareDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.payment.CardDto
import eu.velromex.library.network.dto.payment.VoucherDto
import eu.velromex.library.repository.model.order.OrderType
import java.io.Serializable

/**
 * Fields default to null except orderType (OrderType.Default) and tipEnabled (true), and
 * tipEnabled alone can be changed later. Java serialization requires each nested value to be
 * Serializable as well.
 */
data class OrderDetailsDto(
    val id: Long? = null,
    val state: Int? = null,
    val pickup: AddressDto? = null,
    val destination: AddressDto? = null,
    val stops: List<AddressDto>? = null,
    val driver: OrderDriverDto? = null,
    val paymentType: String? = null,
    val card: CardDto? = null,
    val voucher: VoucherDto? = null,
    val fare: OrderFareDto? = null,
    val createTs: Int? = null,
    val orderType: OrderType? = OrderType.Default,
    val billingCompanyId: Long? = null,
    val arriveByTs: Int? = null,
    var tipEnabled: Boolean = true
) : Serializable
