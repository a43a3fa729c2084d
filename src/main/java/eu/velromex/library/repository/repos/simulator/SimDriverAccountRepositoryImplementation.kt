/*
 * Logs a driver in against the simulator backend, filling any login fields the caller left empty
 * from the stored driver account. The call chain fetches login parameters, performs the login with
 * simulator-specific identifier, token and mobile service values, and decides whether a non-ride
 * driver starts in flexi mode. It may start a flexi session before persisting the resulting
 * profile. The account storage is read and written at several points, and the order of those reads
 * and writes matters: a flexi flag is captured before it is overwritten, and a stored external id
 * decides how errors are reported.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsDto
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.ProDriverException
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.isDriverRide
import eu.velromex.library.repository.model.account.toDriverModel
import eu.velromex.library.repository.model.account.toTariffsDao
import eu.velromex.library.repository.model.account.toVehicleDao
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.toOrderDistanceRangeDao
import eu.velromex.library.repository.model.order.toWelcomeBannerDao
import eu.velromex.library.repository.repos.DriverAccountRepositoryImplementation
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.firebase.FirebaseService
import eu.velromex.library.system.push.PushNotificationsService
import eu.velromex.library.utils.isValidEmail
import eu.velromex.library.utils.isValidPhone
import io.reactivex.Single
import timber.log.Timber
import java.util.Locale

/**
 * Account repository for simulator builds that inherits all behaviour from the regular
 * implementation except driverLogin.
 */
