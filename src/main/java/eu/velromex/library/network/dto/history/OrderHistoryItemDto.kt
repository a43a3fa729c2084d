/*
 * Holds one past order as a serializable data class: the client, driver, pickup, destination,
 * stops, fare and payment details. Only id, state, rating and ts have no default, so callers must
 * always pass them.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.login.OrderDriverDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.order.OrderClientDto
import eu.velromex.library.network.dto.payment.CardDto
import eu.velromex.library.network.dto.payment.VoucherDto
import java.io.Serializable

/**
 * Java serialization works only if the nested DTO types are serializable too. driverType is the
 * one var, so it can change after construction. tipEnabled is true unless a value is given.
 */
data class OrderHistoryItemDto(
    val id: Long,
    val client: OrderClientDto? = null,
    val driver: OrderDriverDto? = null,
    val pickup: AddressDto? = null,
    val destination: AddressDto? = null,
    val stops: List<AddressDto>? = null,
    val state: Int,
    val rating: Int?,
    val ts: Int,
    val fare: OrderFareDto? = null,
    val paymentType: String? = null,
    val card: CardDto? = null,
    val voucher: VoucherDto? = null,
    val billingCompanyId: Long? = null,
    val invoiceUrl: String? = "",
    var driverType: Int? = null,
    val tipEnabled: Boolean = true
) : Serializable
