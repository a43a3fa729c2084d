/*
 * Declares the client's order operations against the backend: placing, cancelling and reviewing
 * orders, choosing and blocking drivers, routes and ETAs, history, chat, way points and sensor
 * uploads. Calls that expect a response body return an RxJava Single carrying the response DTO.
 * Calls where only success or failure matters return a Completable. Pushed updates such as order
 * status, print events and core disconnects come back as Flowable streams of untyped JsonElement
 * keyed by the user id, so subscribers do their own field mapping. One shared AtomicBoolean is
 * exposed alongside the calls.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.chat.OrderChatHistoryRequestDto
import eu.velromex.library.network.dto.chat.OrderChatHistoryResponseDto
import eu.velromex.library.network.dto.chat.SendChatMessageRequestDto
import eu.velromex.library.network.dto.chat.SendChatMessageResponseDto
import eu.velromex.library.network.dto.history.BlockDriverDto
import eu.velromex.library.network.dto.history.FetchBlockedDriversRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.UnblockDriverDto
import eu.velromex.library.network.dto.keepalive.FetchCanceledOrdersDto
import eu.velromex.library.network.dto.keepalive.FetchCanceledOrdersResponseDto
import eu.velromex.library.network.dto.keepalive.FetchDriversNearbyDto
import eu.velromex.library.network.dto.keepalive.FetchDriversNearbyResponseDto
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusDto
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusResponseDto
import eu.velromex.library.network.dto.keepalive.ReleaseDriverNearbyDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.login.OrderDriverDto
import eu.velromex.library.network.dto.order.AcceptDriverDto
import eu.velromex.library.network.dto.order.CancelOrderDto
import eu.velromex.library.network.dto.order.FetchNextOrderStartDto
import eu.velromex.library.network.dto.order.FetchRealTimeDriverEtaDto
import eu.velromex.library.network.dto.order.FetchResumeOrderDetailsRequestDto
import eu.velromex.library.network.dto.order.FetchResumeOrderDetailsResponseDto
import eu.velromex.library.network.dto.order.MatrixEtaDto
import eu.velromex.library.network.dto.order.OnBoardConfirmationDto
import eu.velromex.library.network.dto.order.OrderRequestDto
import eu.velromex.library.network.dto.order.OrderRequestResponseDto
import eu.velromex.library.network.dto.order.OrderReviewDto
import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.dto.order.RouteRequestDto
import eu.velromex.library.network.dto.order.RouteResponseDto
import eu.velromex.library.network.dto.order.TextMessageSendDto
import eu.velromex.library.network.dto.order.WayPointDto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

interface ClientOrderService {

    /**
     * A shared flag. Because it is an AtomicBoolean, compareAndSet(false, true) succeeds for only
     * one caller at a time. A caller that claims it has to reset it to false, or every later claim
     * fails.
     */
    val requestInProgress : AtomicBoolean

    /**
     * The only call here that creates an order; the returned DTO is what callers get back from
     * that request.
     */
    fun sendOrderRequest(orderRequestDto: OrderRequestDto): Single<OrderRequestResponseDto>
    fun sendOrderCancel(cancelOrderDto: CancelOrderDto): Completable
    fun sendOrderAcceptDriver(acceptDriverDto: AcceptDriverDto): Completable
    /**
     * Route computation is a request/response call, unlike the streaming listeners below.
     */
    fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto>
    /**
     * Emits raw JsonElement values, so each consumer decides which fields mean a disconnect.
     */
    fun observeCoreDisconnect(userId: Long): Flowable<JsonElement>
    /**
     * The default lives in the interface, and Kotlin forbids overrides from redefining it, so a
     * caller that omits the argument always passes true.
     */
    fun listenForOrderStatus(userId: Long, unsubscribeTopicOnTerminate: Boolean = true): Flowable<JsonElement>
    fun listenForPrintEvents(userId: Long): Flowable<JsonElement>
    /**
     * A one-shot status query, in contrast to the stream from listenForOrderStatus.
     */
    fun fetchOrderStatus(fosDto: FetchOrderStatusDto): Single<FetchOrderStatusResponseDto>
    fun reviewOrder(orderReviewDto: OrderReviewDto): Completable
    /**
     * Returns the whole list in one emission; fetchOrdersHistoryItem below fetches a single entry.
     */
    fun fetchOrderHistory(orderHistoryRequestDto: OrderHistoryRequestDto): Single<List<OrderHistoryItemDto>>
    fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto>
    fun fetchDriversNearby(fdnDto: FetchDriversNearbyDto): Single<FetchDriversNearbyResponseDto>
    /**
     * A Completable, so callers learn only whether the release went through.
     */
    fun releaseDriverNearby(rdnDto: ReleaseDriverNearbyDto): Completable
    fun fetchDriverEta(frtdEtaDto: FetchRealTimeDriverEtaDto): Single<MatrixEtaDto>
    fun blockDriver(bdDto: BlockDriverDto): Completable
    fun unblockDriver(udDto: UnblockDriverDto): Completable
    /**
     * Blocked drivers come back as OrderDriverDto objects, the same type used for login-side
     * driver data.
     */
    fun fetchBlockedDrivers(fbdDto: FetchBlockedDriversRequestDto): Single<List<OrderDriverDto>>
    fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto>
    /**
     * Returns a response DTO, while sendMessage below only signals completion.
     */
    fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto>
    fun sendMessage(textMessageSendDto: TextMessageSendDto): Completable
    fun fetchCanceledOrders(fcoDto: FetchCanceledOrdersDto): Single<FetchCanceledOrdersResponseDto>
    fun onBoardConfirmation(dto: OnBoardConfirmationDto): Completable
    fun uploadSensorData(sensorDataDto: SensorDataDto): Completable
    fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto): Single<List<WayPointDto>>
    /**
     * Despite its name this returns a Completable, so callers get no data from it.
     */
    fun fetchNextOrderStart(dto: FetchNextOrderStartDto): Completable
    /**
     * Resume details arrive as one DTO through a Single.
     */
    fun fetchResumeOrderDetails(dto: FetchResumeOrderDetailsRequestDto): Single<FetchResumeOrderDetailsResponseDto>
}
