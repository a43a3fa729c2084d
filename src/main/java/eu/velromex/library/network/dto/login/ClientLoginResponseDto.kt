/*
 * Holds a flat set of nullable values, with nested objects for vouchers, addresses, debt,
 * broadcast groups and transfer options, as one data class derived from BaseDto; every property
 * defaults to null, so an instance can be built from any subset of fields.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.order.AddressDto
import eu.velromex.library.network.dto.payment.VoucherDto

/**
 * All properties sit in the primary constructor, so equals, hashCode, toString and copy cover
 * every one, including the six var fields; reassigning identifier, token, mobileService,
 * fixedVoucherValues, allowedPaymentTypes or paymentProfile changes equality and hash, which
 * matters if an instance is held in a set or as a map key.
 */
data class ClientLoginResponseDto(
    val userId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val rating: Float? = null,
    val sessionTimeout: Int? = null,
    val acceptTimeout: Int? = null,
    val pollInterval: Int? = null,
    val locationUpdate: LocationUpdateDto? = null,
    val welcomeBanner: WelcomeBannerDto? = null,
    val orderDetails: OrderDetailsDto? = null,
    val vouchers: List<VoucherDto>? = null,
    val kioskNotes: String? = null,
    val kioskPickup: AddressDto? = null,
    val debt: DebtDto? = null,
    val broadcastGroups: List<BroadcastGroupDto>? = null,
    val cancelReasons: Map<String, List<String>>? = null,
    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    val transferOptions: ClientTransferRequestOptionsDto? = null,
    var fixedVoucherValues: List<Double>? = null,
    var allowedPaymentTypes: List<String>? = null,
    var paymentProfile: String? = null,
    val privacyPolicyNewV: Boolean? = null,
    val privacyPolicyVersion: String? = null,
    val termsCondsNewV: Boolean? = null,
    val termsCondsVersion: String? = null,
    val chatSuggestions: List<String>? = null,
    val emailConfirmed: Boolean? = null
) : BaseDto()
