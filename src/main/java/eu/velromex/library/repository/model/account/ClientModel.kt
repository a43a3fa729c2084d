package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toBroadcastGroup
import eu.velromex.library.repository.model.order.toLocationUpdate
import eu.velromex.library.repository.model.order.toOrderDetails
import eu.velromex.library.repository.model.order.toWelcomeBanner
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.toClientTransferRequestOptionsModel
import eu.velromex.library.storage.dao.ClientAccountDao

/**
 * Maps the login response positionally, so argument order must match the ClientModel constructor
 * exactly; identifier and token stay null here.
 */
fun ClientLoginResponseDto.toClientModel(): ClientModel {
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
 * Registration returns only identity fields; every other field is null, and the two consent flags
 * are false until login supplies them.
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
 * Restores the stored account, the only mapping that fills identifier and token; order details,
 * debt, broadcast groups and allowed payment types are not stored and come back null.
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
