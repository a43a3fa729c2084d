/*
 * Declares the network contract for a driver's account: login and login parameters, availability
 * state, subscriptions and payouts, order, balance and notification history, blocked clients,
 * documents and registration, SMS codes, feedback, flexi sessions and oil cards. Every method
 * returns an RxJava Single, which yields one value or an error, or a Completable, which only
 * reports completion or an error. The interface holds no state and enforces no call order;
 * transport, threading and error mapping are left to implementations.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.AppFeedbackDto
import eu.velromex.library.network.dto.account.CallInfoRequestDto
import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.network.dto.flexi.FlexiSessionStartSendDto
import eu.velromex.library.network.dto.flexi.FlexiSessionStopSendDto
import eu.velromex.library.network.dto.history.BlockClientDto
import eu.velromex.library.network.dto.history.CampaignsRequestDto
import eu.velromex.library.network.dto.history.CampaignsResponseDto
import eu.velromex.library.network.dto.history.FetchBlockedClientsRequestDto
import eu.velromex.library.network.dto.history.ManualPayoutRequestDto
import eu.velromex.library.network.dto.history.NotificationsHistoryItemDto
import eu.velromex.library.network.dto.history.NotificationsHistoryRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.TotalizerDto
import eu.velromex.library.network.dto.history.TotalizerRequestDto
import eu.velromex.library.network.dto.history.TransactionsRequestDto
import eu.velromex.library.network.dto.history.TransactionsResponseDto
import eu.velromex.library.network.dto.history.UnblockClientDto
import eu.velromex.library.network.dto.login.DriverLoginDto
import eu.velromex.library.network.dto.login.DriverLoginResponseDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsDto
import eu.velromex.library.network.dto.login.FetchDriverLoginParamsResponseDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.order.DriverHireStateDto
import eu.velromex.library.network.dto.order.DriverHiredStateDto
import eu.velromex.library.network.dto.order.OrderClientDto
import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.dto.order.WayPointDto
import eu.velromex.library.network.dto.payment.ClearWithdrawMethodDto
import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto
import eu.velromex.library.network.dto.payment.FetchOilCardsRequestDto
import eu.velromex.library.network.dto.payment.FetchOilCardsResponseDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.network.dto.registration.CompanyUpdateRequestDto
import eu.velromex.library.network.dto.registration.DriverRegisterRequestDto
import eu.velromex.library.network.dto.registration.DriverSmsRequestDto
import eu.velromex.library.network.dto.registration.DriverSmsResponseDto
import eu.velromex.library.network.dto.registration.DriverSmsRetryRequestDto
import eu.velromex.library.network.dto.registration.DriverUpdateRequestDto
import eu.velromex.library.network.dto.registration.DriverUpdateResponseDto
import eu.velromex.library.network.dto.registration.EnrollForOilCardRequestDto
import eu.velromex.library.network.dto.registration.FetchDocumentsRequestDto
import eu.velromex.library.network.dto.registration.FetchDocumentsResponseDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.dto.registration.TopUpOilCardRequestDto
import eu.velromex.library.network.dto.registration.UpdateDocumentDto
import eu.velromex.library.network.dto.registration.UploadDocumentDto
import eu.velromex.library.network.dto.subscription.FetchSubscriptionsDto
import eu.velromex.library.network.dto.subscription.ResumeSubscriptionDto
import eu.velromex.library.network.dto.subscription.SubscriptionsDto
import eu.velromex.library.repository.model.account.DriverStatus

import io.reactivex.Completable
import io.reactivex.Single

interface DriverAccountService {

    /**
     * When a caller omits loginForMissingInstance it is false; under Kotlin rules an overriding
     * implementation inherits this default and cannot declare its own.
     */
    fun driverLogin(dlDto: DriverLoginDto, loginForMissingInstance: Boolean = false): Single<DriverLoginResponseDto>

    fun fetchDriverLoginParams(fdlpDto: FetchDriverLoginParamsDto): Single<FetchDriverLoginParamsResponseDto>

    fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto>

    /**
     * Being a Completable, this gives the caller only success or failure, with no server reply
     * body.
     */
    fun userOffline(usDto: UserOfflineDto): Completable

    /**
     * This and sendDriverHiredState take different DTO types, so neither can be passed the other's
     * state; the interface itself does not order the two calls.
     */
    fun sendDriverForHireState(dhsDto: DriverHireStateDto): Completable

    fun sendDriverHiredState(dhsDto: DriverHiredStateDto): Completable

    /**
     * Subscriptions come back as one SubscriptionsDto, while resumeSubscription below returns
     * nothing, so a caller wanting the updated state must fetch again.
     */
    fun fetchSubscriptions(fsDto: FetchSubscriptionsDto): Single<SubscriptionsDto>

    fun fetchPaymentMethod(fpmDto: FetchPaymentMethodDto): Single<CompanyPaymentMethodsDto>

    /**
     * Like clearWithdrawMethod, this returns a Completable, so any resulting balance change is
     * seen only through later fetches such as fetchBalanceTransactions or fetchBalanceTotalizer.
     */
    fun requestManualPayout(mprDto: ManualPayoutRequestDto): Completable

    fun clearWithdrawMethod(cwmDto: ClearWithdrawMethodDto): Completable

    fun resumeSubscription(rsDto: ResumeSubscriptionDto): Completable

    /**
     * A Single of a list lets an empty history be a successful result, separate from an error;
     * fetchOrdersHistoryItem below fetches a single entry on its own.
     */
    fun fetchOrdersHistory(ohrDto: OrderHistoryRequestDto): Single<List<OrderHistoryItemDto>>

    fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto>

    fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto): Single<List<WayPointDto>>

    fun fetchBalanceTransactions(trDto: TransactionsRequestDto): Single<TransactionsResponseDto>

    fun fetchActiveCampaigns(crDto: CampaignsRequestDto): Single<CampaignsResponseDto>

    fun fetchBalanceTotalizer(trDto: TotalizerRequestDto): Single<TotalizerDto>

    fun fetchNotificationsHistory(nhrDto: NotificationsHistoryRequestDto): Single<List<NotificationsHistoryItemDto>>

    /**
     * Clients are returned as OrderClientDto; blockClient and unblockClient return Completable, so
     * the updated list is only available by calling this again.
     */
    fun fetchBlockedClients(fbcDto: FetchBlockedClientsRequestDto): Single<List<OrderClientDto>>

    fun blockClient(cbDto: BlockClientDto): Completable

    fun unblockClient(cubDto: UnblockClientDto): Completable

    fun fetchDocuments(fdDto: FetchDocumentsRequestDto): Single<FetchDocumentsResponseDto>

    /**
     * The URL arrives as a plain String; nothing in these signatures links it to
     * uploadDocumentFile or updateDocumentFile, so any required order is left to callers.
     */
    fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String>

    fun uploadDocumentFile(udDto: UploadDocumentDto): Completable

    fun updateDocumentFile(udDto: UpdateDocumentDto): Completable

    /**
     * This is the only method whose result is a repository model, DriverStatus, rather than a
     * network DTO, String or list of DTOs.
     */
    fun driverRegister(drrdto: DriverRegisterRequestDto): Single<DriverStatus>

    fun driverUpdate(duDto: DriverUpdateRequestDto): Single<DriverUpdateResponseDto>

    fun companyUpdate(curDto: CompanyUpdateRequestDto): Completable

    /**
     * The retry call below returns the same DriverSmsResponseDto, so a caller can handle the first
     * request and the retry with one path.
     */
    fun requestDriverSms(smsrDto: DriverSmsRequestDto): Single<DriverSmsResponseDto>

    fun requestDriverSmsRetry(smsrDto: DriverSmsRetryRequestDto): Single<DriverSmsResponseDto>

    fun sendAppFeedback(afDto: AppFeedbackDto): Completable

    /**
     * Start and stop use separate DTO types and both return Completable; no session handle is
     * returned, so any pairing between them lives in the DTOs or the caller.
     */
    fun flexiSessionStart(fss: FlexiSessionStartSendDto): Completable

    fun flexiSessionStop(fss: FlexiSessionStopSendDto): Completable

    /**
     * Card data comes back only from this fetch; enrollForOilCard and topUpOilCard return
     * Completable and give no updated card details.
     */
    fun fetchOilCards(focrDto: FetchOilCardsRequestDto): Single<FetchOilCardsResponseDto>

    fun enrollForOilCard(efocrDto: EnrollForOilCardRequestDto): Completable

    fun topUpOilCard(tuocrDto: TopUpOilCardRequestDto): Completable
}
