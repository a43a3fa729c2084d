/*
 * Implements DriverAccountService by sending most driver-account calls as a single request on the
 * injected TcpService and passing the reply to a response handler built from the same request DTO.
 * Calls that return data give the caller the handler's result as a Single. Calls that only need
 * confirmation map through a handler and then drop its value with ignoreElement, so the
 * Completable still fails if the handler throws. The SMS calls and the login-params lookup clear
 * userId on the DTO before sending. Only the two SMS calls retry after a timeout.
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
import eu.velromex.library.network.tcp.TcpService
import eu.velromex.library.repository.model.account.DriverStatus

import io.reactivex.Completable
import io.reactivex.Single

import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * All network calls go through the one TcpService passed in. Most handlers are constructed inside
 * each method call, so no parsing objects are shared between requests.
 */
class DriverAccountServiceImplementation(private val tcpService: TcpService) : DriverAccountService {

    // region Registration

    // On a timeout the request is sent once more with the default timeout
    override fun requestDriverSms(smsrDto: DriverSmsRequestDto): Single<DriverSmsResponseDto> =
            tcpService.sendRequest(smsrDto.apply { userId = null }, overrideTimeout = 10000)
                    .onErrorResumeNext {
                        // Only these two timeout types take the retry path; any other error is
                        // passed on unchanged. The retry is not wrapped again, so a second timeout
                        // reaches the subscriber.
                        if (it is SocketTimeoutException || it is TimeoutException) {
                            // apply runs again on the same DTO, which already has userId null from
                            // the first attempt, so the retried request carries the same fields.
                            tcpService.sendRequest(smsrDto.apply { userId = null })
                        } else {
                            // This is typed as String so the branch matches the raw reply type of
                            // the retry branch. The map below therefore gets the reply from
                            // whichever attempt succeeded, and the same handler instance parses
                            // it.
                            Single.error<String>(it)
                        }
                    }
                    .map(DriverSmsResponseHandler(smsrDto))

    /**
     * Uses the same timeout-then-retry flow as requestDriverSms and differs only in the DTO type
     * and the handler. A change to the retry rule has to be made in both methods.
     */
    override fun requestDriverSmsRetry(smsrDto: DriverSmsRetryRequestDto): Single<DriverSmsResponseDto> =
            tcpService.sendRequest(smsrDto.apply { userId = null }, overrideTimeout = 10000)
                    .onErrorResumeNext {
                        if (it is SocketTimeoutException || it is TimeoutException) {
                            tcpService.sendRequest(smsrDto.apply { userId = null })
                        } else {
                            Single.error<String>(it)
                        }
                    }
                    .map(DriverSmsRetryResponseHandler(smsrDto))

    /**
     * The handler turns the registration reply into a DriverStatus rather than a response DTO. No
     * timeout override or retry is given, so sendRequest's defaults apply.
     */
    override fun driverRegister(drrdto: DriverRegisterRequestDto): Single<DriverStatus> =
            tcpService.sendRequest(drrdto).map(DriverRegisterResponseHandler(drrdto))

    // endregion

    // region Documents

    override fun uploadDocumentFile(udDto: UploadDocumentDto): Completable =
            tcpService.sendRequest(udDto).map(UploadDocumentResponseHandler(udDto)).ignoreElement()

    /**
     * The Completable finishes only after UpdateDocumentResponseHandler accepts the reply; the mapped
     * value itself is dropped.
     */
    override fun updateDocumentFile(udDto: UpdateDocumentDto): Completable {
        return tcpService.sendRequest(udDto).map(UpdateDocumentResponseHandler(udDto)).ignoreElement()
    }

    /**
     * Pattern for data calls: the handler receives the request DTO through its constructor and the
     * reply through map. Whatever it returns is what the subscriber gets; if it throws, the Single
     * errors instead.
     */
    override fun fetchDocuments(fdDto: FetchDocumentsRequestDto): Single<FetchDocumentsResponseDto> =
            tcpService.sendRequest(fdDto).map(FetchDocumentsResponseHandler(fdDto))

    /**
     * Resolves to the String that the handler extracts from the reply, not to a DTO.
     */
    override fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String> {
        return tcpService.sendRequest(fuuDto).map(UploadUrlResponseHandler(fuuDto))
    }

    // endregion

    // region Profile