class SimDriverAccountRepositoryImplementation(
    private val velroMexConfig: VelroMexConfig,
    private val driverAccountService: DriverAccountService,
    private val driverAccountStorage: DriverAccountStorage,
    private val firebaseService: FirebaseService,
    private val logStorageService: CloudStorageService,
    private val cloudStorageService: CloudStorageService,
    private val pushNotificationsService: PushNotificationsService,
) :
    DriverAccountRepositoryImplementation(
            velroMexConfig,
            driverAccountService,
            driverAccountStorage,
            firebaseService,
            logStorageService,
            cloudStorageService,
            pushNotificationsService
        ), SimDriverAccountRepository {

    /**
     * Emits the logged-in DriverModel, or an error if neither credentials nor an external id can
     * be found in the arguments or in storage.
     */
    override fun driverLogin(loginModel: LoginModel, loginForMissingInstance: Boolean): Single<DriverModel> {
        // Read values from shared preferences in case they have not been provided with loginModel
        // The stored external id is not used when a user name is provided without a password
        var email = loginModel.userName
        var password = loginModel.password

        var externalId = loginModel.externalId
        var userId = loginModel.userId
        var storedFlexiDriver: Boolean? = null

        // Both conditions are computed from the caller's values only, before any fallback from
        // storage is applied.
        val hasCredentials = !email.isNullOrBlank() && !password.isNullOrBlank()
        // False only when a user name is given without a password.
        val noNeedToCallProDriverLogin = email.isNullOrBlank() || !password.isNullOrBlank()

        // Because the middle term implies missing credentials, storage is read in every case
        // except when both user name and password were supplied and loginForMissingInstance is
        // false.
        if (loginForMissingInstance || !noNeedToCallProDriverLogin || hasCredentials.not()) {
            driverAccountStorage.readAccount().also { driverAccount ->
                if (email.isNullOrBlank()) {
                    // Prefers the stored phone number and falls back to the stored email when the
                    // phone is null or blank.
                    email = driverAccount.phone.takeUnless { it.isNullOrBlank() } ?: driverAccount.email
                }
                if (password.isNullOrBlank()) {
                    password = driverAccount.password
                }
                if (externalId == null && noNeedToCallProDriverLogin) {
                    externalId = driverAccount.externalId
                }
                if (userId == null) {
                    userId = driverAccount.userId
                }
                // Writes into the caller's LoginModel, so the stored identifier and token stay on
                // that object after the call.
                if (loginModel.equinoxSerialId == null) {
                    loginModel.equinoxSerialId = driverAccount.identifier
                }
                if (loginModel.equinoxDriverId == null) {
                    loginModel.equinoxDriverId = driverAccount.token
                }
            }
        }

        // An external id alone is enough to continue, because a pro-driver login can proceed
        // without a user name or password.
        if ((email.isNullOrBlank() || password.isNullOrBlank()) && externalId == null) {
            return Single.error(MissingLoginDetailsException)
        }

        // The single user-name value is routed by format: it goes into the phone field only if it
        // passes isValidPhone and no external id is set; otherwise the phone field gets an empty
        // string.
        val phone = if (email != null && externalId == null) {
            if (email!!.isValidPhone()) email else ""
        } else {
            ""
        }

        // Works like the phone routing, so a value that is neither a valid phone nor a valid email
        // leaves both fields empty.
        val username = if (email != null && externalId == null) {
            if (email!!.isValidEmail()) email else ""
        } else {
            ""
        }

        return driverAccountService.fetchDriverLoginParams(
            FetchDriverLoginParamsDto(
                phone = phone,
                email = username,
                pwd = password,
                userId = userId,
                externalId = externalId
            )
        ).doOnSuccess {
            // Runs only after the parameter fetch succeeds and can store null; the error handler
            // at the end reads this stored value back.
            driverAccountStorage.updateAccount(externalId = externalId)
        }
            .flatMap { driverLoginParams ->
                driverAccountService.driverLogin(
                    DriverLoginDto(
                        signature = driverLoginParams.signature ?: "",
                        flavor = velroMexConfig.flavor,
                        appVersion = velroMexConfig.appVersion,
                        userId = driverLoginParams.userId ?: 0L,
                        identifier = "id-${userId}",
                        token = "token-${userId}",
                        mobileService = "simulator",
                        lang = Locale.getDefault().language,
                        termsCondsAccepted = loginModel.termsCondsAccepted,
                        privacyPolicyAccepted = loginModel.privacyPolicyAccepted
                    ), loginForMissingInstance
                )
                    .map {
                        // The identifier and token in the model are taken from the login response,
                        // not from the "id-"/"token-" values that were sent.
                        it.toDriverModel().apply {
                            identifier = it.identifier
                            token = it.token
                            mobileService = "simulator"
                        }
                    }
                    .doOnSuccess { driverModel ->
                        Timber.i("[LOGIN] UserId is ${driverModel.userId}.")
                        // Must be read before the update below, which overwrites the stored flag;
                        // the later flexi decision for non-ride drivers depends on this earlier
                        // value.
                        storedFlexiDriver = driverAccountStorage.readAccount().flexiDriver
                        // The stored flag is true only for ride drivers whose type is RideFlexi.
                        driverAccountStorage.updateAccount(userId = driverModel.userId,
                            flexiDriver = driverModel.isDriverRide() && driverModel.type == OrderDriverType.RideFlexi)

                        // Every account gets flexiDriver equal to isDriverRide() here; for
                        // non-ride drivers the next step replaces that value.
                        driverModel.apply {
                            proDriver = externalId != null
                            flexiDriver = isDriverRide()
                        }
                    }
            }
            .flatMap { driverAccount ->
                if (driverAccount.isDriverRide()) {
                    // Ride drivers keep the flags set above and never start a flexi session here.
                    return@flatMap Single.just(driverAccount)
                } else {

                    val orderIdToResume = driverAccount.orderToResume != 0L
                    val orderToResumeIsFlexi = orderIdToResume && driverAccount.orderToResumeDriverType == OrderDriverType.Flexi

                    // A null stored flag, for example when the login fails before the read, counts
                    // as not flexi.
                    val isFlexiDriver = storedFlexiDriver ?: false

                    // A suspended driver never starts as flexi. Example: suspendedUntil 0, no
                    // order to resume, stored flag true and loginForMissingInstance true gives
                    // flexi; the same case with loginForMissingInstance false does not.
                    val startsAsFlexi = driverAccount.suspendedUntil <= 0 &&
                            (orderToResumeIsFlexi ||
                            (isFlexiDriver && loginForMissingInstance))
                    driverAccount.flexiDriver = startsAsFlexi

                    // A session is started only for drivers who become flexi without a flexi order
                    // to resume; an error from the session start fails the whole login.
                    return@flatMap if (startsAsFlexi && !orderToResumeIsFlexi) {
                        // For flexi mode drivers log in the driver session
                        flexiSessionStart()
                            .toSingleDefault(driverAccount)
                    } else {
                        Single.just(driverAccount)
                    }
                }
            }
            .doOnSuccess {
                // Runs only after every earlier step has succeeded. It stores the password that
                // was actually used, which may have come from storage rather than the caller.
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
                    password = password,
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
                    privacyPolicyNewV = it.privacyPolicyNewV
                )
            }.onErrorResumeNext { error: Throwable ->
                // wrap the error in a ProDriverException in case there is a failure in linking a ride-pro driver account
                val isLinkingRidePro = (driverAccountStorage.readAccount().externalId != null)
                // The check reads the external id currently stored, so a failed parameter fetch is
                // judged by the value left from an earlier login.
                if (isLinkingRidePro) {
                    // Errors that are not GenericException are passed to ProDriverException as
                    // null.
                    return@onErrorResumeNext Single.error(ProDriverException(error as? GenericException))
                }

                // All other errors pass through unchanged.
                return@onErrorResumeNext Single.error(error)
            }
    }
}
