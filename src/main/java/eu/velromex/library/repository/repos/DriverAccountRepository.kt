/*
 * Declares the driver-side account contract: login, SMS requests, registration and document
 * uploads, online and offline state, payments, balance and history paging, blocked clients,
 * company data and oil cards. Network-style operations return RxJava Single or Completable, while
 * getDriverDetails and the last-hired-state methods are plain synchronous calls. Paged fetches
 * take a start and stop index, and some also take an optional filter map.
 */
package eu.velromex.library.repository.repos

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

interface DriverAccountRepository {
  /**
   * loginForMissingInstance defaults to false, so ordinary callers can omit it.
   */
  fun driverLogin(loginModel: LoginModel, loginForMissingInstance: Boolean = false): Single<DriverModel>
  /**
   * Returns a DriverModel directly rather than through Single, so callers receive the value
   * synchronously.
   */
  fun getDriverDetails(): DriverModel
  fun requestDriverSms(phone: String, eng: Boolean): Single<DriverSmsResponse>
  /**
   * Same parameters and result type as requestDriverSms.
   */
  fun requestDriverSmsRetry(phone: String, eng: Boolean): Single<DriverSmsResponse>
  fun driverUpdateChangePass(password: String): Completable
  fun driverUpdateProfilePicture(photoUrl: Uri): Completable
  fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions>
  fun driverRegister(driverRegisterRequest: DriverRegisterRequest): Single<DriverStatus>
  /**
   * serviceType is nullable, so callers may request documents without giving a service type.
   */
  fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>>
  /**
   * Of the four upload methods, only this one returns a Completable; the other three return a
   * Single carrying a String.
   */
  fun uploadDocument(documentType: String, uri: Uri): Completable
  fun uploadDocumentForDriverRegistration(documentType: String, fileUri: Uri): Single<String>
  fun uploadDocumentForTransferRegistration(documentType: String, fileUri: Uri): Single<String>
  fun uploadDocumentForDriverRegistered(documentType: String, fileUri: Uri): Single<String>
  fun driverLogout(reason: UserOfflineReason): Completable
  /**
   * state is nullable; manual is a required flag with no default.
   */
  fun sendDriverHireState(state: DriverHireState?, manual: Boolean): Completable
  /**
   * clearTokenForIdentifier defaults to null, so callers that pass only a reason send null for it.
   */
  fun userOffline(reason: UserOfflineReason, clearTokenForIdentifier: String? = null): Completable
  fun flexiSessionStart(): Completable
  fun flexiSessionStop(): Completable
  fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable
  fun fetchPaymentMethods(): Single<CompanyPaymentMethods>
  fun clearWithdrawMethod(): Completable
  /**
   * startTs and stopTs bound the period to total; both are Long values.
   */
  fun fetchBalanceTotalizer(startTs: Long, stopTs: Long): Single<BalanceTotalizer>
  /**
   * filters defaults to null, so a call with just the two indices requests unfiltered results.
   */
  fun fetchBalanceTransactions(startIndex: Int, stopIndex: Int, filters: Map<FilterOption, Set<FilterItem>>? = null): Single<List<BalanceTransaction>>
  fun fetchOrdersHistory(startIndex: Int, stopIndex: Int, filters: Map<FilterOption, Set<FilterItem>>? = null): Single<List<OrderHistoryItem>>
  fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem>
  /**
   * Takes no filter map, unlike the balance and order history fetches.
   */
  fun fetchNotificationsHistory(startIndex: Int, stopIndex: Int): Single<List<NotificationHistoryItem>>
  fun sendAppFeedback(comment: String): Completable
  fun fetchActiveCampaigns(): Single<ActiveDriverCampaigns>
  fun requestManualPayout(): Completable
  fun fetchBlockedClients(): Single<List<OrderClient>>
  /**
   * clientId and requestId are Int here, while fetchOrdersHistoryItem and fetchOrderWayPoints take
   * a Long requestId.
   */
  fun blockClient(clientId: Int, requestId: Int): Completable
  fun unblockClient(clientId: Int): Completable
  fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>>
  /**
   * address has no default even though the parameters before it do. Callers must pass it, null
   * included, and must name it, as in companyUpdate(email = e, address = null), to leave the
   * earlier fields at null. isRegistration defaults to false.
   */
  fun companyUpdate(
    name: String? = null,
    utr: String? = null,
    crn: String? = null,
    phone: String? = null,
    email: String? = null,
    bankName: String? = null,
    iban: String? = null,
    vatEnabled: Boolean? = null,
    address: CompanyAddress?,
    isRegistration: Boolean = false
  ): Completable
  fun fetchOilCards(): Single<List<OilCard>>
  fun fetchCallInfo(requestId: Long): Single<CallInfoModel>
  fun topUpOilCard(cardId: Int, amount: Float): Completable
  fun enrollForOilCard(issuers: List<String>, company: Company): Completable
  /**
   * These three methods are synchronous, with no Rx wrapper: set stores a flag, get reads it back
   * and clear resets it.
   */
  fun setLastHiredState(hired: Boolean)
  fun getLastHiredState(): Boolean
  fun clearLastHiredState()
}
