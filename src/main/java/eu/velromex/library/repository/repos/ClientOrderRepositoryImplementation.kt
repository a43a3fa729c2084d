/*
 * Adapts the client's order operations to the network service and converts the service's response
 * DTOs into repository models. Each method reads the stored account for the user id, builds a
 * request DTO, calls the matching service method and maps the result. Push listeners for order
 * status and print events, and the interval-based pollers for status and canceled orders, all
 * consult the shared loginInProgress flag and drop items or ticks while it is set. The pollers
 * also skip ticks while the service reports a request in flight. Errors that shouldThrow treats as
 * non-fatal are turned into empty streams instead of being passed on.
 */
package eu.velromex.library.repository.repos

import android.content.Context
import android.location.Location

import eu.velromex.library.network.dto.chat.OrderChatHistoryRequestDto
import eu.velromex.library.network.dto.chat.SendChatMessageRequestDto
import eu.velromex.library.network.dto.history.BlockDriverDto
import eu.velromex.library.network.dto.history.FetchBlockedDriversRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.UnblockDriverDto
import eu.velromex.library.network.dto.keepalive.FetchCanceledOrdersDto
import eu.velromex.library.network.dto.keepalive.FetchDriversNearbyDto
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusDto
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusResponseDto
import eu.velromex.library.network.dto.keepalive.ReleaseDriverNearbyDto
import eu.velromex.library.network.dto.order.AcceptDriverDto
import eu.velromex.library.network.dto.order.CancelOrderDto
import eu.velromex.library.network.dto.order.FetchNextOrderStartDto
import eu.velromex.library.network.dto.order.FetchRealTimeDriverEtaDto
import eu.velromex.library.network.dto.order.FetchResumeOrderDetailsRequestDto
import eu.velromex.library.network.dto.order.MatrixEtaDto
import eu.velromex.library.network.dto.order.OnBoardConfirmationDto
import eu.velromex.library.network.dto.order.OrderReviewDto
import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.dto.order.TextMessageSendDto
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.ChatMessageUploadState
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.history.toOrderHistoryItem
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.CanceledOrdersResponse
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.MatrixEta
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderRequestResponse
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderStatus
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.SensorData
import eu.velromex.library.repository.model.order.WayPoint
import eu.velromex.library.repository.model.order.WinnerDriver
import eu.velromex.library.repository.model.order.toCanceledOrdersResponse
import eu.velromex.library.repository.model.order.toDriversNearby
import eu.velromex.library.repository.model.order.toMatrixEta
import eu.velromex.library.repository.model.order.toOrderDetails
import eu.velromex.library.repository.model.order.toOrderDriver
import eu.velromex.library.repository.model.order.toOrderRequestDto
import eu.velromex.library.repository.model.order.toOrderRequestResponse
import eu.velromex.library.repository.model.order.toOrderStatus
import eu.velromex.library.repository.model.order.toPendingMessage
import eu.velromex.library.repository.model.order.toRouteDto
import eu.velromex.library.repository.model.order.toSensorDataDto
import eu.velromex.library.repository.model.order.toWayPoint
import eu.velromex.library.repository.model.order.toAddressDto
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.toVoucherDto
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Keeps no state apart from loginInProgress. The account is read again on every call, so changes
 * in storage only reach streams built after the change. Values such as userId and pollInterval are
 * captured when a stream is assembled.
 */
