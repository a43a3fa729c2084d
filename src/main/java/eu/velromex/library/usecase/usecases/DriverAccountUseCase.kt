/*
 * Defines the driver-side account contract: login and logout, hire state, order, notification and
 * balance history, company and payment data, oil cards, documents, SMS registration, client
 * blocking, flexi sessions, feedback, subscriptions and campaigns. Calls that produce data return
 * an RxJava Single, and calls that only succeed or fail return a Completable. The current driver
 * model and the last-hired flag are read and written directly, without a stream. Two methods
 * expose PublishSubjects that carry login and logout events to whoever subscribes.
 */
package eu.velromex.library.usecase.usecases

import android.net.Uri

import eu.velromex.library.repository.model.account.ActiveDriverCampaigns
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverSmsResponse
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

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Specification of all the responsibilities/behaviors related to drivers, which a usecase
 * should implement i.e fetch order-history items, login/logout of driver
 */
interface DriverAccountUseCase {

    fun driverLogin(loginModel: LoginModel): Single<DriverModel>
    fun driverLogout(reason: UserOfflineReason): Completable
    /**
     * Returns a plain non-null DriverModel rather than a Single, so callers read it directly
     * without subscribing.
     */
    fun getDriverDetails(): DriverModel
    /**
     * Because manual defaults to false, a call that passes only the state is treated as a
     * non-manual change.
     */
    fun sendDriverHireState(state: DriverHireState, manual: Boolean = false): Completable

    /**
     * A PublishSubject hands each subscriber only the events emitted after it subscribed, so a
     * late subscriber misses an earlier logout.
     */
    fun driverLoggedOutMissingInstance(): PublishSubject<Long>
    /**
     * Like the logout subject, a late subscriber misses any driver model that was emitted before
     * it subscribed.
     */
    fun driverLoggedInForMissingInstance(): PublishSubject<DriverModel>

    fun userOffline(reason: UserOfflineReason): Completable
    fun fetchCallInfo(requestId: Long): Single<CallInfoModel>
    fun requestManualPayout(): Completable
    fun uploadDocumentToFirebase(documentType: String, fileUri: Uri): Completable
    fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>>

    /**
     * Pages are selected by a start and a stop index, and filters defaults to null, so omitting it
     * passes no filter map at all.
     */
    fun fetchOrdersHistory(startIndex: Int, stopIndex: Int,
                           filters: Map<FilterOption, Set<FilterItem>>? = null): Single<List<OrderHistoryItem>>
    /**
     * The Single's type argument is a nullable OrderHistoryItem, unlike the non-null list items
     * returned by the paged history calls.
     */
    fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem?>
    fun fetchNotificationsHistory(startIndex: Int, stopIndex: Int): Single<List<NotificationHistoryItem>>
    /**
     * The range bounds are Longs here, whereas the paged history calls take Int indices.
     */
    fun fetchBalanceTotalizer(start: Long, stop: Long): Single<BalanceTotalizer>
    /**
     * Uses the same index-range and optional filter-map shape as fetchOrdersHistory.
     */
    fun fetchBalanceTransactions(startIndex: Int, stopIndex: Int,
                                 filters: Map<FilterOption, Set<FilterItem>>? = null): Single<List<BalanceTransaction>>

    /**
     * Every company field is nullable with a null default, so a caller can name only the fields it
     * wants to pass. isRegistration defaults to false.
     */
    fun companyUpdate(name: String? = null, utr: String? = null, crn: String? = null,
                      phone: String? = null, email: String? = null,
                      bankName: String? = null, iban: String? = null,
                      vatEnabled: Boolean? = null, address: CompanyAddress? = null, isRegistration: Boolean = false): Completable
    fun fetchPaymentMethods():Single<CompanyPaymentMethods>
    fun fetchOilCards(): Single<List<OilCard>>
    fun topUpOilCard(cardId: Int, amount: Float): Completable
    fun enrollForOilCard(issuers: List<String>, company: Company): Completable
    fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>>

    /**
     * Unlike uploadDocumentToFirebase, which returns a Completable, these three uploads each emit
     * a String on success.
     */
    fun uploadDocumentForDriverRegistration(documentType: String, fileUri: Uri): Single<String>
    fun uploadDocumentForTransferRegistration(documentType: String, fileUri: Uri): Single<String>
    fun uploadDocumentForDriverRegistered(documentType: String, fileUri: Uri): Single<String>
    fun driverUpdateProfilePicture(photoUrl: Uri): Completable

    fun requestDriverSms(phone: String, eng: Boolean): Single<DriverSmsResponse>
    fun driverUpdateChangePass(password: String): Completable
    fun driverRegister(driverRegister: DriverRegisterRequest): Single<DriverStatus>
    /**
     * Takes the same phone and eng arguments as requestDriverSms and returns the same response
     * type.
     */
    fun requestDriverSmsRetry(phone: String, eng: Boolean): Single<DriverSmsResponse>

    fun fetchBlockedClients(): Single<List<OrderClient>>
    fun blockClient(clientId: Int, requestId: Int): Completable
    fun unblockClient(clientId: Int): Completable
    fun clearWithdrawMethod(): Completable
    fun flexiSessionStart(): Completable
    fun flexiSessionStop(): Completable
    /**
     * This getter and the two setters that follow work synchronously with no Rx type. The setter
     * stores a Boolean, and clearLastHiredState takes no argument.
     */
    fun driverLastStateHired(): Boolean
    fun setLastHiredState(hired: Boolean)
    fun sendAppFeedback(comment: String): Completable
    fun clearLastHiredState()
    fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable
    /**
     * The subscriptions fetched depend on the OrderDriverType that is passed in.
     */
    fun fetchSubscriptions(driverType:OrderDriverType): Single<Subscriptions>
    fun fetchActiveCampaigns(): Single<ActiveDriverCampaigns>
}
