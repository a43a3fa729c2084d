/*
 * Holds a client account's profile, session timings, payment settings, policy-acceptance flags and
 * related nested records as one mutable, Java-serializable value in which every field may be null.
 */
package eu.velromex.library.storage.dao

import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsDao
import java.io.Serializable

/**
 * Because every parameter defaults to null, Kotlin also emits a no-argument constructor on the
 * JVM, so an instance can be built empty and filled in field by field; equals, hashCode and copy
 * cover all properties, and serializing an instance needs each non-null nested object to be
 * Serializable as well.
 */
data class ClientAccountDao(
    var userId: Long? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var photoUrl: String? = null,

    var rating: Float? = null,
    var sessionTimeout: Int? = null,
    var acceptTimeout: Int? = null,
    var pollInterval: Int? = null,
    var locationUpdate: LocationUpdateDao? = null,
    var welcomeBanner: WelcomeBannerDao? = null,
    var vouchers: List<VoucherDao>? = null,
    var password: String? = null,
    var kioskNotes: String? = null,
    var kioskPickup: AddressDao? = null,
    var broadcastGroups: List<BroadcastGroupDao>? = null,
    var cancelReasons: Map<String, List<String>>? = null,
    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    var transferOptions: ClientTransferRequestOptionsDao? = null,
    var fixedVoucherValues: List<Double>? = null,
    var allowedPaymentTypes: List<PaymentType>? = null,
    var paymentProfile: String? = null,
    var privacyPolicyNewV: Boolean? = null,
    var privacyPolicyVersion: String? = null,
    var termsCondsNewV: Boolean? = null,
    var termsCondsVersion : String? = null,
    var chatSuggestions: List<String>? = null,
    var emailConfirmed: Boolean? = null
): Serializable