open class ClientOrderRepositoryImplementation(
    private val clientOrderService: ClientOrderService,
    private val clientAccountStorage: ClientAccountStorage,
    private val locationService: LocationService
) : ClientOrderRepository {

    /**
     * Read per item and per tick by fetchOrderStatus, fetchOrderStatusSync and
     * fetchCanceledOrdersSync, so toggling it affects streams that are already running. While it
     * is true, items and ticks are discarded rather than buffered.
     */
    override var loginInProgress: Boolean = false

    /**
     * Because the two sources are concatenated, the live updates are subscribed only after the
     * last-known-location Single succeeds. An error from that Single terminates the whole stream
     * before any live update arrives.
     */
    override fun getLocationUpdates(context: Context): Flowable<Location> {

        val locUpdate = clientAccountStorage.readAccount().locationUpdate

        val locationUpdates = if (locUpdate == null) {
            locationService.getLocationUpdates()
        } else {
            // When stored location settings exist, both minDistance and minTime are
            // force-unwrapped. A null in either throws NullPointerException here, while the
            // Flowable is being built, and not as a stream error. With no stored settings the
            // service's default update parameters are used.
            locationService.getLocationUpdates(locUpdate.minDistance!!.toFloat(), locUpdate.minTime!!.toLong())
        }

        // initially report last location before waiting for new one
        return Flowable.concat(
            locationService.getLastKnownLocation().toFlowable(),
            locationUpdates.subscribeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun getLastKnownLocation(context: Context): Single<Location> =
        locationService.getLastKnownLocation()

    /**
     * A missing user id is sent as 0. Only the first broadcast group's group value becomes
     * eligibleCompanies; a null or empty group list sends null.
     */
    override fun sendOrderRequest(orderRequest: OrderRequest): Single<OrderRequestResponse> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        val broadcastGroup = clientAccountStorage.readAccount().broadcastGroups?.firstOrNull()?.group
        return clientOrderService.sendOrderRequest(
            orderRequest.toOrderRequestDto().also {
                it.userId = userId
                it.eligibleCompanies = broadcastGroup
            }
        ).map {
            it.toOrderRequestResponse()
        }
    }

    /**
     * Chooses the broadcast group by payment method: Cash uses the first stored group, and every
     * other method uses the second. For example, with groups [A, B] and a card order, the request
     * carries B.group, B.name, and a payment method reset to the string form of PaymentType.Cash.
     * With only one stored group, non-cash orders get null for both group fields.
     */
    override fun sendOrderRequestTestAirportKiosk(orderRequest: OrderRequest):
            Single<OrderRequestResponse> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        val cashGroup = clientAccountStorage.readAccount().broadcastGroups?.firstOrNull()?.group
        val cashGroupName = clientAccountStorage.readAccount().broadcastGroups?.firstOrNull()?.name
        val nonCashGroup = clientAccountStorage.readAccount().broadcastGroups?.getOrNull(1)?.group
        val nonCashGroupName = clientAccountStorage.readAccount().broadcastGroups?.getOrNull(1)?.name
        val thirdGroup = clientAccountStorage.readAccount().broadcastGroups?.getOrNull(2)?.group
        val thirdGroupName = clientAccountStorage.readAccount().broadcastGroups?.getOrNull(2)?.name

        return clientOrderService.sendOrderRequest(
            orderRequest.toOrderRequestDto().also {
                it.userId = userId
                if (orderRequest.paymentMethod == PaymentType.Cash) {
                    it.eligibleCompanies = cashGroup
                    it.broadcastGroup = cashGroupName
                } else {
                    it.eligibleCompanies = nonCashGroup
                    it.broadcastGroup = nonCashGroupName
                    // Overwrites the payment method that toOrderRequestDto copied from the
                    // request, so every non-cash order leaves here labelled as cash.
                    it.paymentMethod = PaymentType.Cash.toString()
                }
            }
        ).map {
            it.toOrderRequestResponse()
        }
    }

    override fun sendOrderAcceptDriver(requestId: Long, driverId: Long): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.sendOrderAcceptDriver(
            AcceptDriverDto(
                requestId = requestId,
                driverId = driverId,
                userId = userId
            )
        )
    }

    /**
     * A null reason is passed through unchanged. The Completable is the service's own, so it only
     * runs on subscription.
     */
    override fun sendOrderCancel(requestId: Long, reason: String?): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.sendOrderCancel(
            CancelOrderDto(
                requestId = requestId,
                reason = reason,
                userId = userId
            )
        )
    }

    /**
     * Unlike most methods here, a missing user id is reported as an error instead of falling back
     * to 0. The userId is captured once, and unsubscribeTopicOnTerminate is handed to the service
     * listener unchanged.
     */
    override fun fetchOrderStatus(
        requestId: Long,
        unsubscribeTopicOnTerminate: Boolean
    ): Flowable<OrderStatus> {
        val userId = clientAccountStorage.readAccount().userId
        return if (userId != null) {
            clientOrderService.listenForOrderStatus(userId, unsubscribeTopicOnTerminate)
                .filter { !loginInProgress }
                .map { it.toPendingMessage() }
                .map {
                    // Replaces whatever timestamp the message carried with the ServerTime reading
                    // at receipt, so ts reflects arrival time.
                    it.ts = ServerTime.currentTimeSeconds()
                    it
                }
                // messages without a request id are accepted for any order
                .filter {
                    (it is FetchOrderStatusResponseDto &&
                            (it.requestId == null || it.requestId == requestId)) ||
                            (it is ChatMessage && (it.requestId == null || it.requestId == requestId))
                }
                .map {
                    // The cast in the else branch holds because the filter above only lets status
                    // responses and chat messages through. Any other pending-message kind is
                    // dropped before this point.
                    when (it) {
                        is ChatMessage -> {
                            it.chatMessageUploadState = ChatMessageUploadState.Uploaded
                            // A chat message is wrapped in an OrderStatus with state Unknown, so
                            // subscribers must check chatMessage rather than rely on the state.
                            // The message is marked Uploaded because it came from the server.
                            OrderStatus(OrderState.Unknown, chatMessage = it)
                        }
                        else ->
                            (it as FetchOrderStatusResponseDto).toOrderStatus()
                    }
                }
                .onErrorResumeNext { t: Throwable ->
                    if (t.shouldThrow()) Flowable.error(t) else Flowable.empty()
                }
        } else {
            // Emitted on subscription without contacting the service.
            Flowable.error(MissingLoginDetailsException)
        }
    }

    /**
     * Polls the status endpoint instead of listening for pushes. Each tick issues one request and
     * maps the response with toOrderStatus.
     */
    override fun fetchOrderStatusSync(requestId: Long): Flowable<OrderStatus> {
        val userId = clientAccountStorage.readAccount().userId
        return if (userId != null) {
            // Read once, when the stream is built; a later change in storage does not alter the
            // running interval.
            val pollInterval = clientAccountStorage.readAccount().pollInterval
            // The first tick comes after 2 seconds, then every pollInterval seconds, or every 2
            // seconds when no interval is stored. For example, pollInterval 5 gives ticks at 2, 7
            // and 12 seconds. flatMap does not wait for a previous request, so a slow response can
            // overlap the next tick unless requestInProgress is set.
            Flowable.interval(2, pollInterval?.toLong() ?: 2L, TimeUnit.SECONDS)
                .filter { !loginInProgress }
                .filter { !clientOrderService.requestInProgress.get() }
                .flatMap {
                    // Errors are handled per request. A non-fatal one only drops this tick, while
                    // one that shouldThrow accepts terminates the whole polling stream.
                    clientOrderService.fetchOrderStatus(
                        FetchOrderStatusDto(
                            requestId,
                            userId
                        )
                    ).toFlowable()
                        // drop errors that should not be thrown
                        .onErrorResumeNext { t: Throwable ->
                            if (t.shouldThrow()) Flowable.error(t) else Flowable.empty()
                        }
                        .map {
                            it.toOrderStatus()
                        }
                }
        } else {
            Flowable.error(MissingLoginDetailsException)
        }
    }

    /**
     * Polls on a fixed schedule: first after 2 seconds, then every 10 seconds. The
     * seenCanceledOrders list is captured once and sent unchanged on every tick, so the caller
     * must call again to report newly seen orders.
     */
    override fun fetchCanceledOrdersSync(seenCanceledOrders: List<Long>): Flowable<CanceledOrdersResponse> {
        val userId = clientAccountStorage.readAccount().userId
        return if (userId != null) {
            Flowable.interval(2, 10L, TimeUnit.SECONDS)
                .filter { !loginInProgress }
                .filter { !clientOrderService.requestInProgress.get() }
                .flatMap {
                    // As in fetchOrderStatusSync, a non-fatal error skips only this tick, and one
                    // that shouldThrow accepts ends the poll.
                    clientOrderService.fetchCanceledOrders(
                        FetchCanceledOrdersDto(
                            userId,
                            seenCanceledOrders
                        )
                    ).toFlowable()
                        // drop errors that should not be thrown
                        .onErrorResumeNext { t: Throwable ->
                            if (t.shouldThrow()) Flowable.error(t) else Flowable.empty()
                        }
                        .map {
                            it.toCanceledOrdersResponse()
                        }
                }
        } else {
            Flowable.error(MissingLoginDetailsException)
        }
    }

    /**
     * A missing user id is sent as 0.
     */
    override fun sendMessage(message: String): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        // type is always 1 for messages sent from this client.
        return clientOrderService.sendMessage(
            TextMessageSendDto(
                payload = message,
                userId = userId,
                type = 1
            )
        )
    }

    /**
     * The account user id fills two positional fields of the request. transferId may be null and
     * is passed as given. The Single emits the messageId from the service's response.
     */
    override fun sendChatMessage(
        requestId: Long,
        transferId: Long?,
        driverId: Long,
        message: String
    ): Single<Int> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.sendChatMessage(
            SendChatMessageRequestDto(
                userId,
                requestId,
                transferId,
                userId,
                driverId,
                message
            )
        ).map { it.messageId }
    }

    /**
     * Rating, comment and tips are forwarded without range checks here.
     */
    override fun reviewOrder(
        requestId: Long,
        rating: Int,
        comment: String,
        tips: Int
    ): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.reviewOrder(
            OrderReviewDto(
                requestId = requestId,
                comment = comment,
                rating = rating,
                tips = tips,
                userId = userId
            )
        )
    }

    /**
     * Requests one page by index range. fetchLastOrders uses the same endpoint but sets limit
     * instead of the indices.
     */
    override fun fetchOrderHistory(startIndex: Int, stopIndex: Int): Single<List<OrderHistoryItem>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchOrderHistory(
            OrderHistoryRequestDto(
                startIdx = startIndex,
                stopIdx = stopIndex,
                userId = userId
            )
        ).map { it.map { it.toOrderHistoryItem() } }
    }

    /**
     * Fetches a single history entry by request id and converts it with the same mapper as the
     * list calls.
     */
    override fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchOrdersHistoryItem(
            OrderHistoryItemRequestDto(
                requestId = requestId,
                userId = userId
            )
        ).map { it.toOrderHistoryItem() }
    }

    /**
     * Leaves startIdx and stopIdx at the DTO's defaults and sends only the limit. Results are
     * converted item by item in the order the service returns them.
     */
    override fun fetchLastOrders(limit: Int): Single<List<OrderHistoryItem>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchOrderHistory(
            OrderHistoryRequestDto(
                limit = limit,
                userId = userId
            )
        ).map { it.map { it.toOrderHistoryItem() } }
    }

    /**
     * Waypoints keep the service's order.
     */
    override fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchOrderWayPoints(
            OrderWayPointsDto(
                requestId = requestId,
                userId = userId
            )
        ).map { it.map { it.toWayPoint() } }
    }

    /**
     * Each returned driver is converted with toOrderDriver; an empty response gives an empty list.
     */
    override fun fetchBlockedDrivers(): Single<List<OrderDriver>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchBlockedDrivers(
            FetchBlockedDriversRequestDto(
                userId
            )
        ).map { it.map { it.toOrderDriver() } }
    }

    /**
     * Takes Int ids, unlike the Long request ids used by the other order calls. They are placed in
     * the DTO as given.
     */
    override fun blockDriver(driverId: Int, requestId: Int): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.blockDriver(
            BlockDriverDto(
                userId = userId,
                driverId = driverId,
                requestId = requestId
            )
        )
    }

    /**
     * Needs only the driver id and the user id; no request id is sent.
     */
    override fun unblockDriver(driverId: Int): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.unblockDriver(
            UnblockDriverDto(
                userId, driverId
            )
        )
    }

    /**
     * Any error from the service, fatal or not, is replaced by a zero ETA, MatrixEtaDto(0.0, 0.0).
     * Callers therefore always receive a value and cannot tell a failure from a zero estimate. A
     * null startTs is sent as a null forTs.
     */
    override fun fetchDriverEta(startAddress: Address, endAddress: Address, startTs: Int?): Single<MatrixEta> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchDriverEta(
            FetchRealTimeDriverEtaDto(
                pickup = startAddress.toAddressDto(),
                destination = endAddress.toAddressDto(),
                forTs = startTs,
                userId = userId
            )
        ).onErrorReturnItem(MatrixEtaDto(0.0, 0.0))
            .map { it.toMatrixEta() }
    }

    /**
     * Stops are converted in list order, and an absent voucher is sent as null.
     */
    override fun fetchDriversNearby(
        pickup: Address,
        destination: Address,
        stops: List<Address>,
        paymentMethod: String,
        voucher: Voucher?
    ): Single<DriversNearby> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchDriversNearby(
            FetchDriversNearbyDto(
                pickup = pickup.toAddressDto(),
                destination = destination.toAddressDto(),
                stops = stops.map { it.toAddressDto() },
                paymentMethod = paymentMethod,
                voucher = voucher?.toVoucherDto(),
                userId = userId
            )
        ).map { it.toDriversNearby() }
    }

    /**
     * Sends only the user id.
     */
    override fun releaseDriverNearby(): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.releaseDriverNearby(
            ReleaseDriverNearbyDto(
                userId = userId
            )
        )
    }

    /**
     * The converted DTO has its userId set before sending, because toSensorDataDto does not take
     * it.
     */
    override fun uploadSensorData(sensorData: SensorData): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.uploadSensorData(
            sensorData.toSensorDataDto().apply {
                this.userId = userId
            }
        )
    }

    /**
     * Unlike fetchOrderStatus, a missing user id falls back to 0 here instead of producing an
     * error. Messages are stamped with the receipt time, and anything other than a WinnerDriver is
     * discarded. A non-fatal error completes the stream, so subscribers must resubscribe to keep
     * listening.
     */
    override fun listenForPrintEvents(): Flowable<WinnerDriver> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.listenForPrintEvents(userId)
            .map { it.toPendingMessage() }
            .map {
                // also returns the same message object, so the stamp is applied in place.
                it.also {
                    it.ts = ServerTime.currentTimeSeconds()
                }
            }
            .filter { it is WinnerDriver }
            .map { it as WinnerDriver }
            .onErrorResumeNext { t: Throwable ->
                if (t.shouldThrow()) Flowable.error(t) else Flowable.empty()
            }
    }

    /**
     * Only the nested orderDetails of the response is kept and converted.
     */
    override fun fetchResumeOrderDetails(): Single<OrderDetails> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchResumeOrderDetails(
            FetchResumeOrderDetailsRequestDto(
                userId
            )
        ).map { it.orderDetails.toOrderDetails() }
    }

    /**
     * Sends the user id together with the order's request id.
     */
    override fun onBoardConfirmation(requestId: Long): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.onBoardConfirmation(
            OnBoardConfirmationDto(
                userId = userId,
                requestId = requestId
            )
        )
    }

    /**
     * Completes without a value; any effect lies on the service side.
     */
    override fun fetchNextOrderStart(): Completable {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchNextOrderStart(
            FetchNextOrderStartDto(
                userId = userId
            )
        )
    }

    /**
     * The index range is forwarded positionally after the user and request ids. Messages keep the
     * service's order.
     */
    override fun fetchOrderChatHistory(requestId: Long, startIdx: Int, stopIdx: Int): Single<List<ChatMessage>> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.fetchOrderChatHistory(
            OrderChatHistoryRequestDto(userId, requestId, startIdx, stopIdx)
        ).map { it.chatMessages.map { it.toChatMessage() } }
    }

    /**
     * The user id is set on the converted route DTO before sending. The response is turned back
     * into text and parsed with DirectionsResponse.fromJson, so its toString must yield JSON that
     * the parser accepts.
     */
    override fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> {
        val userId = clientAccountStorage.readAccount().userId ?: 0L
        return clientOrderService.getRoute(
            routeOptions.toRouteDto()
                .apply {
                    this.userId = userId
                }
        ).map {
            DirectionsResponse.fromJson(it.response.toString())
        }
    }
}
