/*
 * Serves as a function value that copies a ClientModel into the repository's clientAccountStorage
 * with a single updateAccount call. The nested location update, welcome banner, kiosk pickup and
 * broadcast groups are converted to their DAO forms only when they are present, and a null stays
 * null. The password is not taken from the model but from a shared Ref.ObjectRef.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.order.toAddressDao
import eu.velromex.library.repository.model.order.toBroadcastGroupDao
import eu.velromex.library.repository.model.order.toLocationUpdateDao
import eu.velromex.library.repository.model.order.toWelcomeBannerDao

import kotlin.jvm.internal.Ref

/**
 * pass is a mutable holder. Its element is read when invoke runs, not when this object is built,
 * so a value set later by the caller is the one that gets stored.
 */
internal class HotelLoginAccountUpdater(
    private val repository: ClientAccountRepositoryImplementation,
    private val pass: Ref.ObjectRef<String>
) : (ClientModel) -> Unit {
    override fun invoke(model: ClientModel) {
        // Unlike the kiosk updater, this call also passes fixedVoucherValues and
        // allowedPaymentTypes from the model.
        repository.clientAccountStorage.updateAccount(
            userId = model.userId,
            firstName = model.firstName,
            lastName = model.lastName,
            email = model.email,
            phone = model.phone,
            photoUrl = model.photoUrl,
            rating = model.rating,
            sessionTimeout = model.sessionTimeout,
            acceptTimeout = model.acceptTimeout,
            pollInterval = model.pollInterval,
            locationUpdate = model.locationUpdate?.toLocationUpdateDao(),
            welcomeBanner = model.welcomeBanner?.toWelcomeBannerDao(),
            password = pass.element,
            kioskNotes = model.kioskNotes,
            kioskPickup = model.kioskPickup?.toAddressDao(),
            broadcastGroups = model.broadcastGroups?.toBroadcastGroupDao(),
            fixedVoucherValues = model.fixedVoucherValues,
            allowedPaymentTypes = model.allowedPaymentTypes,
            paymentProfile = model.paymentProfile
        )
    }
}
