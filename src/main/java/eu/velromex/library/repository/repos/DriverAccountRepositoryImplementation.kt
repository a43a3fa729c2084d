/*
 * Connects the driver account API with the account kept on the device. Almost every method reads
 * the stored user id, using 0 when none is stored, and puts it with its arguments into a request
 * DTO. It then calls DriverAccountService and maps the reply into a repository model. Calls that
 * change the account save their result to DriverAccountStorage only on success, so later calls
 * read it from there. requestDriverSms must run before driverRegister, and storage reads outside
 * Rx operators happen when a method is called, not when its Single or Completable is subscribed.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsResponseDto
import eu.velromex.library.repository.model.account.toCallInfoModel
import eu.velromex.library.repository.model.account.toCampaigns
import eu.velromex.library.repository.model.account.toDocumentsModelList
import eu.velromex.library.repository.model.account.toOilCampaigns
import eu.velromex.library.repository.model.account.toReferralCampaign
import eu.velromex.library.repository.model.history.toBalanceTotalizer
import eu.velromex.library.repository.model.history.toBalanceTransaction
import eu.velromex.library.repository.model.history.toNotificationHistoryItem
import eu.velromex.library.repository.model.order.toOrderClient
import eu.velromex.library.repository.model.payment.toOilCards
import eu.velromex.library.system.push.model.PushNotificationsInstance
import java.util.Locale
import android.net.Uri

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.AppFeedbackDto
import eu.velromex.library.network.dto.account.CallInfoRequestDto
import eu.velromex.library.network.dto.flexi.FlexiSessionStartSendDto
import eu.velromex.library.network.dto.flexi.FlexiSessionStopSendDto
import eu.velromex.library.network.dto.history.BlockClientDto
import eu.velromex.library.network.dto.history.CampaignsRequestDto
import eu.velromex.library.network.dto.history.FetchBlockedClientsRequestDto
import eu.velromex.library.network.dto.history.ManualPayoutRequestDto
import eu.velromex.library.network.dto.history.NotificationsHistoryRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.TotalizerRequestDto
import eu.velromex.library.network.dto.history.TransactionsRequestDto
import eu.velromex.library.network.dto.history.UnblockClientDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.order.DriverHireStateDto
import eu.velromex.library.network.dto.order.DriverHiredStateDto
import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.dto.payment.ClearWithdrawMethodDto
import eu.velromex.library.network.dto.payment.FetchOilCardsRequestDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.network.dto.registration.BankDto
import eu.velromex.library.network.dto.registration.CompanyDto
import eu.velromex.library.network.dto.registration.CompanyUpdateRequestDto
import eu.velromex.library.network.dto.registration.DriverSmsRequestDto
import eu.velromex.library.network.dto.registration.DriverSmsRetryRequestDto
import eu.velromex.library.network.dto.registration.DriverUpdateRequestDto
import eu.velromex.library.network.dto.registration.EnrollForOilCardRequestDto
import eu.velromex.library.network.dto.registration.FetchDocumentsRequestDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.dto.registration.TopUpOilCardRequestDto
import eu.velromex.library.network.dto.subscription.FetchSubscriptionsDto
import eu.velromex.library.network.dto.subscription.ResumeSubscriptionDto
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.ProDriverException
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.repository.model.account.ActiveDriverCampaigns
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.isDriverRide
import eu.velromex.library.repository.model.account.toDriverModel
import eu.velromex.library.repository.model.account.toTariffsDao
import eu.velromex.library.repository.model.account.toVehicleDao
import eu.velromex.library.repository.model.account.toDriverRegisterRequestDto
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.toDriverServiceCategoryDao
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverSmsResponse
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.toRideCostsDao
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.commissions.toRideCommissionDao
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.filters.toFiltersDto
import eu.velromex.library.repository.model.history.BalanceTotalizer
import eu.velromex.library.repository.model.history.BalanceTransaction
import eu.velromex.library.repository.model.history.NotificationHistoryItem
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.toOrderDistanceRangeDao
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.WayPoint
import eu.velromex.library.repository.model.order.toWelcomeBannerDao
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyAddress
import eu.velromex.library.repository.model.payment.toCompanyAddressDto
import eu.velromex.library.repository.model.payment.toCompanyDto
import eu.velromex.library.repository.model.payment.CompanyPaymentMethods
import eu.velromex.library.repository.model.payment.OilCard
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.Subscriptions
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.utils.toMD5
import eu.velromex.library.utils.isValidEmail
import eu.velromex.library.utils.isValidPhone

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Keeps no mutable state of its own; everything that persists goes through driverAccountStorage.
 * Two CloudStorageService instances are injected. firebaseStorageService serves only
 * uploadDocument. minioStorageService builds the file paths and uploads to the target URLs that
 * the service returns in the other upload methods and in the profile picture update.
 */
