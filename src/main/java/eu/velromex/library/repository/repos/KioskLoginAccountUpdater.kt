/*
 * Serves as a function value that writes a ClientModel into clientAccountStorage through
 * updateAccount. It converts the nested location update, welcome banner, kiosk pickup and
 * broadcast groups to DAO forms only when they are not null. The password comes from the shared
 * Ref.ObjectRef when invoke runs.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.order.toAddressDao
import eu.velromex.library.repository.model.order.toBroadcastGroupDao
import eu.velromex.library.repository.model.order.toLocationUpdateDao
import eu.velromex.library.repository.model.order.toWelcomeBannerDao

import kotlin.jvm.internal.Ref

internal class KioskLoginAccountUpdater(
    private val repository: ClientAccountRepositoryImplementation,
    private val pass: Ref.ObjectRef<String>
) : (ClientModel) -> Unit {
    override fun invoke(model: ClientModel) {
        // The field list matches the hotel updater, except that fixedVoucherValues and
        // allowedPaymentTypes are not passed here.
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
            paymentProfile = model.paymentProfile
        )
    }
}