    override fun fetchDriverLoginParams(fdlpDto: FetchDriverLoginParamsDto): Single<FetchDriverLoginParamsResponseDto> =
            tcpService.sendRequest(fdlpDto.apply { userId = null }, overrideTimeout = 10000)
                    .map(FetchDriverLoginParamsResponseHandler(fdlpDto))
                    .map(FetchDriverLoginParamsSyncHandler)

    /**
     * Uses the same overrideTimeout as the SMS calls but has no retry, so a timeout fails the
     * Single. Unlike the SMS and login-params calls, userId is left as the caller set it.
     */
    override fun driverLogin(dlDto: DriverLoginDto, loginForMissingInstance: Boolean): Single<DriverLoginResponseDto> =
            tcpService.sendRequest(dlDto, overrideTimeout = 10000).map(DriverLoginResponseHandler(dlDto))

    /**
     * The reply is parsed into a DriverUpdateResponseDto, so unlike companyUpdate the caller gets
     * data back after the update.
     */
    override fun driverUpdate(duDto: DriverUpdateRequestDto): Single<DriverUpdateResponseDto> =
            tcpService.sendRequest(duDto).map(DriverUpdateResponseHandler(duDto))

    /**
     * Confirmation-only pattern: the handler still sees the reply and can reject it by throwing,
     * which becomes the Completable's error. A normal return value is discarded by ignoreElement.
     */
    override fun companyUpdate(curDto: CompanyUpdateRequestDto): Completable {
        return tcpService.sendRequest(curDto).map(CompanyUpdateResponseHandler(curDto)).ignoreElement()
    }

    /**
     * This method and sendDriverHiredState follow the same send, check and discard pattern, each
     * with its own handler class for its reply.
     */
    override fun sendDriverForHireState(dhsDto: DriverHireStateDto): Completable {
        return tcpService.sendRequest(dhsDto).map(DriverForHireStateResponseHandler(dhsDto)).ignoreElement()
    }

    override fun sendDriverHiredState(dhsDto: DriverHiredStateDto): Completable {
        return tcpService.sendRequest(dhsDto).map(DriverHiredStateResponseHandler(dhsDto)).ignoreElement()
    }

    /**
     * This request is sent with no response handler, so any reply completes it whatever its
     * content; only an error from sendRequest fails it. The positional false and 10000 fill
     * sendRequest's second and third parameters.
     */
    override fun userOffline(usDto: UserOfflineDto): Completable {
        return tcpService.sendRequest(usDto, false, 10000).ignoreElement()
    }

    // endregion

    // region History

    override fun fetchOrdersHistory(ohrDto: OrderHistoryRequestDto):
            Single<List<OrderHistoryItemDto>> =
            tcpService.sendRequest(ohrDto).map(OrdersHistoryResponseHandler(ohrDto))

    /**
     * The handler yields one OrderHistoryItemDto, the same type as each element of the list from
     * fetchOrdersHistory.
     */
    override fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto> {
        return tcpService.sendRequest(ohrDto).map(OrdersHistoryItemResponseHandler(ohrDto))
    }

