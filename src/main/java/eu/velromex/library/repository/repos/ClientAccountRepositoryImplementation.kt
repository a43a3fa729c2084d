/*
 * Client account operations, each pairing a request on ClientAccountService with reads and writes
 * of the account kept in ClientAccountStorage. Nearly every method first reads the stored account
 * for the user id, sending 0 when none is stored, and builds a request DTO from it. Mapper objects
 * then turn responses into repository models. Sign-up must run in order: requestClientSms stores
 * the server's user id, clientRegister needs that id and stores the profile with its phone, and
 * clientLogin needs both before it logs in with the device's push registration. Hotel, kiosk and
 * dispatcher logins instead take credentials, falling back to the stored email and password.
 * Storage is written in success callbacks, so a failed request leaves it unchanged, except where a
 * method clears it up front.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.AppFeedbackDto
import eu.velromex.library.network.dto.account.CallInfoRequestDto
import eu.velromex.library.network.dto.account.DeleteClientRequestDto
import eu.velromex.library.network.dto.account.EmailStatusRequestDto
import eu.velromex.library.network.dto.address.DeleteFavoriteAddressDto
import eu.velromex.library.network.dto.address.FetchFavoriteAddressesDto
import eu.velromex.library.network.dto.address.MigrateFavoriteAddressesDto
import eu.velromex.library.network.dto.address.SaveFavoriteAddressDto
import eu.velromex.library.network.dto.address.UpdateFavoriteAddressDto
import eu.velromex.library.network.dto.login.ClientLoginDto
import eu.velromex.library.network.dto.login.DispatcherLoginDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsRequestDto
import eu.velromex.library.network.dto.login.FetchHotelLoginParamsDto
import eu.velromex.library.network.dto.login.FetchKioskLoginParamsDto
import eu.velromex.library.network.dto.login.KioskLoginDto
import eu.velromex.library.network.dto.login.RecordReferralDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.payment.DeleteBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.DeletePaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchVoucherDetailsRequestDto
import eu.velromex.library.network.dto.payment.RequestFloatingVoucherDto
import eu.velromex.library.network.dto.payment.RetryPaymentDto
import eu.velromex.library.network.dto.payment.SavePaymentMethodDto
import eu.velromex.library.network.dto.payment.SavePaymentProfileRequestDto
import eu.velromex.library.network.dto.registration.ClientRegisterRequestDto
import eu.velromex.library.network.dto.registration.ClientSmsRequestDto
import eu.velromex.library.network.dto.registration.ClientUpdateRequestDto
import eu.velromex.library.network.dto.registration.ClientUpdateResponseDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.dto.registration.SendVerificationEmailRequestDto
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.toSaveBillingInfoDto
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.toClientModel
import eu.velromex.library.repository.model.account.ClientSmsResponse
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.EmailStatus
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.account.toFavoriteAddressDto
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.events.toClientEvent
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.toAddressDao
import eu.velromex.library.repository.model.order.toAddressDto
import eu.velromex.library.repository.model.order.toBroadcastGroupDao
import eu.velromex.library.repository.model.order.toLocationUpdateDao
import eu.velromex.library.repository.model.order.toWelcomeBannerDao
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.toCardDto
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.VoucherDestinations
import eu.velromex.library.repository.model.transfer.client.toClientTransferRequestOptionsDao
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.utils.isValidEmail

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.Locale

import timber.log.Timber

/**
 * Storage is read when a method is called, not when the returned Rx type is subscribed. Each
 * request therefore carries the user id stored at call time; a Single built before a login and
 * subscribed after it still sends the earlier id.
 */