open class DriverAccountRepositoryImplementation(
    private val velroMexConfig: VelroMexConfig,
    private val driverAccountService: DriverAccountService,
    private val driverAccountStorage: DriverAccountStorage,
    private val firebaseService: FirebaseService,
    private val minioStorageService: CloudStorageService,
    private val firebaseStorageService: CloudStorageService,
    private val pushNotificationsService: PushNotificationsService
) : DriverAccountRepository {

    override fun requestDriverSms(
        phone: String,
        eng: Boolean
    ): Single<DriverSmsResponse> {
        // appVersion comes from the injected config; only this first request carries it, and the
        // retry request is built without it.
        val request = DriverSmsRequestDto(
            phone = phone,
            eng = eng,
            appVersion = velroMexConfig.appVersion
        )
        return driverAccountService.requestDriverSms(request)
            .doOnSuccess {
                // The previous account is wiped before the new phone, user id and public key are
                // saved, so no field of an earlier login survives a fresh SMS request. Examples
                // are the password, the external id and the flexi flag. The write happens only on
                // success; on error the old account stays as it was.
                driverAccountStorage.removeAccount()
                driverAccountStorage.updateAccount(
                    phone = phone,
                    userId = it.userId,
                    pubKey = it.pubKey
                )
            }
            .map(RequestDriverSmsMapper)
    }

    override fun requestDriverSmsRetry(
        phone: String,
        eng: Boolean
    ): Single<DriverSmsResponse> {
        val request = DriverSmsRetryRequestDto(
            phone = phone,
            eng = eng
        )
        return driverAccountService.requestDriverSmsRetry(request)
            .doOnSuccess {
                // A retry keeps the stored account and overwrites only phone and user id, so the
                // public key saved by requestDriverSms is kept.
                driverAccountStorage.updateAccount(
                    phone = phone,
                    userId = it.userId
                )
            }
            .map(RequestDriverSmsRetryMapper)
    }

    override fun driverRegister(driverRegisterRequest: DriverRegisterRequest): Single<DriverStatus> {
        // pubKey and userId come from the account that requestDriverSms stored; if that call never
        // succeeded, they are whatever storage holds, possibly null. readAccount is called once
        // for each field.
        val request = driverRegisterRequest.toDriverRegisterRequestDto().apply {
            pubKey = driverAccountStorage.readAccount().pubKey
            userId = driverAccountStorage.readAccount().userId
            // The user password is replaced by its toMD5 value before sending; if user or pwd is
            // null, both stay null. This value is not written to storage.
            user?.pwd = user?.pwd?.toMD5()
        }
        return driverAccountService.driverRegister(request)
            .doOnSuccess {
                // Only the names, email and phone from the request are saved, and only after the
                // server answers. The returned DriverStatus passes through unchanged.
                driverAccountStorage.updateAccount(
                    firstName = driverRegisterRequest.firstName,
                    lastName = driverRegisterRequest.lastName,
                    email = driverRegisterRequest.email,
                    phone = driverRegisterRequest.phone
                )
            }
    }

    /**
     * The account is read at call time. The upload is subscribed on the io scheduler, so reading
     * and sending the file run off the caller's thread. The mapper output goes to
     * uploadDocumentFile, and the Completable finishes when that call does.
     */
    override fun uploadDocument(documentType: String, uri: Uri): Completable {
        val driverAccount = driverAccountStorage.readAccount()
        return firebaseStorageService.uploadFile(uri, CloudStorageService.FileType.DriverDocument)
            .subscribeOn(Schedulers.io())
            .map(UploadDocumentMapper(driverAccount, documentType))
            .flatMapCompletable(driverAccountService::uploadDocumentFile)
    }

    override fun uploadDocumentForDriverRegistration(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        val driverAccount = driverAccountStorage.readAccount()
        val bucketName = CloudStorageService.FileType.DriverDocument.bucket
        // getFilePathFromUri builds the storage path from the uri, the file type and the user id,
        // which is 0 when no id is stored. The same path is sent to fetchUploadUrl and reused in
        // the returned string.
        val localUrl = minioStorageService.getFilePathFromUri(
            fileUri,
            CloudStorageService.FileType.DriverDocument,
            driverAccount.userId ?: 0
        )
        // Three steps run in order: fetchUploadUrl returns a target URL for this bucket and path,
        // the file is uploaded there, and the document is then registered with uploadDocumentFile.
        // Each step starts only after the previous one succeeds, and a failure ends the chain
        // before the later calls.
        return driverAccountService.fetchUploadUrl(
            FetchUploadUrlDto(
                bucket = bucketName,
                path = localUrl,
                userId = driverAccount.userId
            )
        )
            .flatMap {
                // The upload Completable becomes a Single that carries "bucket/path". For example,
                // bucket B and path P give "B/P", which both the mapper and the final result use.
                minioStorageService.uploadFileToTargetUrl(fileUri, it)
                    .toSingleDefault("$bucketName/$localUrl")
            }
            .map(UploadDocumentForDriverRegistrationMapper(driverAccount, documentType))
            .flatMap {
                // The registration call's Completable is turned back into the same "bucket/path"
                // string, so the caller receives the storage location rather than any server
                // reply.
                driverAccountService.uploadDocumentFile(it)
                    .toSingleDefault("$bucketName/$localUrl")
            }
    }

    override fun uploadDocumentForDriverRegistered(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        // Follows the same three steps as the registration upload. Here the mapper gets only the
        // document type and user id, and the last step calls updateDocumentFile instead of
        // uploadDocumentFile.
        val userId = driverAccountStorage.readAccount().userId ?: 0
        val bucketName = CloudStorageService.FileType.DriverDocument.bucket
        val localUrl = minioStorageService.getFilePathFromUri(
            fileUri,
            CloudStorageService.FileType.DriverDocument,
            userId
        )
        return driverAccountService.fetchUploadUrl(
            FetchUploadUrlDto(
                bucket = bucketName,
                path = localUrl,
                userId = userId
            )
        )
            .flatMap {
                minioStorageService.uploadFileToTargetUrl(fileUri, it)
                    .toSingleDefault("$bucketName/$localUrl")
            }
            .map(UploadDocumentForDriverRegisteredMapper(documentType, userId))
            .flatMap {
                driverAccountService.updateDocumentFile(it)
                    .toSingleDefault("$bucketName/$localUrl")
            }
    }

    override fun uploadDocumentForTransferRegistration(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        // Follows the same flow but stops after the upload: no document record is created or
        // updated, and the caller gets only the "bucket/path" string.
        val userId = driverAccountStorage.readAccount().userId ?: 0
        val bucketName = CloudStorageService.FileType.DriverDocument.bucket
        val localUrl = minioStorageService.getFilePathFromUri(
            fileUri,
            CloudStorageService.FileType.DriverDocument,
            userId
        )
        return driverAccountService.fetchUploadUrl(
            FetchUploadUrlDto(
                bucket = bucketName,
                path = localUrl,
                userId = userId
            )
        )
            .flatMap {
                minioStorageService.uploadFileToTargetUrl(fileUri, it)
                    .toSingleDefault("$bucketName/$localUrl")
            }
    }

    /**
     * A null serviceType is sent as an empty string. orEmpty turns a null mapped list into an
     * empty one, so callers never receive null.
     */
    override fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>> =
        driverAccountService.fetchDocuments(
            FetchDocumentsRequestDto(
                userId = driverAccountStorage.readAccount().userId ?: 0,
                serviceType = serviceType?.value.orEmpty()
            )
        )
            .map { it.documents.toDocumentsModelList().orEmpty() }

    override fun driverLogin(
        loginModel: LoginModel,
        loginForMissingInstance: Boolean
    ): Single<DriverModel> {
        // Local copies let missing values be filled from storage without changing the login
        // model's own fields. The two equinox ids filled below are the exception.
        var userName = loginModel.userName
        var password = loginModel.password
        var externalId = loginModel.externalId
        var userId = loginModel.userId

        val promised = !userName.isNullOrBlank() && !password.isNullOrBlank()
        val tokenized = !userName.isNullOrBlank() && password.isNullOrBlank()

        // Missing credentials are completed from the stored account
        if (loginForMissingInstance || tokenized || !promised) {
            // This block runs for a missing-instance login, a tokenized login, or any login
            // without full credentials. A fully promised login outside the missing-instance case
            // never reads storage here.
            with(driverAccountStorage.readAccount()) {
                // The user name falls back to the stored phone and, if that is blank too, to the
                // stored email.
                if (userName.isNullOrBlank()) {
                    userName = phone
                    if (userName.isNullOrBlank()) userName = email
                }
                // The stored password is the one written at the end of a successful login, so a
                // later login given only a user name can reuse it.
                if (password.isNullOrBlank()) password = this.password
                // A tokenized login never takes the stored external id, so it logs in with user
                // name and password alone.
                if (externalId == null && !tokenized) externalId = this.externalId
                if (userId == null) userId = this.userId
                // These two lines change the caller's LoginModel itself, filling its equinox ids
                // from the stored identifier and token when they are null.
                if (loginModel.equinoxSerialId == null) loginModel.equinoxSerialId = identifier
                if (loginModel.equinoxDriverId == null) loginModel.equinoxDriverId = token
            }
        }

        // A login needs either a user name with a password or an external id. For example, a blank
        // name with externalId 42 continues, while a blank password without an external id fails
        // with MissingLoginDetailsException before any network call.
        if ((userName.isNullOrBlank() || password.isNullOrBlank()) && externalId == null)
            return Single.error(MissingLoginDetailsException)

        val email = if (userName != null && externalId == null) {
            (userName.takeIf { userName.isValidEmail() } ?: "") to
                    (userName.takeIf { userName.isValidPhone() } ?: "")
        } else "" to ""

        // This params call supplies the signature and user id that loginWithInstance needs. The
        // password is sent as given, and the external id is saved as soon as this call succeeds.
        return driverAccountService.fetchDriverLoginParams(
            FetchDriverLoginParamsDto(
                email = email.first,
                phone = email.second,
                pwd = password,
                userId = userId,
                externalId = externalId
            )
        )
            .doOnSuccess { loginParamsResponse ->
                driverAccountStorage.updateAccount(
                    externalId = externalId
                )
            }
            .flatMap { loginParamsResponse ->
                pushNotificationsService.getInstanceDetails()
                    .flatMap {
                        // The device's push instance details are fetched only after the params
                        // call succeeds, and they are passed into the actual login. Afterwards,
                        // storeExternalId saves the driver's user id before the flexi step reads
                        // the account.
                        loginWithInstance(
                            loginParamsResponse = loginParamsResponse,
                            loginModel = loginModel,
                            loginForNewInstance = loginForMissingInstance,
                            instanceIdDetails = it
                        )
                    }
                    .doOnSuccess { storeExternalId(externalId, it) }
            }
            .flatMap {
                // A driver for whom isDriverRide holds is returned untouched; for every other
                // driver the flexi flag is decided below.
                if (it.isDriverRide()) Single.just(it)
                else {
                    // True when the server reports a non-zero order to resume whose driver type is
                    // Flexi.
                    val suspendedFlexiResume =
                        it.orderToResume != 0L && it.orderToResumeDriverType == OrderDriverType.Flexi
                    // Read inside the stream, so it sees what the earlier steps of this login
                    // wrote to storage.
                    val accountFlexiDriver =
                        driverAccountStorage.readAccount().flexiDriver ?: false
                    // Suspended drivers never go flexi; otherwise a resumed flexi order or a restored flexi state keeps it
                    val flexiDriver =
                        it.suspendedUntil <= 0 && (suspendedFlexiResume || accountFlexiDriver && loginForMissingInstance)
                    // Example: suspendedUntil 0, orderToResume 0, stored flexi true and a
                    // missing-instance login give flexiDriver true. The same values with a normal
                    // login give false, and any positive suspendedUntil forces false.
                    it.flexiDriver = flexiDriver

                    // A flexi session is started only when the flexi state comes from storage; a
                    // resumed flexi order starts none. flexiSessionStart also stores flexiDriver
                    // true when it completes, and the driver model then passes through.
                    if (flexiDriver && !suspendedFlexiResume) {
                        flexiSessionStart().toSingleDefault(it)
                    } else Single.just(it)
                }
            }
            .doOnSuccess {
                // Once every step succeeds, the whole driver profile is saved. This includes the
                // push identifier, token and provider set in loginWithInstance. The password saved
                // is the local one, which may have come from storage.
                driverAccountStorage.updateAccount(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.email,
                    phone = it.phone,
                    photoUrl = it.photoUrl,
                    rating = it.rating,
                    company = it.company,
                    sessionTimeout = it.sessionTimeout,
                    pollInterval = it.pollInterval,
                    dispatch = it.dispatch,
                    vehicle = it.vehicle?.toVehicleDao(),
                    tariff = it.tariffs?.toTariffsDao(),
                    welcomeBanner = it.welcomeBanner?.toWelcomeBannerDao(),
                    maxReportedDeviation = it.maxReportedDeviation,
                    minCardPaymentCharge = it.minCardPaymentCharge,
                    cancelReasons = it.cancelReasons,
                    flexiDriver = it.flexiDriver,
                    flexiCommissions = it.flexiCommissions,
                    orderDistanceRange = it.orderDistanceRange?.toOrderDistanceRangeDao(),
                    identifier = it.identifier,
                    token = it.token,
                    mobileService = it.mobileService,
                    serviceType = it.serviceType,
                    termsCondsNewV = it.termsCondsNewV,
                    privacyPolicyNewV = it.privacyPolicyNewV,
                    type = it.type,
                    rideCosts = it.rideCosts?.toRideCostsDao(),
                    rideCommissions = it.rideCommissions?.map { it.toRideCommissionDao() },
                    chatSuggestions = it.chatSuggestions,
                    serviceCategories = it.serviceCategories?.map {
                        it.toDriverServiceCategoryDao()
                    },
                    password = password
                )
            }
            .onErrorResumeNext {
                // Storage is read when the error arrives. If an external id is stored at that
                // point, the failure becomes a ProDriverException. The cause is wrapped only if it
                // is a GenericException; otherwise null is passed. Without a stored external id,
                // the error passes through unchanged.
                if (driverAccountStorage.readAccount().externalId != null) Single.error(
                    ProDriverException(it as? GenericException)
                ) else Single.error(it)
            }
    }

    // Logs in with the login parameters and this device's push registration, which the model keeps
    private fun loginWithInstance(
        loginParamsResponse: FetchDriverLoginParamsResponseDto,
        loginModel: LoginModel,
        loginForNewInstance: Boolean,
        instanceIdDetails: PushNotificationsInstance
    ): Single<DriverModel> =
        driverAccountService.driverLogin(
            DriverLoginDto(
                signature = loginParamsResponse.signature,
                flavor = velroMexConfig.flavor,
                appVersion = velroMexConfig.appVersion,
                userId = loginParamsResponse.userId,
                identifier = instanceIdDetails.instanceId,
                token = instanceIdDetails.token,
                mobileService = instanceIdDetails.provider,
                lang = Locale.getDefault().language,
                termsCondsAccepted = loginModel.termsCondsAccepted,
                privacyPolicyAccepted = loginModel.privacyPolicyAccepted
            ), loginForNewInstance
        ).map { dto ->
            dto.toDriverModel().apply {
                // This device's instance id, token and provider overwrite whatever the login reply
                // carried, so the saved account matches the push registration used for this login.
                identifier = instanceIdDetails.instanceId
                token = instanceIdDetails.token
                mobileService = instanceIdDetails.provider
            }
        }

    // The account keeps the logged-in driver's id next to the external id the login used
    private fun storeExternalId(externalId: Long?, driver: DriverModel) {
        driverAccountStorage.updateAccount(userId = driver.userId, externalId = externalId)
    }

    /**
     * The identifier is read from the stored account when this method is called, and the server is
     * asked to clear the push token for it. Shared prefs are reset only after userOffline
     * completes, so a failed call leaves the account stored.
     */
    override fun driverLogout(reason: UserOfflineReason): Completable =
        userOffline(reason, getDriverDetails().identifier).doOnComplete {
            driverAccountStorage.resetSharedPrefs()
        }

    override fun userOffline(
        reason: UserOfflineReason,
        clearTokenForIdentifier: String?
    ): Completable =
        driverAccountStorage.readAccount().userId?.let {
            driverAccountService.userOffline(
                UserOfflineDto(
                    userId = it,
                    clearTokenForIdentifier = clearTokenForIdentifier,
                    reason = reason.value
                )
            )
        } ?: Completable.complete()

    override fun driverUpdateProfilePicture(photoUrl: Uri): Completable {
        val driverAccountReference = driverAccountStorage.readAccount()
        val userId = driverAccountReference.userId ?: 0
        val bucketName = CloudStorageService.FileType.DriverProfilePicture.bucket
        // The path uses the profile picture file type, so it differs from the document uploads
        // only in file type and bucket.
        val localUrl = minioStorageService.getFilePathFromUri(
            photoUrl,
            CloudStorageService.FileType.DriverProfilePicture,
            userId
        )
        // The method fetches a target URL, uploads the picture there, and then sends "bucket/path"
        // as photoUrl in a driver update. The update reply is dropped by ignoreElement, and the
        // stored account's photoUrl is not changed here.
        return driverAccountService.fetchUploadUrl(
            FetchUploadUrlDto(
                bucket = bucketName,
                path = localUrl,
                userId = userId
            )
        )
            .flatMap {
                // Debug output through Timber of the URL the picture is about to be uploaded to.
                Timber.d("[fetchUploadUrl] targetUrl : $it")
                minioStorageService.uploadFileToTargetUrl(photoUrl, it)
                    .toSingleDefault("${bucketName}/$localUrl")
            }
            .map { DriverUpdateRequestDto(photoUrl = it, userId = userId) }
            .flatMapCompletable {
                driverAccountService.driverUpdate(it).ignoreElement()
            }
    }

    /**
     * The password is sent as passed, and the same value is stored only after the update succeeds.
     */
    override fun driverUpdateChangePass(password: String): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0

        return driverAccountService.driverUpdate(
            DriverUpdateRequestDto(
                password = password,
                userId = userId
            )
        ).doOnSuccess {
            driverAccountStorage.updateAccount(password = password)
        }.ignoreElement()
    }

    override fun companyUpdate(
        name: String?,
        utr: String?,
        crn: String?,
        phone: String?,
        email: String?,
        bankName: String?,
        iban: String?,
        vatEnabled: Boolean?,
        address: CompanyAddress?,
        isRegistration: Boolean
    ): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // A bank is attached only when both bankName and iban are given; if either is null, no
        // bank is sent.
        val bankDto = if (bankName != null && iban != null) BankDto(
            name = bankName,
            iban = iban
        ) else null
        // id is always null and validated is always true; the other fields go as passed, with the
        // address converted only when present.
        val company = CompanyDto(
            id = null,
            name = name,
            utr = utr,
            crn = crn,
            phone = phone,
            email = email,
            bank = bankDto,
            validated = true,
            vatEnabled = vatEnabled,
            address = address?.toCompanyAddressDto()
        )
        return driverAccountService.companyUpdate(
            CompanyUpdateRequestDto(
                userId = userId,
                company = company,
                isRegistration = isRegistration
            )
        )
    }

    /**
     * Built from the stored account with no network call, so it reflects what the last login or
     * update saved.
     */
    override fun getDriverDetails(): DriverModel = driverAccountStorage.readAccount().toDriverModel()

    override fun getLastHiredState(): Boolean = driverAccountStorage.readLastHiredState()

    override fun setLastHiredState(hired: Boolean) {
        driverAccountStorage.setLastHiredState(hired)
    }

    override fun clearLastHiredState() = driverAccountStorage.clearLastHiredState()

    override fun sendDriverHireState(state: DriverHireState?, manual: Boolean): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0

        // A null state is handled as Free.
        return when (state ?: DriverHireState.Free) {
            // Only the Free branch touches the stored hired flag, setting it to false on
            // completion; the hired branches leave it as it was.
            DriverHireState.Free -> driverAccountService.sendDriverForHireState(
                DriverHireStateDto(userId)
            ).doOnComplete {
                setLastHiredState(false)
            }
            // The state is sent by its toString name together with the manual flag.
            DriverHireState.OnTrip, DriverHireState.OnRoute -> driverAccountService.sendDriverHiredState(
                DriverHiredStateDto(
                    state = state.toString(),
                    userId = userId,
                    manual = manual
                )
            )
        }
    }

    override fun fetchOrdersHistory(
        startIndex: Int,
        stopIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<List<OrderHistoryItem>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The index range is passed to the server unchanged; null filters are sent as null rather
        // than as an empty filter set.
        return driverAccountService.fetchOrdersHistory(
            OrderHistoryRequestDto(
                startIdx = startIndex,
                stopIdx = stopIndex,
                filters = filters?.toFiltersDto(),
                userId = userId
            )
        )
            .map(FetchOrdersHistoryMapper)
    }

    override fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.fetchOrdersHistoryItem(
            OrderHistoryItemRequestDto(
                requestId = requestId,
                userId = userId
            )
        )
            .map(FetchOrdersHistoryItemMapper)
    }

    override fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.fetchOrderWayPoints(
            OrderWayPointsDto(
                requestId = requestId,
                userId = userId
            )
        )
            .map(FetchOrderWayPointsMapper)
    }

    override fun fetchBlockedClients(): Single<List<OrderClient>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // Each returned client is converted with toOrderClient; an empty reply gives an empty
        // list.
        return driverAccountService.fetchBlockedClients(FetchBlockedClientsRequestDto(userId))
            .map { it.map { client -> client.toOrderClient() } }
    }

    override fun blockClient(clientId: Int, requestId: Int): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.blockClient(
            BlockClientDto(
                userId = userId,
                clientId = clientId,
                requestId = requestId
            )
        )
    }

    override fun unblockClient(clientId: Int): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // Only user id and client id are sent, unlike blockClient, which also passes the request
        // id.
        return driverAccountService.unblockClient(UnblockClientDto(userId, clientId))
    }

    override fun fetchBalanceTotalizer(startTs: Long, stopTs: Long): Single<BalanceTotalizer> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The two timestamps are sent as given, as start and stop of the period to total.
        return driverAccountService.fetchBalanceTotalizer(
            TotalizerRequestDto(
                userId = userId,
                start = startTs,
                stop = stopTs
            )
        )
            .map { it.toBalanceTotalizer() }
    }

    override fun requestManualPayout(): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.requestManualPayout(ManualPayoutRequestDto(userId))
    }

    override fun fetchBalanceTransactions(
        startIndex: Int,
        stopIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<List<BalanceTransaction>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The reply's transactions list is converted item by item, in server order.
        return driverAccountService.fetchBalanceTransactions(
            TransactionsRequestDto(
                userId = userId,
                startIdx = startIndex,
                stopIdx = stopIndex,
                filters = filters?.toFiltersDto()
            )
        )
            .map { it.transactions.map { transaction -> transaction.toBalanceTransaction() } }
    }

    override fun fetchActiveCampaigns(): Single<ActiveDriverCampaigns> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.fetchActiveCampaigns(CampaignsRequestDto(userId))
            .map {
                // Each of the three campaign groups is converted only when present; a missing
                // group stays null in ActiveDriverCampaigns.
                ActiveDriverCampaigns(it.campaigns?.toCampaigns(), it.partnerCampaigns?.toOilCampaigns(), it.referralCampaign?.toReferralCampaign())
            }
    }

    override fun fetchNotificationsHistory(startIndex: Int, stopIndex: Int): Single<List<NotificationHistoryItem>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The index range goes to the server unchanged, and each history item is converted in
        // server order.
        return driverAccountService.fetchNotificationsHistory(
            NotificationsHistoryRequestDto(
                startIdx = startIndex,
                stopIdx = stopIndex,
                userId = userId
            )
        )
            .map { it.map { item -> item.toNotificationHistoryItem() } }
    }

    override fun resumeSubscription(
        subscription: Subscription,
        paymentType: PaymentType
    ): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.resumeSubscription(
            ResumeSubscriptionDto(
                paymentType = when (paymentType) {
                    PaymentType.Card -> "card"
                    PaymentType.Voucher -> "credit"
                    else -> ""
                },
                subscriptionId = subscription.id,
                userId = userId
            )
        )
    }

    override fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions> {
        Logger.debug("FetchSubscriptions done!")
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The driver type is sent by its value property.
        return driverAccountService.fetchSubscriptions(
            FetchSubscriptionsDto(
                userId = userId,
                driverType = driverType.value
            )
        )
            .map(FetchSubscriptionsMapper)
    }

    override fun fetchPaymentMethods(): Single<CompanyPaymentMethods> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.fetchPaymentMethod(FetchPaymentMethodDto(userId))
            .map(FetchPaymentMethodsMapper)
    }

    override fun clearWithdrawMethod(): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // Sends only the user id; nothing in storage changes on completion.
        return driverAccountService.clearWithdrawMethod(ClearWithdrawMethodDto(userId))
    }

    override fun sendAppFeedback(comment: String): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.sendAppFeedback(AppFeedbackDto(comment, userId))
    }

    override fun fetchOilCards(): Single<List<OilCard>> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.fetchOilCards(
            FetchOilCardsRequestDto(
                userId = userId
            )
        )
            .map { it.cards.toOilCards(it.topupMinVal.toFloat()) }
    }

    override fun enrollForOilCard(issuers: List<String>, company: Company): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The issuers list is sent in the issuer field, and the company is converted with
        // toCompanyDto.
        return driverAccountService.enrollForOilCard(
            EnrollForOilCardRequestDto(
                userId = userId,
                issuer = issuers,
                company = company.toCompanyDto()
            )
        )
    }

    override fun topUpOilCard(cardId: Int, amount: Float): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.topUpOilCard(
            TopUpOilCardRequestDto(
                userId = userId,
                cardId = cardId,
                amount = amount
            )
        )
    }

    /**
     * On completion the stored account is marked flexi, which the next missing-instance login
     * reads; on error the flag is left as it was.
     */
    override fun flexiSessionStart(): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.flexiSessionStart(
            FlexiSessionStartSendDto(userId = userId)
        ).doOnComplete {
            driverAccountStorage.updateAccount(flexiDriver = true)
        }
    }

    /**
     * The stored flexi flag is cleared only after the server confirms the stop.
     */
    override fun flexiSessionStop(): Completable {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        return driverAccountService.flexiSessionStop(
            FlexiSessionStopSendDto(userId = userId)
        ).doOnComplete {
            driverAccountStorage.updateAccount(flexiDriver = false)
        }
    }

    override fun fetchCallInfo(requestId: Long): Single<CallInfoModel> {
        val userId = driverAccountStorage.readAccount().userId ?: 0
        // The reply is converted with toCallInfoModel; the user id is read at call time like
        // everywhere else here.
        return driverAccountService.fetchCallInfo(
            CallInfoRequestDto(
                userId = userId,
                requestId = requestId
            )
        ).map { it.toCallInfoModel() }
    }
}
