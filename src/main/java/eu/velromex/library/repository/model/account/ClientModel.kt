/*
 * Builds the client account model from three sources: the login response, the registration
 * response and the stored account row. Each mapper passes its arguments by position, so their
 * order must match the ClientModel constructor exactly, and adding or moving a field means editing
 * all three. The login mapper fills the most fields and the registration mapper only the identity
 * fields. The stored-row mapper adds identifier and token. paymentMethods is a var that all three
 * mappers leave null.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.BroadcastGroup
import eu.velromex.library.repository.model.order.LocationUpdate
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.WelcomeBanner
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toBroadcastGroup
import eu.velromex.library.repository.model.order.toLocationUpdate
import eu.velromex.library.repository.model.order.toOrderDetails
import eu.velromex.library.repository.model.order.toWelcomeBanner
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsModel
import eu.velromex.library.repository.model.transfer.client.toClientTransferRequestOptionsModel
import eu.velromex.library.storage.dao.ClientAccountDao
import java.io.Serializable

/**
 * Nested DTOs are converted only when present, so a missing nested object stays null in the model.
 */
fun ClientLoginResponseDto.toClientModel(): ClientModel {
    // The 19th to 21st arguments (paymentMethods, identifier, token) are null here, and every
    // argument must line up with the constructor order.
    return ClientModel(
        userId,
        firstName,
        lastName,
        email,
        phone,
        photoUrl,
        rating,
        sessionTimeout,
        acceptTimeout,
        pollInterval,
        locationUpdate?.toLocationUpdate(),
        welcomeBanner?.toWelcomeBanner(),
        orderDetails?.toOrderDetails(),
        kioskNotes,
        kioskPickup?.toAddress(),
        debt?.toDebt(),
        broadcastGroups?.toBroadcastGroup(),
        cancelReasons,
        null,
        null,
        null,
        mobileService,
        transferOptions?.toClientTransferRequestOptionsModel(),
        fixedVoucherValues,
        allowedPaymentTypes?.mapNotNull {
            // Payment types are lowercased before lookup, so the server may send any letter case;
            // a type this client does not know is left out.
            PaymentType.fromString(it.lowercase())
        },
        PaymentProfile.fromValue(paymentProfile),
        privacyPolicyNewV,
        privacyPolicyVersion,
        termsCondsNewV,
        termsCondsVersion,
        chatSuggestions,
        emailConfirmed
    )
}

/**
 * Only the six identity fields come from the response. privacyPolicyNewV and termsCondsNewV are
 * set to false rather than null, and every other field, paymentProfile included, is null.
 */
fun ClientRegisterResponseDto.toClientModel(): ClientModel {
    return ClientModel(
        userId,
        firstName,
        lastName,
        email,
        phone,
        photoUrl,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        false,
        null,
        null,
        null
    )
}

/**
 * Restores identifier and token, which the login mapper leaves null. There is no source here for
 * order details, debt, broadcast groups or allowed payment types, so they come back null, and a
 * model reloaded from storage differs from the one built at login.
 */
fun ClientAccountDao.toClientModel() : ClientModel {
    return ClientModel(
        userId,
        firstName,
        lastName,
        email,
        phone,
        photoUrl,
        rating,
        sessionTimeout,
        acceptTimeout,
        pollInterval,
        locationUpdate?.toLocationUpdate(),
        welcomeBanner?.toWelcomeBanner(),
        null,
        kioskNotes,
        kioskPickup?.toAddress(),
        null,
        null,
        cancelReasons,
        null,
        identifier,
        token,
        mobileService,
        transferOptions?.toClientTransferRequestOptionsModel(),
        fixedVoucherValues,
        null,
        PaymentProfile.fromValue(paymentProfile),
        privacyPolicyNewV,
        privacyPolicyVersion,
        termsCondsNewV,
        termsCondsVersion,
        chatSuggestions,
        emailConfirmed
    )
}

/**
 * Every field is nullable with a null default, so a mapper can pass null for anything its source
 * lacks. The var fields, such as names, email, paymentMethods, identifier, token and
 * paymentProfile, can change after construction. Because it is a data class, equals and copy cover
 * all 32 fields. Java serialization also writes every non-null nested value, and each of those
 * must itself be Serializable.
 */
data class ClientModel(
        val userId: Long? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var email: String? = null,
        val phone: String? = null,
        val photoUrl: String? = null,
        val rating: Float? = null,
        val sessionTimeout: Int? = null,
        val acceptTimeout: Int? = null,
        val pollInterval: Int? = null,
        val locationUpdate: LocationUpdate? = null,
        val welcomeBanner: WelcomeBanner? = null,
        val orderDetails: OrderDetails? = null,
        val kioskNotes: String? = null,
        val kioskPickup: Address? = null,
        val debt: Debt?=null,
        val broadcastGroups : List<BroadcastGroup>? = null,
        val cancelReasons:Map<String,List<String>>?=null,
        var paymentMethods: PaymentMethods? = null,
        var identifier: String? = null,
        var token: String? = null,
        var mobileService: String? = null,
        val transferOptions: ClientTransferRequestOptionsModel? = null,
        var fixedVoucherValues:List<Double>?=null,
        var allowedPaymentTypes:List<PaymentType>? = null,
        var paymentProfile :PaymentProfile? = null,
        val privacyPolicyNewV: Boolean? = null,
        val privacyPolicyVersion: String? = null,
        val termsCondsNewV: Boolean? = null,
        val termsCondsVersion: String? = null,
        val chatSuggestions: List<String>? = null,
        val emailConfirmed: Boolean? = null

): Serializable
