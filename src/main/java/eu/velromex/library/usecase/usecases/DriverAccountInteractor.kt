/*
 * Exposes driver account operations (SMS login, registration, document uploads, profile and
 * company updates, history, balance, subscriptions, oil cards, flexi sessions) by handing each
 * call to DriverAccountRepository. Most network results are wrapped in retryWhen with the
 * inherited getRetryWhenFunction, so a failed Single or Completable is resubscribed according to
 * that shared policy. Driver login uses its own counted, growing delay instead. SMS requests,
 * registration, two of the uploads, logout, offline, details, documents and the hired-state
 * storage calls return the repository result with no retry added here.
 */
package eu.velromex.library.usecase.usecases

import android.net.Uri

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.repository.model.account.ActiveDriverCampaigns
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.history.BalanceTotalizer
import eu.velromex.library.repository.model.history.BalanceTransaction
import eu.velromex.library.repository.model.history.NotificationHistoryItem
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.WayPoint
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyAddress
import eu.velromex.library.repository.model.payment.CompanyPaymentMethods
import eu.velromex.library.repository.model.payment.OilCard
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.Subscriptions
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The repository is kept as a private field for delegation and is also handed to
 * DriverUseCaseBaseImpl, while velroMexConfig and driverOrderRepository are only forwarded to the
 * base, which supplies getRetryWhenFunction and the two missing-instance subjects.
 */
