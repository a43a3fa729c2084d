/*
 * Implements the driver account service by turning each call into one request through MqttService.
 * The request DTO supplies the key (usually its user id as a string, or "no_id_" plus a phone,
 * external id or e-mail before a user id exists), its action, and itself as the payload. The
 * string reply is parsed with Gson into the response type, or dropped when the method returns a
 * Completable, so success then means only that a reply arrived. Transport errors pass through
 * unchanged, except that the two SMS requests resend once after a timeout. Login checks the user
 * id in the reply, going offline disconnects afterwards, and starting a flexi session first clears
 * a retained message.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.repository.model.account.DriverStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * Holds no state besides mqttService; each method only builds an Rx chain on it, and every reply
 * is parsed with a newly created Gson.
 */
class DriverAccountServiceMqttImplementation(
    internal val mqttService: MqttService
) : DriverAccountService {

    /**
     * Keys the request by "no_id_" plus the phone (phone 123 gives no_id_123) and passes an
     * overrideTimeout of 10000. The fallback resends just once: a second timeout, or any other
     * error from the first attempt, reaches the caller.
     */
    override fun requestDriverSms(smsrDto: DriverSmsRequestDto): Single<DriverSmsResponseDto> {
        return mqttService.sendSyncRequest(
            "no_id_" + smsrDto.phone,
            smsrDto.action,
            smsrDto,
            overrideTimeout = 10000L
        ).onErrorResumeNext {
            // On a timeout the request is sent once more without the user id
            if (it is SocketTimeoutException || it is TimeoutException) {
                // apply runs only when this timeout branch is taken, and it changes the caller's
                // DTO itself, so that object keeps userId null afterwards. The topic and timeout
                // stay the same as in the first attempt.
                mqttService.sendSyncRequest(
                    "no_id_" + smsrDto.phone,
                    smsrDto.action,
                    smsrDto.apply { userId = null },
                    overrideTimeout = 10000L
                )
            } else {
                // Errors other than the two timeout types are re-emitted unchanged, so they get no
                // retry.
                Single.error(it)
            }
        }.map { Gson().fromJson(it, DriverSmsResponseDto::class.java) }
    }

    /**
     * Uses the same topic, timeout and single timeout retry as requestDriverSms, but with the
     * retry DTO. The reply is parsed into the same DriverSmsResponseDto.
     */
    override fun requestDriverSmsRetry(smsrDto: DriverSmsRetryRequestDto): Single<DriverSmsResponseDto> {
        return mqttService.sendSyncRequest(
            "no_id_" + smsrDto.phone,
            smsrDto.action,
            smsrDto,
            overrideTimeout = 10000L
        ).onErrorResumeNext {
            // On a timeout the request is sent once more without the user id
            if (it is SocketTimeoutException || it is TimeoutException) {
                // Like the first SMS method, this mutates the caller's retry DTO and only runs
                // after a timeout.
                mqttService.sendSyncRequest(
                    "no_id_" + smsrDto.phone,
                    smsrDto.action,
                    smsrDto.apply { userId = null },
                    overrideTimeout = 10000L
                )
            } else {
                Single.error(it)
            }
        }.map { Gson().fromJson(it, DriverSmsResponseDto::class.java) }
    }

    /**
     * The !! throws NullPointerException while the chain is being built, before any Single is
     * returned, when the DTO has no userId. The reply is parsed directly into DriverStatus.
     */
    override fun driverRegister(drrdto: DriverRegisterRequestDto): Single<DriverStatus> {
        return mqttService.sendSyncRequest(
            drrdto.userId!!.toString(),
            drrdto.action,
            drrdto,
            overrideTimeout = 10000L
        ).map { Gson().fromJson(it, DriverStatus::class.java) }
    }

    /**
     * The reply body is discarded. Mapping to Unit and then calling ignoreElement gives a
     * Completable that completes when any reply arrives and fails with the transport's error.
     * Every other Completable method here that uses this pair behaves the same way.
     */
    override fun uploadDocumentFile(udDto: UploadDocumentDto): Completable {
        return mqttService.sendSyncRequest(
            udDto.userId!!.toString(),
            udDto.action,
            udDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Same pattern as uploadDocumentFile: the userId must be non-null, and only the outcome of the
     * request is reported.
     */
    override fun updateDocumentFile(udDto: UpdateDocumentDto): Completable {
        return mqttService.sendSyncRequest(
            udDto.userId!!.toString(),
            udDto.action,
            udDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Passes no overrideTimeout and parses the whole reply as a single FetchDocumentsResponseDto
     * object.
     */
    override fun fetchDocuments(fdDto: FetchDocumentsRequestDto): Single<FetchDocumentsResponseDto> {
        return mqttService.sendSyncRequest(
            fdDto.userId.toString(),
            fdDto.action,
            fdDto
        ).map { Gson().fromJson(it, FetchDocumentsResponseDto::class.java) }
    }

    /**
     * Returns the raw reply string without parsing; map { it } passes it through unchanged.
     */
    override fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String> {
        return mqttService.sendSyncRequest(
            fuuDto.userId!!.toString(),
            fuuDto.action,
            fuuDto
        ).map { it }
    }

    /**
     * A non-null externalId takes precedence over userId, and userId takes precedence over phone
     * or e-mail. A phone that is null or blank falls through to the e-mail. For example, with
     * externalId and userId both null, phone " " and email a@b, the topic is no_id_a@b. If the
     * e-mail is also null, Kotlin string concatenation yields no_id_null.
     */
    override fun fetchDriverLoginParams(fdlpDto: FetchDriverLoginParamsDto): Single<FetchDriverLoginParamsResponseDto> {
        // The topic is taken from the external id, the user id, or else the phone or e-mail
        val topic = if (fdlpDto.externalId != null) {
            // Clears userId on the caller's own DTO, so the payload sent under the external-id
            // topic carries no userId.
            fdlpDto.userId = null
            "no_id_" + fdlpDto.externalId
        } else if (fdlpDto.userId != null) {
            fdlpDto.userId.toString()
        } else {
            "no_id_" + (if (!fdlpDto.phone.isNullOrBlank()) fdlpDto.phone else fdlpDto.email)
        }
        // Login parameter lookups wait up to 10000 for a response; requests without
        // overrideTimeout use the MqttService default.
        return mqttService.sendSyncRequest(
            topic,
            fdlpDto.action,
            fdlpDto,
            overrideTimeout = 10000L
        ).map { Gson().fromJson(it, FetchDriverLoginParamsResponseDto::class.java) }
    }

    /**
     * The reply is accepted only when its userId equals the one sent. Otherwise filter leaves the
     * Maybe empty and toSingle fails with NoSuchElementException, so a reply for another user
     * reaches the caller as an error rather than as a login result.
     */
    override fun driverLogin(
        dlDto: DriverLoginDto,
        loginForMissingInstance: Boolean
    ): Single<DriverLoginResponseDto> {
        return mqttService.sendSyncRequest(
            dlDto.userId!!.toString(),
            dlDto.action,
            dlDto,
            overrideTimeout = 10000L
        ).map { Gson().fromJson(it, DriverLoginResponseDto::class.java) }
            .filter { response -> response.userId == dlDto.userId }
            .toSingle()
            .flatMap { response -> Single.just(response) }
    }

    /**
     * Uses the default timeout and parses the reply into DriverUpdateResponseDto.
     */
    override fun driverUpdate(duDto: DriverUpdateRequestDto): Single<DriverUpdateResponseDto> {
        return mqttService.sendSyncRequest(
            duDto.userId.toString(),
            duDto.action,
            duDto
        ).map { Gson().fromJson(it, DriverUpdateResponseDto::class.java) }
    }

    /**
     * Only the arrival of a reply matters here; the company data the server returns, if any, is
     * not surfaced.
     */
    override fun companyUpdate(curDto: CompanyUpdateRequestDto): Completable {
        return mqttService.sendSyncRequest(
            curDto.userId.toString(),
            curDto.action,
            curDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Reports the hire state and completes once the request is answered; the reply content is
     * ignored.
     */
    override fun sendDriverForHireState(dhsDto: DriverHireStateDto): Completable {
        return mqttService.sendSyncRequest(
            dhsDto.userId.toString(),
            dhsDto.action,
            dhsDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Same shape as sendDriverForHireState, but with the hired-state DTO.
     */
    override fun sendDriverHiredState(dhsDto: DriverHiredStateDto): Completable {
        return mqttService.sendSyncRequest(
            dhsDto.userId.toString(),
            dhsDto.action,
            dhsDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * disconnect is chained with flatMapCompletable, so it runs only after the request Single
     * succeeds, and it uses the same user-id key. If the request fails, disconnect is not called
     * and that error is returned instead.
     */
    override fun userOffline(usDto: UserOfflineDto): Completable {
        // Positional arguments: false means no reply is awaited, and 10000 is the timeout.
        return mqttService.sendSyncRequest(
            usDto.userId.toString(),
            usDto.action,
            usDto,
            false,
            10000
        ).flatMapCompletable {
            // The Completable returned by disconnect decides when userOffline completes or fails.
            mqttService.disconnect(usDto.userId.toString())
        }
    }

    /**
     * The reply is a JSON array. The anonymous TypeToken subclass keeps the element type
     * List<OrderHistoryItemDto> at runtime. A class literal would lose that type to erasure, and
     * Gson would then build generic maps instead of DTOs.
     */
    override fun fetchOrdersHistory(ohrDto: OrderHistoryRequestDto): Single<List<OrderHistoryItemDto>> {
        return mqttService.sendSyncRequest(
            ohrDto.userId.toString(),
            ohrDto.action,
            ohrDto
        ).map {
            Gson().fromJson<List<OrderHistoryItemDto>>(it, object : TypeToken<List<OrderHistoryItemDto>>() {}.type)
        }
    }

    /**
     * Fetches a single history entry. The reply is one object, so a plain class literal is enough
     * for Gson.
     */
    override fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto> {
        return mqttService.sendSyncRequest(
            ohrDto.userId.toString(),
            ohrDto.action,
            ohrDto
        ).map { Gson().fromJson(it, OrderHistoryItemDto::class.java) }
    }

    /**
     * Parses the array of way points with the same TypeToken approach as fetchOrdersHistory.
     */
    override fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto): Single<List<WayPointDto>> {
        return mqttService.sendSyncRequest(
            orderWayPointsDto.userId.toString(),
            orderWayPointsDto.action,
            orderWayPointsDto
        ).map {
            Gson().fromJson<List<WayPointDto>>(it, object : TypeToken<List<WayPointDto>>() {}.type)
        }
    }

    /**
     * Returns the blocked clients as a list of OrderClientDto, parsed from a JSON array.
     */
    override fun fetchBlockedClients(fbcDto: FetchBlockedClientsRequestDto): Single<List<OrderClientDto>> {
        return mqttService.sendSyncRequest(
            fbcDto.userId.toString(),
            fbcDto.action,
            fbcDto
        ).map {
            Gson().fromJson<List<OrderClientDto>>(it, object : TypeToken<List<OrderClientDto>>() {}.type)
        }
    }

    /**
     * Blocking reports only success or failure; the reply is dropped.
     */
    override fun blockClient(cbDto: BlockClientDto): Completable {
        return mqttService.sendSyncRequest(
            cbDto.userId.toString(),
            cbDto.action,
            cbDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Mirrors blockClient with the unblock DTO; the caller learns only whether a reply arrived.
     */
    override fun unblockClient(cubDto: UnblockClientDto): Completable {
        return mqttService.sendSyncRequest(
            cubDto.userId.toString(),
            cubDto.action,
            cubDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Parses the balance totals into one TotalizerDto and uses the default timeout.
     */
    override fun fetchBalanceTotalizer(trDto: TotalizerRequestDto): Single<TotalizerDto> {
        return mqttService.sendSyncRequest(
            trDto.userId.toString(),
            trDto.action,
            trDto
        ).map { Gson().fromJson(it, TotalizerDto::class.java) }
    }

    /**
     * Only completion or an error reaches the caller; any content in the payout reply is dropped.
     */
    override fun requestManualPayout(mprDto: ManualPayoutRequestDto): Completable {
        // The payout request is sent with a 10000 response timeout.
        return mqttService.sendSyncRequest(
            mprDto.userId.toString(),
            mprDto.action,
            mprDto,
            overrideTimeout = 10000L
        ).map { Unit }.ignoreElement()
    }

    /**
     * Unlike the list fetches, the transactions reply is parsed as one object,
     * TransactionsResponseDto, and not as a bare array.
     */
    override fun fetchBalanceTransactions(trDto: TransactionsRequestDto): Single<TransactionsResponseDto> {
        return mqttService.sendSyncRequest(
            trDto.userId.toString(),
            trDto.action,
            trDto
        ).map { Gson().fromJson(it, TransactionsResponseDto::class.java) }
    }

    /**
     * Parses the active campaigns into a single CampaignsResponseDto wrapper object.
     */
    override fun fetchActiveCampaigns(crDto: CampaignsRequestDto): Single<CampaignsResponseDto> {
        return mqttService.sendSyncRequest(
            crDto.userId.toString(),
            crDto.action,
            crDto
        ).map { Gson().fromJson(it, CampaignsResponseDto::class.java) }
    }

    /**
     * The notifications reply is a bare JSON array, so the generic list type is passed through a
     * TypeToken.
     */
    override fun fetchNotificationsHistory(nhrDto: NotificationsHistoryRequestDto): Single<List<NotificationsHistoryItemDto>> {
        return mqttService.sendSyncRequest(
            nhrDto.userId.toString(),
            nhrDto.action,
            nhrDto
        ).map {
            Gson().fromJson<List<NotificationsHistoryItemDto>>(
                it,
                object : TypeToken<List<NotificationsHistoryItemDto>>() {}.type
            )
        }
    }

    /**
     * Among the subscription calls, only resume passes overrideTimeout 10000; fetchSubscriptions
     * below uses the default.
     */
    override fun resumeSubscription(rsDto: ResumeSubscriptionDto): Completable {
        return mqttService.sendSyncRequest(
            rsDto.userId.toString(),
            rsDto.action,
            rsDto,
            overrideTimeout = 10000L
        ).map { Unit }.ignoreElement()
    }

    /**
     * Parses the subscriptions reply into SubscriptionsDto.
     */
    override fun fetchSubscriptions(fsDto: FetchSubscriptionsDto): Single<SubscriptionsDto> {
        return mqttService.sendSyncRequest(
            fsDto.userId.toString(),
            fsDto.action,
            fsDto
        ).map { Gson().fromJson(it, SubscriptionsDto::class.java) }
    }

    /**
     * Parses the company payment methods into one CompanyPaymentMethodsDto.
     */
    override fun fetchPaymentMethod(fpmDto: FetchPaymentMethodDto): Single<CompanyPaymentMethodsDto> {
        return mqttService.sendSyncRequest(
            fpmDto.userId.toString(),
            fpmDto.action,
            fpmDto
        ).map { Gson().fromJson(it, CompanyPaymentMethodsDto::class.java) }
    }

    /**
     * Clearing the withdraw method returns no data; only the request's outcome is reported.
     */
    override fun clearWithdrawMethod(cwmDto: ClearWithdrawMethodDto): Completable {
        return mqttService.sendSyncRequest(
            cwmDto.userId.toString(),
            cwmDto.action,
            cwmDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Feedback is fire-and-confirm: completion means a reply arrived, and the reply's content is
     * ignored.
     */
    override fun sendAppFeedback(afDto: AppFeedbackDto): Completable {
        return mqttService.sendSyncRequest(
            afDto.userId.toString(),
            afDto.action,
            afDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Parses the oil card list into the FetchOilCardsResponseDto wrapper.
     */
    override fun fetchOilCards(focrDto: FetchOilCardsRequestDto): Single<FetchOilCardsResponseDto> {
        return mqttService.sendSyncRequest(
            focrDto.userId.toString(),
            focrDto.action,
            focrDto
        ).map { Gson().fromJson(it, FetchOilCardsResponseDto::class.java) }
    }

    /**
     * Enrolment reports only completion or failure.
     */
    override fun enrollForOilCard(efocrDto: EnrollForOilCardRequestDto): Completable {
        return mqttService.sendSyncRequest(
            efocrDto.userId.toString(),
            efocrDto.action,
            efocrDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Top-up reports only completion or failure; no new balance is returned to the caller.
     */
    override fun topUpOilCard(tuocrDto: TopUpOilCardRequestDto): Completable {
        return mqttService.sendSyncRequest(
            tuocrDto.userId.toString(),
            tuocrDto.action,
            tuocrDto
        ).map { Unit }.ignoreElement()
    }

    /**
     * Clears the retained message on "<userId>/evt/feedFsmData" before the start request (userId
     * 42 gives 42/evt/feedFsmData). andThen subscribes to the request Single only after the clear
     * completes, so a failed clear ends the chain with that error.
     */
    override fun flexiSessionStart(fss: FlexiSessionStartSendDto): Completable {
        return mqttService.clearRetainMessage(
            fss.userId.toString(),
            "${fss.userId}/evt/feedFsmData"
        )
            .andThen(
                mqttService.sendSyncRequest(
                    fss.userId.toString(),
                    fss.action,
                    fss,
                    overrideTimeout = 10000L
                )
            ).map { Unit }.ignoreElement()
    }

    /**
     * Stop does not clear the retained message. It sends the request with overrideTimeout 10000
     * and drops the reply.
     */
    override fun flexiSessionStop(fss: FlexiSessionStopSendDto): Completable {
        return mqttService.sendSyncRequest(
            fss.userId.toString(),
            fss.action,
            fss,
            overrideTimeout = 10000L
        ).map { Unit }.ignoreElement()
    }

    /**
     * Uses the default timeout and parses the reply into CallInfoResponseDto.
     */
    override fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto> {
        return mqttService.sendSyncRequest(
            dto.userId.toString(),
            dto.action,
            dto
        ).map { Gson().fromJson(it, CallInfoResponseDto::class.java) }
    }
}