open class ClientAccountRepositoryImplementation(
    val velroMexConfig: VelroMexConfig,
    private val clientAccountService: ClientAccountService,
    internal val clientAccountStorage: ClientAccountStorage,
    private val firebaseService: FirebaseService,
    private val minioStorageService: CloudStorageService,
    private val firebaseStorageService: CloudStorageService,
    private val pushNotificationsService: PushNotificationsService,
) : ClientAccountRepository {

    /**
     * Requests a verification SMS for the phone and records the user id the server returns, which
     * clientRegister later requires.
     */
    override fun requestClientSms(
        phone: String,
        channel: String,
        eng: Boolean,
    ): Single<ClientSmsResponse> {
        val accountDao = clientAccountStorage.readAccount()
        // A different phone, including when no phone is stored, wipes the stored account at once,
        // even before the request is subscribed, so a new number never inherits the previous id or
        // profile.
        if (accountDao.phone != phone)
            clientAccountStorage.removeAccount()
        // The device description joins Build.DEVICE, BRAND and MODEL with single spaces. On
        // success only the returned user id is passed to storage, before RequestClientSmsMapper
        // converts the DTO.
        return clientAccountService.requestClientSms(
            ClientSmsRequestDto(
                phone = phone,
                channel = channel,
                eng = eng,
                deviceInfo = "${Build.DEVICE} ${Build.BRAND} ${Build.MODEL}",
                flavor = velroMexConfig.flavor,
            )
        ).doOnSuccess { dto ->
            clientAccountStorage.updateAccount(
                userId = dto.userId,
            )
        }.map(RequestClientSmsMapper)
    }

    /**
     * Confirms the SMS code for the user id stored by requestClientSms.
     */
    override fun clientRegister(
        phone: String,
        smsCode: Int,
    ): Single<ClientModel> {
        val userId = clientAccountStorage.readAccount().userId
        // A missing or zero id fails at once with MissingLoginDetailsException, and no network
        // call is made.
        if (userId == null || userId == 0L)
            return Single.error(MissingLoginDetailsException)
        // doOnSuccess runs before the map, so the returned profile, including the phone that
        // clientLogin checks, is stored from the DTO even if ClientRegisterMapper then fails.
        return clientAccountService.clientRegister(
            ClientRegisterRequestDto(
                smsCode = smsCode,
                phone = phone,
                userId = userId,
                flavor = velroMexConfig.flavor,
            )
        ).doOnSuccess { dto ->
            clientAccountStorage.updateAccount(
                userId = dto.userId,
                firstName = dto.firstName,
                lastName = dto.lastName,
                email = dto.email,
                phone = dto.phone,
                photoUrl = dto.photoUrl,
            )
        }.map(ClientRegisterMapper)
    }

    /**
     * Logs in the registered client together with this device's push registration; the two consent
     * flags are passed through unchanged and may be null.
     */
    override fun clientLogin(
        termsCondsAccepted: Boolean?,
        privacyPolicyAccepted: Boolean?,
    ): Single<ClientModel> {
        val accountDao = clientAccountStorage.readAccount()
        // A stored phone and a non-zero user id are both required, so the call fails immediately
        // unless requestClientSms and clientRegister have both succeeded.
        if (accountDao.phone == null || accountDao.userId == null || accountDao.userId == 0L)
            return Single.error(MissingLoginDetailsException)

        // The guard above already excludes null and zero for this value, so the 0 fallback in the
        // request is never what gets sent.
        val userId = accountDao.userId
        // The push instance id, token and provider are fetched first and go into the login
        // request, along with the default locale's language code. retry sits inside flatMap after
        // the mapper. Up to three resubscriptions therefore repeat only the login call and its
        // mapping, never the instance lookup, and only while ClientLoginRetryPredicate accepts the
        // error. On success the whole mapped model, push fields included, is written to storage.
        return pushNotificationsService.getInstanceDetails()
            .flatMap { instance ->
                clientAccountService.clientLogin(
                    ClientLoginDto(
                        flavor = velroMexConfig.flavor,
                        appVersion = velroMexConfig.appVersion,
                        userId = userId ?: 0L,
                        identifier = instance.instanceId,
                        token = instance.token,
                        mobileService = instance.provider,
                        lang = Locale.getDefault().language,
                        termsCondsAccepted = termsCondsAccepted,
                        privacyPolicyAccepted = privacyPolicyAccepted,
                    )
                ).map(ClientLoginPushMapper(instance)).retry(3, ClientLoginRetryPredicate)
            }.doOnSuccess { client ->
                clientAccountStorage.updateAccount(
                    userId = client.userId,
                    firstName = client.firstName,
                    lastName = client.lastName,
                    email = client.email,
                    phone = client.phone,
                    photoUrl = client.photoUrl,
                    rating = client.rating,
                    sessionTimeout = client.sessionTimeout,
                    acceptTimeout = client.acceptTimeout,
                    pollInterval = client.pollInterval,
                    locationUpdate = client.locationUpdate?.toLocationUpdateDao(),
                    welcomeBanner = client.welcomeBanner?.toWelcomeBannerDao(),
                    kioskNotes = client.kioskNotes,
                    kioskPickup = client.kioskPickup?.toAddressDao(),
                    broadcastGroups = client.broadcastGroups?.toBroadcastGroupDao(),
                    cancelReasons = client.cancelReasons,
                    identifier = client.identifier,
                    mobileService = client.mobileService,
                    token = client.token,
                    transferOptions = client.transferOptions?.toClientTransferRequestOptionsDao(),
                    paymentProfile = client.paymentProfile,
                    chatSuggestions = client.chatSuggestions,
                    emailConfirmed = client.emailConfirmed,
                )
            }
    }

    /**
     * A synchronous check against the stored account with no network call; a missing stored
     * password is compared as an empty one.
     */
    override fun checkCredentials(pass: String): Boolean {
        val dao = clientAccountStorage.readAccount()
        // Logins store the password as typed, so it is compared as typed
        return (dao.password ?: "") == pass
    }

    /**
     * Sends the edited profile. A local photo URI is uploaded first and replaced by its storage
     * path; any other photo value is sent as its string form.
     */
    override fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri?,
    ): Completable {
        val accountDao = clientAccountStorage.readAccount()
        val userId = accountDao.userId ?: 0L
        return if (
            photoUrl != null &&
            photoUrl.toString().isNotBlank() &&
            !photoUrl.toString().startsWith("http") &&
            URLUtil.isValidUrl(photoUrl.toString())
        ) {
            val bucket = CloudStorageService.FileType.ClientProfilePicture.bucket
            // The target path is computed eagerly when clientUpdate is called, not on
            // subscription, from the URI, the file type and the user id.
            val targetName = minioStorageService.getFilePathFromUri(
                fileUri = photoUrl,
                fileType = CloudStorageService.FileType.ClientProfilePicture,
                userId = userId,
            )

            // The chain fetches an upload URL for bucket and path, uploads the file there, then
            // emits the stored reference as the new photo value. Any failure along it fails the
            // Completable before the profile update is sent.
            clientAccountService.fetchUploadUrl(
                FetchUploadUrlDto(
                    bucket = bucket,
                    path = targetName,
                    userId = userId,
                )
            ).flatMap { url ->
                Timber.d("[fetchUploadUrl] targetUrl : $url")
                // toSingleDefault turns the finished upload into the reference string; a bucket b
                // and path p give "b/p". The next map receives that string under the shadowing
                // name photoUrl.
                minioStorageService
                    .uploadFileToTargetUrl(
                        fileUri = photoUrl,
                        targetUrl = url,
                    ).toSingleDefault(
                        "$bucket/$targetName"
                    )
            }.map { photoUrl ->
                ClientUpdateRequestDto(
                    firstName = firstName,
                    lastName = lastName,
                    phone = phone,
                    email = email,
                    photoUrl = photoUrl,
                    userId = userId
                )
            }.flatMapCompletable { dto ->
                clientAccountService.clientUpdate(dto)
                    .map { response ->
                        updateFromResponse(
                            response = response,
                            firstName = firstName,
                            lastName = lastName,
                            email = email,
                            phone = phone,
                        )
                    }.ignoreElement()
            }
        } else {
            // Here the photo is sent as its string, or as null when absent, so an existing http
            // link is passed through unchanged.
            val clientUpdateDto = ClientUpdateRequestDto(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                email = email,
                photoUrl = photoUrl?.toString(),
                userId = userId
            )
            // Storage keeps the photo URL the server returns rather than the one sent, together
            // with the entered names, phone and email. map yields Unit and ignoreElement turns
            // success into completion.
            clientAccountService.clientUpdate(
                clientUpdateDto
            ).map { response ->
                clientAccountStorage.updateAccount(
                    photoUrl = response.photoUrl,
                    firstName = firstName,
                    lastName = lastName,
                    phone = phone,
                    email = email,
                )
            }.ignoreElement()
        }
    }

    /**
     * Writes the same fields as the direct branch of clientUpdate, so both branches leave storage
     * with the server's photo URL and the values the user entered.
     */
    private fun updateFromResponse(
        response: ClientUpdateResponseDto,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
    ) {
        clientAccountStorage.updateAccount(
            photoUrl = response.photoUrl,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
        )
    }

    /**
     * Reports the user offline with reason client_logout, optionally clearing the push token for
     * the given identifier.
     */
    override fun clientLogout(clearTokenForIdentifier: String?): Completable {
        return userOffline(
            clearTokenForIdentifier = clearTokenForIdentifier,
            reason = "client_logout"
        ).doOnComplete {
            // The stored account is removed only after userOffline completes; if that request
            // fails, the account stays and the error reaches the caller.
            clientAccountStorage.removeAccount()
        }
    }

    /**
     * With no stored user id there is nobody to report, so it completes at once without a request;
     * unlike most methods here, it does not fall back to id 0.
     */
    override fun userOffline(clearTokenForIdentifier: String?, reason: String?): Completable {
        val accountDao = clientAccountStorage.readAccount()
        val userId = accountDao.userId
        return userId?.let {
            clientAccountService.userOffline(
                UserOfflineDto(
                    userId = it,
                    clearTokenForIdentifier = clearTokenForIdentifier,
                    reason = reason,
                )
            )
        } ?: Completable.complete()
    }

    /**
     * Built from storage alone, so it reflects whatever the last registration, login or update
     * wrote, with no network call.
     */
    override fun getClientDetails(): ClientModel {
        return clientAccountStorage.readAccount().toClientModel()
    }

    /**
     * Sends the favorite addresses kept locally to the server under the stored user id.
     */
    override fun migrateFavoriteAddresses(): Completable {
        val accountDao = clientAccountStorage.readAccount()
        val userId = accountDao.userId ?: 0L
        val favoriteAddresses = clientAccountStorage.getFavoriteAddresses()
        // An empty local list completes without any request.
        return if (favoriteAddresses.isEmpty())
            Completable.complete()
        else
            clientAccountService.migrateFavoriteAddresses(
                MigrateFavoriteAddressesDto(
                    addresses = favoriteAddresses.map { it.toFavoriteAddressDto() },
                    userId = userId
                )
            ).doOnComplete {
                // Local favorites are cleared only after the server accepts them, so a failed
                // migration can run again with the same list.
                clientAccountStorage.clearFavoriteAddresses()
            }

    }

    /**
     * Saves the address under alias on the server; nothing is written to local storage.
     */
    override fun saveFavoriteAddress(alias: String, address: Address): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.saveFavoriteAddress(
            SaveFavoriteAddressDto(
                alias = alias,
                address = address.toAddressDto(),
                userId = userId,
            )
        )
    }

    /**
     * alias picks the existing favorite; a null newAlias or address is sent as null in the
     * request.
     */
    override fun updateFavoriteAddress(
        alias: String,
        newAlias: String?,
        address: Address?,
    ): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.updateFavoriteAddress(
            UpdateFavoriteAddressDto(
                alias = alias,
                newAlias = newAlias,
                address = address?.toAddressDto(),
                userId = userId
            )
        )
    }

    /**
     * Deletes by alias alone; no address is sent.
     */
    override fun deleteFavoriteAddress(alias: String): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.deleteFavoriteAddress(
            DeleteFavoriteAddressDto(
                alias = alias,
                userId = userId,
            )
        )
    }

    /**
     * Reads favorites from the server and converts them with FavoriteAddressesMapper; the local
     * list that migrateFavoriteAddresses uploads is not merged in.
     */
    override fun fetchFavoriteAddresses(): Single<List<FavoriteAddress>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService
            .fetchFavoriteAddresses(FetchFavoriteAddressesDto(userId = userId))
            .map(FavoriteAddressesMapper)
    }

    override fun fetchPaymentMethods(): Single<PaymentMethods> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.fetchPaymentMethods(
            FetchPaymentMethodDto(userId = userId)
        ).map(PaymentMethodsMapper)
    }

    /**
     * A null location sends null latitude and longitude rather than failing.
     */
    override fun fetchAddressDestinations(
        voucherId: Long,
        location: Location?,
    ): Single<VoucherDestinations> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.fetchAddressDestinations(
            FetchVoucherDetailsRequestDto(
                userId = userId,
                voucherId = voucherId,
                lat = location?.latitude,
                long = location?.longitude
            )
        ).map(AddressDestinationsMapper)
    }

    /**
     * Only a Card carries card details; for Cash or a Voucher just the payment type value is sent,
     * with a null card.
     */
    override fun savePaymentMethod(
        method: PaymentMethod,
        isBusiness: Boolean,
    ): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        // As an expression the when must be exhaustive, so every PaymentMethod is one of these
        // three types.
        val card = when (method) {
            is Cash -> null
            is Voucher -> null
            is Card -> method
        }
        // With isBusiness the Card passed in is modified itself, so the caller sees
        // activeForBusiness set after this call. Any card sent is converted with active = true.
        if (isBusiness)
            card?.activeForBusiness = true
        return clientAccountService.savePaymentMethod(
            SavePaymentMethodDto(
                userId = userId,
                method = method.paymentType.value,
                card = card?.toCardDto(active = true),
                isBusiness = isBusiness,
            )
        )
    }

    /**
     * The payment profile's value is sent, and the stored profile changes only after the server
     * completes.
     */
    override fun savePaymentProfile(paymentProfile: PaymentProfile): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.savePaymentProfile(
            SavePaymentProfileRequestDto(
                userId = userId,
                paymentProfile = paymentProfile.value,
            )
        ).doOnComplete {
            clientAccountStorage.updateAccount(
                paymentProfile = paymentProfile,
            )
        }
    }

    /**
     * Only cards can be deleted; the DTO carries the card's payment type value and its toCardDto
     * form with default arguments.
     */
    override fun deletePaymentMethod(method: Card): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.deletePaymentMethod(
            DeletePaymentMethodDto(
                userId = userId,
                method = method.paymentType.value,
                card = method.toCardDto(),
            )
        )
    }

    /**
     * Sends paymentId and cardId with the stored user id; nothing is stored locally.
     */
    override fun retryPayment(
        paymentId: Long,
        cardId: Long,
    ): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.retryPayment(
            RetryPaymentDto(
                userId = userId,
                paymentId = paymentId,
                cardId = cardId,
            )
        )
    }

    /**
     * A two-step login: the credentials are exchanged for hotel login parameters, whose userId
     * then drives a clientLogin request without push details.
     */
    override fun hotelLogin(loginModel: LoginModel?): Single<ClientModel> {
        val dao = clientAccountStorage.readAccount()
        // Blank credentials fall back to the stored account
        val userName = loginModel?.userName?.let {
            it.ifBlank { dao.email }
        } ?: dao.email
        val password = loginModel?.password?.let {
            it.ifBlank { dao.password }
        } ?: dao.password
        // Missing credentials fail before any request. For example, a userName of spaces with no
        // stored email resolves to null and yields MissingLoginDetailsException.
        return if (userName.isNullOrBlank() || password.isNullOrBlank()) {
            Single.error(MissingLoginDetailsException)
        } else {
            // A user name that is not a valid email is sent as an empty email, so a plain login
            // name is not sent at all.
            val email = if (userName.isValidEmail()) userName else ""
            val pass = password
            // The outer retry covers only the parameter fetch. The login inside flatMap has its
            // own three retries under HotelLoginFallbackPredicate, so a failed login does not
            // fetch the parameters again. On success the password used is stored, and later blank
            // logins and checkCredentials rely on it.
            clientAccountService
                .fetchHotelLoginParams(
                    FetchHotelLoginParamsDto(
                        email = email,
                        pwd = pass,
                    )
                ).retry(3, HotelLoginRetryPredicate)
                .flatMap { hotelLoginParams ->
                    clientAccountService
                        .clientLogin(
                            ClientLoginDto(
                                flavor = velroMexConfig.flavor,
                                appVersion = velroMexConfig.appVersion,
                                userId = hotelLoginParams.userId,
                            )
                        ).map(HotelLoginMapper).retry(3, HotelLoginFallbackPredicate)
                        .doOnSuccess { client ->
                            clientAccountStorage.updateAccount(
                                userId = client.userId,
                                firstName = client.firstName,
                                lastName = client.lastName,
                                email = client.email,
                                phone = client.phone,
                                password = pass,
                            )
                        }
                }
        }
    }

    /**
     * Follows the same two steps as hotelLogin, using the kiosk parameters, the kiosk login
     * endpoint, and the kiosk mapper and filters.
     */
    override fun kioskLogin(loginModel: LoginModel?): Single<ClientModel> {
        val dao = clientAccountStorage.readAccount()
        // Blank credentials fall back to the stored account
        val userName = loginModel?.userName?.let {
            it.ifBlank { dao.email }
        } ?: dao.email
        val password = loginModel?.password?.let {
            it.ifBlank { dao.password }
        } ?: dao.password
        // Fails before any request when either credential is still blank after the stored
        // fallbacks.
        return if (userName.isNullOrBlank() || password.isNullOrBlank()) {
            Single.error(MissingLoginDetailsException)
        } else {
            val email = if (userName.isValidEmail()) userName else ""
            val pass = password
            // The parameter fetch and the kiosk login each retry up to three times, separately,
            // while their filters accept the error; the password used is stored on success.
            clientAccountService
                .fetchKioskLoginParams(
                    FetchKioskLoginParamsDto(
                        email = email,
                        pwd = pass,
                    )
                ).retry(3, KioskLoginRetryFilter)
                .flatMap { kioskLoginParams ->
                    clientAccountService
                        .kioskLogin(
                            KioskLoginDto(
                                flavor = velroMexConfig.flavor,
                                appVersion = velroMexConfig.appVersion,
                                userId = kioskLoginParams.userId,
                            )
                        ).map(KioskLoginToClientModel).retry(3, KioskLoginErrorFilter)
                        .doOnSuccess { client ->
                            clientAccountStorage.updateAccount(
                                userId = client.userId,
                                firstName = client.firstName,
                                lastName = client.lastName,
                                email = client.email,
                                phone = client.phone,
                                password = pass,
                            )
                        }
                }
        }
    }

    /**
     * A single-request login: the credentials go straight to dispatcherLogin with no parameter
     * step.
     */
    override fun dispatcherLogin(loginModel: LoginModel?): Single<ClientModel> {
        val dao = clientAccountStorage.readAccount()
        // Blank credentials fall back to the stored account
        val userName = loginModel?.userName?.let {
            it.ifBlank { dao.email }
        } ?: dao.email
        val password = loginModel?.password?.let {
            it.ifBlank { dao.password }
        } ?: dao.password
        return if (userName.isNullOrBlank() || password.isNullOrBlank()) {
            Single.error(MissingLoginDetailsException)
        } else {
            // Here retry wraps only the request and comes before DispatcherLoginMapper, so mapping
            // errors are not retried. Unlike the hotel and kiosk logins, no password is written to
            // storage, only the profile fields.
            clientAccountService
                .dispatcherLogin(
                    DispatcherLoginDto(
                        email = if (userName.isValidEmail()) userName else "",
                        pwd = password,
                    )
                ).retry(3, DispatcherLoginRetryPredicate)
                .map(DispatcherLoginMapper)
                .doOnSuccess { client ->
                    clientAccountStorage.updateAccount(
                        userId = client.userId,
                        firstName = client.firstName,
                        lastName = client.lastName,
                        phone = client.phone,
                        email = client.email,
                    )
                }
        }
    }

    override fun requestFloatingVoucher(voucherId: Int): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.requestFloatingVoucher(
            RequestFloatingVoucherDto(
                voucherId = voucherId,
                userId = userId,
            )
        )
    }

    override fun fetchActiveCampaigns(): Single<ActiveCampaigns> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.fetchActiveCampaigns(
            FetchActiveCampaignsRequestDto(
                userId = userId,
            )
        ).map(ActiveCampaignsMapper)
    }

    override fun recordReferral(referrerId: String): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.recordReferral(
            RecordReferralDto(
                userId = userId,
                referrerId = referrerId,
            )
        )
    }

    override fun sendAppFeedback(comment: String): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.sendAppFeedback(
            AppFeedbackDto(
                comment = comment,
                userId = userId,
            )
        )
    }

    /**
     * Unlike most requests here, flavor comes from the caller rather than velroMexConfig, and
     * smsCode and reason may be null; local storage is not touched whatever the response.
     */
    override fun deleteClient(
        flavor: String,
        smsCode: Int?,
        reason: String?,
        eng: Boolean,
    ): Single<DeleteClientResponse> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.deleteClient(
            DeleteClientRequestDto(
                userId = userId,
                flavor = flavor,
                smsCode = smsCode,
                reason = reason,
                eng = eng,
            )
        ).map(DeleteClientResponseMapper)
    }

    /**
     * A missing stored list yields an empty list, never null.
     */
    override fun readFixedVoucherValues(): List<Double> {
        return clientAccountStorage.readAccount().fixedVoucherValues.orEmpty()
    }

    override fun readAllowedPaymentTypes(): List<PaymentType> {
        return clientAccountStorage.readAccount().allowedPaymentTypes.orEmpty()
    }

    override fun listenForEvents(): Flowable<ClientEvent> {
        // Each event becomes zero or one ClientEvent, in order. On error the stream continues with
        // whatever ListenForEventsErrorHandler returns for that error. The explicit Function
        // selects the onErrorResumeNext overload that takes the error, not the one that takes a
        // fixed Publisher.
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService
            .listenForEvents(userId)
            // An event this client does not know is skipped rather than ending the stream
            .concatMapIterable { listOfNotNull(it.toClientEvent()) }
            .onErrorResumeNext(Function { error: Throwable ->
                ListenForEventsErrorHandler(error)
            })
    }

    /**
     * Sends requestId with the stored user id and converts the reply with CallInfoMapper; nothing
     * is stored.
     */
    override fun fetchCallInfo(requestId: Long): Single<CallInfoModel> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.fetchCallInfo(
            CallInfoRequestDto(
                userId = userId,
                requestId = requestId,
            )
        ).map(CallInfoMapper)
    }

    override fun fetchBillingInfo(): Single<BillingInfo> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.fetchBillingInfo(
            FetchBillingInfoRequestDto(
                userId = userId,
            )
        ).map(BillingInfoMapper)
    }

    /**
     * The DTO's userId is overwritten with the stored id after conversion, whatever the conversion
     * put there.
     */
    override fun saveBillingInfo(model: BillingInfo): Single<SaveBillingInfoStatus> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        val dto = model.toSaveBillingInfoDto()
        dto.userId = userId
        return clientAccountService
            .saveBillingInfo(dto)
            .map(SaveBillingInfoMapper)
    }

    override fun deleteBillingInfo(): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService
            .deleteBillingInfo(
                DeleteBillingInfoRequestDto(
                    userId = userId,
                )
            )
    }

    /**
     * Asks the server to send a verification email; the stored emailConfirmed flag is not changed
     * here.
     */
    override fun validateEmail(): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService.validateEmail(SendVerificationEmailRequestDto(userId = userId))
    }

    /**
     * The server's valid flag is stored as emailConfirmed before EmailStatusMapper runs, so
     * storage is updated even if the mapping then fails.
     */
    override fun fetchEmailStatus(): Single<EmailStatus> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientAccountService
            .fetchEmailStatus(EmailStatusRequestDto(userId = userId))
            .doOnSuccess { dto ->
                clientAccountStorage.updateAccount(
                    emailConfirmed = dto.valid,
                )
            }
            .map(EmailStatusMapper)
    }
}