open class DriverAccountInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    private val driverAccountRepository: DriverAccountRepository,
    driverOrderRepository: DriverOrderRepository
    ) : DriverUseCaseBaseImpl(velroMexConfig,
    driverOrderRepository = driverOrderRepository,
    driverAccountRepository = driverAccountRepository
), DriverAccountUseCase {

    /**
     * Driver Requests a SMS code for given phone number.
     */
    override fun requestDriverSms(phone: String, eng: Boolean) = driverAccountRepository.requestDriverSms(phone, eng)

    /**
     * Driver Requests a forced SMS retry code for given phone number
     */
    override fun requestDriverSmsRetry(phone: String, eng: Boolean) = driverAccountRepository.requestDriverSmsRetry(phone, eng)

    /**
     * Driver Registration.
     */
    override fun driverRegister(driverRegister: DriverRegisterRequest): Single<DriverStatus> {
        // No retry is added, so any registration error reaches the caller on the first failure.
        return driverAccountRepository.driverRegister(driverRegister)
    }

    /**
     * Delegates to the repository's uploadDocument, not to one of the registration-specific upload
     * methods below, and adds no retry.
     */
    override fun uploadDocumentToFirebase(documentType: String, fileUri: Uri): Completable {
        return driverAccountRepository.uploadDocument(documentType, fileUri)
    }

    override fun uploadDocumentForDriverRegistration(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        // Unlike the registered-driver and transfer uploads below, this registration upload gets
        // no retryWhen, so its first error is passed straight on.
        return driverAccountRepository.uploadDocumentForDriverRegistration(documentType, fileUri)
    }

    override fun uploadDocumentForDriverRegistered(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        // retryWhen resubscribes to the repository Single on each retry the shared policy allows,
        // and the URL string is emitted only once a subscription succeeds.
        return driverAccountRepository.uploadDocumentForDriverRegistered(documentType, fileUri).retryWhen(getRetryWhenFunction(true))
    }

    override fun uploadDocumentForTransferRegistration(
        documentType: String,
        fileUri: Uri
    ): Single<String> {
        return driverAccountRepository.uploadDocumentForTransferRegistration(documentType, fileUri).retryWhen(getRetryWhenFunction(true))
    }

    /**
     * The nullable serviceType is passed through unchanged; choosing a default for null is left to
     * the repository.
     */
    override fun fetchDocuments(serviceType: DriverServiceType?) = driverAccountRepository.fetchDocuments(serviceType)
    /**
     * Driver login.
     * Failures are retried after a delay of one more second per attempt;
     * a GenericException or the fifth failure is passed on.
     */
    override fun driverLogin(loginModel: LoginModel): Single<DriverModel> {
        // retryWhen resubscribes to the login Single after each timer fires, so there are at most
        // five subscriptions; for a plain error every time the waits are 1, 2, 3 and 4 seconds,
        // about 10 seconds in all before the fifth error reaches the caller.
        return driverAccountRepository.driverLogin(loginModel)
            .retryWhen { attempts ->
                attempts
                    .zipWith(
                        Flowable.range(1, 5),
                        BiFunction { t: Throwable, i: Int -> Pair<Throwable, Int>(t, i) }
                    )
                    .flatMap { (error, retryCount) ->
                        when {
                            // Checked before the type test, so the fifth error is emitted whatever
                            // its class, and range(1, 5) never has to supply a sixth number.
                            retryCount == 5 -> Flowable.error(error)
                            // An is-check, so subclasses of GenericException also stop retrying at
                            // once, on any attempt, with no delay.
                            error is GenericException -> Flowable.error(error)
                            else -> Flowable.timer(retryCount.toLong(), TimeUnit.SECONDS)
                        }
                    }
            }
    }

    /**
     * Returns the inherited subject itself, not a wrapped copy, so subscribers see whatever the
     * base class emits on it.
     */
    override fun driverLoggedInForMissingInstance() = driverLoggedInForMissingInstanceSubject

    override fun driverLoggedOutMissingInstance() = driverLoggedOutMissingInstanceSubject

    /**
     * The reason is forwarded as given and no retry is added, so a failed logout is reported once.
     */
    override fun driverLogout(reason: UserOfflineReason) = driverAccountRepository.driverLogout(reason)

    override fun userOffline(reason: UserOfflineReason) = driverAccountRepository.userOffline(reason)

    /**
     * Change profile picture.
     */
    override fun driverUpdateProfilePicture(photoUrl: Uri): Completable {
        // Only the photo Uri is sent; on failure the whole Completable is resubscribed under the
        // shared retry policy.
        return driverAccountRepository.driverUpdateProfilePicture(photoUrl).retryWhen(getRetryWhenFunction(true))
    }

    /**
     * Update Password.
     */
    override fun driverUpdateChangePass(password: String): Completable {
        return driverAccountRepository.driverUpdateChangePass(password).retryWhen(getRetryWhenFunction(true))
    }

    /**
     * Update Company info.
     */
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
        // Every nullable field is passed through unchanged, null included, so which fields a null
        // leaves untouched is decided by the repository; isRegistration is forwarded as is.
        return driverAccountRepository.companyUpdate(name, utr, crn, phone, email, bankName, iban, vatEnabled, address, isRegistration).retryWhen(getRetryWhenFunction(true))
    }

    /**
     * Gets Driver details from the repository.
     */
    override fun getDriverDetails() = driverAccountRepository.getDriverDetails()

    //Storage specific
    override fun driverLastStateHired() = driverAccountRepository.getLastHiredState()

    /**
     * Stores whether the driver was last hired.
     */
    override fun setLastHiredState(hired: Boolean) {
        // Synchronous storage call with no Rx wrapper, so it completes before returning;
        // clearLastHiredState below is its counterpart.
        driverAccountRepository.setLastHiredState(hired)
    }

    override fun clearLastHiredState() {
        driverAccountRepository.clearLastHiredState()
    }

    override fun sendDriverHireState(state: DriverHireState, manual: Boolean): Completable {
        // The manual flag travels with the state to the repository, and the send is resubscribed
        // under the shared retry policy.
        return driverAccountRepository.sendDriverHireState(state, manual).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchOrdersHistory(
        startIndex: Int,
        stopIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<List<OrderHistoryItem>> {
        // startIndex, stopIndex and the optional filter map are forwarded unchanged for paging,
        // and a null filter map is passed on as null.
        return driverAccountRepository.fetchOrdersHistory(startIndex, stopIndex, filters).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem?> {
        // The item type is nullable, so a successful Single may still carry null and callers must
        // handle it.
        return driverAccountRepository.fetchOrdersHistoryItem(requestId).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>> {
        // Calls getRetryWhenFunction with no argument, so the base method's default parameter
        // applies instead of the true passed by most methods here.
        return driverAccountRepository.fetchOrderWayPoints(requestId).retryWhen(getRetryWhenFunction())
    }

    override fun fetchBlockedClients(): Single<List<OrderClient>> {
        return driverAccountRepository.fetchBlockedClients().retryWhen(getRetryWhenFunction(true))
    }

    override fun blockClient(clientId: Int, requestId: Int): Completable {
        return driverAccountRepository.blockClient(clientId, requestId).retryWhen(getRetryWhenFunction(true))
    }

    override fun unblockClient(clientId: Int): Completable {
        return driverAccountRepository.unblockClient(clientId).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchBalanceTotalizer(start: Long, stop: Long): Single<BalanceTotalizer> {
        // start and stop are forwarded unchanged as Long values, with no ordering check here.
        return driverAccountRepository.fetchBalanceTotalizer(start, stop).retryWhen(getRetryWhenFunction(true))
    }

    override fun requestManualPayout(): Completable {
        return driverAccountRepository.requestManualPayout().retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchBalanceTransactions(
        startIndex: Int,
        stopIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<List<BalanceTransaction>> {
        // Paged like fetchOrdersHistory, with the same index and nullable filter handling.
        return driverAccountRepository.fetchBalanceTransactions(startIndex, stopIndex, filters).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchActiveCampaigns(): Single<ActiveDriverCampaigns> {
        return driverAccountRepository.fetchActiveCampaigns().retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchNotificationsHistory(startIndex: Int, stopIndex: Int): Single<List<NotificationHistoryItem>> {
        return driverAccountRepository.fetchNotificationsHistory(startIndex, stopIndex).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions> {
        return driverAccountRepository.fetchSubscriptions(driverType).retryWhen(getRetryWhenFunction(true))
    }

    override fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable {
        // The chosen PaymentType is sent together with the subscription being resumed.
        return driverAccountRepository.resumeSubscription(subscription, paymentType).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchPaymentMethods(): Single<CompanyPaymentMethods> {
        return driverAccountRepository.fetchPaymentMethods().retryWhen(getRetryWhenFunction(true))
    }

    override fun clearWithdrawMethod(): Completable {
        return driverAccountRepository.clearWithdrawMethod().retryWhen(getRetryWhenFunction(true))
    }

    override fun sendAppFeedback(comment: String): Completable {
        return driverAccountRepository.sendAppFeedback(comment).retryWhen(getRetryWhenFunction(true))
    }

    override fun fetchOilCards(): Single<List<OilCard>> {
        return driverAccountRepository.fetchOilCards().retryWhen(getRetryWhenFunction(true))
    }

    override fun enrollForOilCard(issuers: List<String>, company: Company): Completable {
        // The issuer list is passed as given, so an empty list reaches the repository unchanged.
        return driverAccountRepository.enrollForOilCard(issuers, company).retryWhen(getRetryWhenFunction(true))
    }

    override fun topUpOilCard(cardId: Int, amount: Float): Completable {
        // The Float amount is not validated here, so zero or negative values go to the repository
        // as they are.
        return driverAccountRepository.topUpOilCard(cardId, amount).retryWhen(getRetryWhenFunction(true))
    }

    override fun flexiSessionStart(): Completable {
        return driverAccountRepository.flexiSessionStart().retryWhen(getRetryWhenFunction(true))
    }

    override fun flexiSessionStop(): Completable {
        // The extra parentheses around the retry function have no effect on the call.
        return driverAccountRepository.flexiSessionStop().retryWhen((getRetryWhenFunction(true)))
    }

    override fun fetchCallInfo(requestId: Long): Single<CallInfoModel> {
        // Like fetchOrderWayPoints, relies on the default argument of getRetryWhenFunction.
        return driverAccountRepository.fetchCallInfo(requestId).retryWhen(getRetryWhenFunction())
    }
}