    /**
     * The handler maps the reply to the list of WayPointDto for the order in the request DTO.
     */
    override fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto):
            Single<List<WayPointDto>> {
        return tcpService.sendRequest(orderWayPointsDto).map(FetchOrderWayPointsResponseHandler(orderWayPointsDto))
    }

    override fun fetchBlockedClients(fbcDto: FetchBlockedClientsRequestDto): Single<List<OrderClientDto>> {
        return tcpService.sendRequest(fbcDto).map(FetchBlockedClientsResponseHandler(fbcDto))
    }

    /**
     * Block and unblock are separate requests with separate handlers. Neither returns the updated
     * list, so a caller holding a result of fetchBlockedClients has to fetch it again to see the
     * change.
     */
    override fun blockClient(cbDto: BlockClientDto): Completable {
        return tcpService.sendRequest(cbDto).map(BlockClientResponseHandler(cbDto)).ignoreElement()
    }

    override fun unblockClient(cubDto: UnblockClientDto): Completable {
        return tcpService.sendRequest(cubDto).map(UnblockClientResponseHandler(cubDto)).ignoreElement()
    }

    override fun fetchBalanceTotalizer(trDto: TotalizerRequestDto): Single<TotalizerDto> {
        return tcpService.sendRequest(trDto).map(FetchBalanceTotalizerResponseHandler(trDto))
    }

    /**
     * No balance from fetchBalanceTotalizer is read here, so this class does no check before the
     * payout request is sent.
     */
    override fun requestManualPayout(mprDto: ManualPayoutRequestDto): Completable {
        return tcpService.sendRequest(mprDto).map(ManualPayoutResponseHandler(mprDto)).ignoreElement()
    }

    override fun fetchBalanceTransactions(trDto: TransactionsRequestDto): Single<TransactionsResponseDto> {
        return tcpService.sendRequest(trDto).map(FetchBalanceTransactionsResponseHandler(trDto))
    }

    override fun fetchActiveCampaigns(crDto: CampaignsRequestDto): Single<CampaignsResponseDto> {
        return tcpService.sendRequest(crDto).map(FetchActiveCampaignsResponseHandler(crDto))
    }

    override fun fetchNotificationsHistory(nhrDto: NotificationsHistoryRequestDto): Single<List<NotificationsHistoryItemDto>> {
        return tcpService.sendRequest(nhrDto).map(FetchNotificationsHistoryResponseHandler(nhrDto))
    }

    // endregion

    // region Subscriptions

    override fun resumeSubscription(rsDto: ResumeSubscriptionDto): Completable {
        // Uses overrideTimeout, as the flexi session calls do, while fetchSubscriptions below
        // keeps the default timeout.
        return tcpService.sendRequest(rsDto, overrideTimeout = 10000).map(ResumeSubscriptionResponseHandler(rsDto)).ignoreElement()
    }

    override fun fetchSubscriptions(fsDto: FetchSubscriptionsDto): Single<SubscriptionsDto> {
        return tcpService.sendRequest(fsDto).map(SubscriptionsResponseHandler(fsDto))
    }

    // endregion

    // region Payments

    override fun fetchPaymentMethod(fpmDto: FetchPaymentMethodDto): Single<CompanyPaymentMethodsDto> {
        // The handler builds a CompanyPaymentMethodsDto. clearWithdrawMethod below only confirms,
        // so the methods must be fetched again to see its effect.
        return tcpService.sendRequest(fpmDto).map(PaymentMethodResponseHandler(fpmDto))
    }

    override fun clearWithdrawMethod(cwmDto: ClearWithdrawMethodDto): Completable {
        return tcpService.sendRequest(cwmDto).map(ClearWithdrawMethodResponseHandler(cwmDto)).ignoreElement()
    }

    /**
     * Follows the same confirmation-only pattern, so the handler can still fail the Completable
     * when it rejects a reply.
     */
    override fun sendAppFeedback(afDto: AppFeedbackDto): Completable {
        return tcpService.sendRequest(afDto).map(AppFeedbackResponseHandler(afDto)).ignoreElement()
    }

    override fun fetchOilCards(focrDto: FetchOilCardsRequestDto): Single<FetchOilCardsResponseDto> {
        return tcpService.sendRequest(focrDto).map(FetchOilCardsResponseHandler(focrDto))
    }

    /**
     * Enrolment and top-up fail only through their handler or through sendRequest. Neither returns
     * the updated cards from fetchOilCards.
     */
    override fun enrollForOilCard(efocrDto: EnrollForOilCardRequestDto): Completable {
        return tcpService.sendRequest(efocrDto).map(EnrollForOilCardResponseHandler(efocrDto)).ignoreElement()
    }

    override fun topUpOilCard(tuocrDto: TopUpOilCardRequestDto): Completable {
        return tcpService.sendRequest(tuocrDto).map(TopUpOilCardResponseHandler(tuocrDto)).ignoreElement()
    }

    // endregion

    // flexi

    override fun flexiSessionStart(fss: FlexiSessionStartSendDto): Completable {
        // Start and stop are independent requests. Nothing in this class tracks whether a session
        // is open, so the caller controls the order of the calls.
        return tcpService.sendRequest(fss, overrideTimeout = 10000).map(FlexiSessionStartResponseHandler(fss)).ignoreElement()
    }

    override fun flexiSessionStop(fss: FlexiSessionStopSendDto): Completable {
        return tcpService.sendRequest(fss, overrideTimeout = 10000).map(FlexiSessionStopResponseHandler(fss)).ignoreElement()
    }

    // Never emits; no request is sent for call info
    override fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto> {
        return Single.never<CallInfoResponseDto>()
    }
}
