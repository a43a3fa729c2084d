/*
 * Carries an order request: pickup, destination and optional stops, notes, order type, payment
 * method with an optional card or voucher, and fields narrowing which companies receive it.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.payment.CardDto
import eu.velromex.library.network.dto.payment.VoucherDto

/**
 * Every field has a default, mostly null, with orderType defaulting to 0.
 */
data class OrderRequestDto(
    val pickup: AddressDto? = null,
    val destination: AddressDto? = null,
    val stops: List<AddressDto>? = null,
    val notes: String? = null,
    val orderType: Int = 0,
    var paymentMethod: String? = null,
    val options: List<String>? = null,
    val card: CardDto? = null,
    val voucher: VoucherDto? = null,
    var eligibleCompanies: List<Int>? = null,
    var flavor: String? = null,
    var userId: Long? = null,
    val billingCompanyId: Long? = null,
    var broadcastGroup: String? = null
) : BaseDto("taxiRequest")
