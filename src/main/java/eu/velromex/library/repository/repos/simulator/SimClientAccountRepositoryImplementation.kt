/*
 * Adds a login by numeric user id on top of the regular client account repository. The constructor
 * forwards every dependency unchanged to the parent class and keeps its own references to the
 * services. A login sends a request to the account service, maps the reply to a client model,
 * retries transient errors and, on success, writes the whole profile to account storage.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.login.ClientLoginDto
import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel
import eu.velromex.library.repository.model.order.toAddressDao
import eu.velromex.library.repository.model.order.toBroadcastGroupDao
import eu.velromex.library.repository.model.order.toLocationUpdateDao
import eu.velromex.library.repository.model.order.toWelcomeBannerDao
import eu.velromex.library.repository.model.transfer.client.toClientTransferRequestOptionsDao
import eu.velromex.library.repository.repos.ClientAccountRepositoryImplementation
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.push.PushNotificationsService

import io.reactivex.Single

import java.util.Locale

/**
 * Both storage parameters have the CloudStorageService type, so the order of the arguments alone
 * decides which instance serves logs and which serves cloud files; the parent gets them in that
 * same order.
 */
class SimClientAccountRepositoryImplementation(
    velroMexConfig: VelroMexConfig,
    private val clientAccountService: ClientAccountService,
    clientAccountStorage: ClientAccountStorage,
    private val firebaseService: FirebaseService,
    private val logStorageService: CloudStorageService,
    private val cloudStorageService: CloudStorageService,
    private val pushService: PushNotificationsService
) : ClientAccountRepositoryImplementation(
    velroMexConfig,
    clientAccountService,
    clientAccountStorage,
    firebaseService,
    logStorageService,
    cloudStorageService,
    pushService
), SimClientAccountRepository {

    /**
     * The request object is built once per call, so every retry reuses the same flavor, version
     * and language, for example "en" under an English default locale. Retries resubscribe above
     * the mapping step, so a failure inside toClientModel is retried too.
     */
    override fun clientLogin(userId: Long): Single<ClientModel> {
        // Every optional login field is left unset, so the request carries only flavor, app
        // version, user id and device language.
        return clientAccountService.clientLogin(
            ClientLoginDto(
                flavor = velroMexConfig.flavor,
                appVersion = velroMexConfig.appVersion,
                userId = userId,
                lang = Locale.getDefault().language
            )
        )
            .map { it.toClientModel() }
            // Retry unless the credentials themselves were rejected
            .retry(3) { it !is WrongPasswordException && it !is InvalidIdException }
            .doOnSuccess {
                // Runs only after an attempt succeeds, so storage is written once: three network
                // errors and then a success mean four attempts and one write, while a wrong
                // password writes nothing. Null nested values are passed on as null, not
                // converted.
                clientAccountStorage.updateAccount(
                    userId = it.userId,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.email,
                    phone = it.phone,
                    photoUrl = it.photoUrl,
                    rating = it.rating,
                    locationUpdate = it.locationUpdate?.toLocationUpdateDao(),
                    welcomeBanner = it.welcomeBanner?.toWelcomeBannerDao(),
                    kioskPickup = it.kioskPickup?.toAddressDao(),
                    broadcastGroups = it.broadcastGroups?.toBroadcastGroupDao(),
                    sessionTimeout = it.sessionTimeout,
                    acceptTimeout = it.acceptTimeout,
                    pollInterval = it.pollInterval,
                    kioskNotes = it.kioskNotes,
                    cancelReasons = it.cancelReasons,
                    identifier = it.identifier,
                    token = it.token,
                    mobileService = it.mobileService,
                    transferOptions = it.transferOptions?.toClientTransferRequestOptionsDao(),
                    paymentProfile = it.paymentProfile
                )
            }
    }
}
