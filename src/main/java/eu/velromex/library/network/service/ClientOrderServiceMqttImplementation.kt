/*
 * Sends client order requests through MqttService and turns the raw string replies into typed
 * results, completion signals or JSON event streams. Each request passes its userId as a string,
 * its action and the DTO itself to sendSyncRequest. The reply first goes through checkForError.
 * For Single results it is then parsed with a new Gson instance, and its ts is handed to
 * ServerTime before the object, or one list from it, is emitted. Completable requests keep only
 * the outcome, completion or error. Three listener methods subscribe through listen and parse each
 * message into a JsonElement.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import eu.velromex.library.di.VelroMexConfig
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
import eu.velromex.library.network.dto.history.FetchBlockedDriversResponseDto
import eu.velromex.library.network.dto.history.OrderHistoryResponseDto
import eu.velromex.library.network.dto.history.OrderHistoryItemResponseDto
import eu.velromex.library.network.dto.order.OrderWayPointsResponseDto
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps no fields besides the two constructor values, so nothing here ties one call to another.
 * Any order between requests, such as accepting a driver after an order request, is up to the
 * caller.
 */
class ClientOrderServiceMqttImplementation(private val mqttService: MqttService, private val velroMexConfig: VelroMexConfig) : ClientOrderService {


    // Requests over MQTT are not tracked, so this always reports no request in progress.
    override val requestInProgress: AtomicBoolean
        get() = AtomicBoolean(false)

    /**
     * The steps inside map run in order. If checkForError throws, Rx turns that into the Single's
     * error, and neither the Gson parse nor the server-time sync happens, so a rejected reply does
     * not reach ServerTime.
     */
    override fun sendOrderRequest(orderRequestDto: OrderRequestDto): Single<OrderRequestResponseDto> {
        return mqttService.sendSyncRequest(orderRequestDto.userId.toString(), orderRequestDto.action, orderRequestDto)
            .map { payload ->
                payload.checkForError(true, null)

                // A new Gson is built for every reply. A malformed payload makes fromJson throw,
                // and that also reaches the subscriber as the Single's error.
                val orderRequestResponseDto = Gson().fromJson(payload, OrderRequestResponseDto::class.java)
                // Server time is synced as a side effect before the value is emitted. Subscribers
                // therefore see a ServerTime that already reflects this reply's ts.
                ServerTime.syncWithServerTime(orderRequestResponseDto.ts)

                orderRequestResponseDto
            }
    }

    /**
     * ignoreElement drops whatever the map returns. Callers learn only whether the request
     * completed or failed, for example through an exception thrown by checkForError(false).
     */
    override fun sendOrderAcceptDriver(acceptDriverDto: AcceptDriverDto): Completable {
        return mqttService.sendSyncRequest(acceptDriverDto.userId.toString(), acceptDriverDto.action, acceptDriverDto)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Same shape as sendOrderAcceptDriver: the cancel DTO's userId and action select the request,
     * and the result is reduced to completion or error.
     */
    override fun sendOrderCancel(cancelOrderDto: CancelOrderDto): Completable {
        return mqttService.sendSyncRequest(cancelOrderDto.userId.toString(), cancelOrderDto.action, cancelOrderDto)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Subscribes to every topic under the user's evt level. For userId 42 the filter "42/evt/#"
     * matches "42/evt/status" and "42/evt/a/b", but not "42/evtnr/winnerDriverReport". Only this
     * listener forwards unsubscribeTopicOnTerminate; the other two use listen's default.
     */
    override fun listenForOrderStatus(userId: Long, unsubscribeTopicOnTerminate: Boolean): Flowable<JsonElement> {
        return mqttService
            .listen(userId.toString(), "$userId/evt/#", unsubscribeTopicOnTerminate)
            .map { payload ->
                payload.checkForError(false)
                // JsonParser.parseString throws on malformed JSON. Inside map that becomes
                // onError, which terminates the Flowable, so one bad message ends all later events
                // for this subscriber.
                JsonParser.parseString(payload)
            }
    }

    /**
     * Same check, parse and sync sequence as sendOrderRequest. It emits the whole
     * FetchOrderStatusResponseDto, including its ts.
     */
    override fun fetchOrderStatus(fosDto: FetchOrderStatusDto): Single<FetchOrderStatusResponseDto> {
        return mqttService.sendSyncRequest(fosDto.userId.toString(), fosDto.action, fosDto)
            .map { payload ->
                payload.checkForError(true, null)
                val fosResponseDto = Gson().fromJson(payload, FetchOrderStatusResponseDto::class.java)
                ServerTime.syncWithServerTime(fosResponseDto.ts)

                fosResponseDto
            }
    }

    /**
     * The topic filter is fixed and does not contain userId, so it is the same for every user.
     * userId still goes in as listen's first argument, and checkForError is called with no
     * arguments.
     */
    override fun observeCoreDisconnect(userId: Long): Flowable<JsonElement> {
        return mqttService
            .listen(userId.toString(), "0000000000/evt/#")
            .map { payload ->
                payload.checkForError()
                JsonParser.parseString(payload)
            }
    }


    /**
     * Typed request: error check, parse into FetchCanceledOrdersResponseDto, server-time sync,
     * then the whole object is emitted.
     */
    override fun fetchCanceledOrders(fcoDto: FetchCanceledOrdersDto): Single<FetchCanceledOrdersResponseDto> {
        return mqttService.sendSyncRequest(fcoDto.userId.toString(), fcoDto.action, fcoDto)

            .map { payload ->
                payload.checkForError(true, null)

                val fetchCanceledOrdersResponseDto = Gson().fromJson(payload, FetchCanceledOrdersResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchCanceledOrdersResponseDto.ts)

                fetchCanceledOrdersResponseDto
            }
    }

    override fun sendMessage(textMessageSendDto: TextMessageSendDto): Completable {
        // listenForResponse = false is passed explicitly here and in reviewOrder, releaseDriverNearby and
        // uploadSensorData. The other requests use MqttService's default, except getRoute, which
        // passes true.
        return mqttService.sendSyncRequest(textMessageSendDto.userId.toString(), textMessageSendDto.action, textMessageSendDto, listenForResponse = false)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Unlike sendMessage, this chat request keeps the default for listenForResponse. It emits a
     * parsed SendChatMessageResponseDto instead of only completing.
     */
    override fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto> {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto)
            .map { payload ->
                payload.checkForError(true, null)
                val sendChatMessageResponseDto = Gson().fromJson(payload, SendChatMessageResponseDto::class.java)
                ServerTime.syncWithServerTime(sendChatMessageResponseDto.ts)
                sendChatMessageResponseDto
            }
    }

    /**
     * A review yields no data to the caller. Only completion or an error from the request reaches
     * the subscriber.
     */
    override fun reviewOrder(orderReviewDto: OrderReviewDto): Completable {
        return mqttService.sendSyncRequest(orderReviewDto.userId.toString(), orderReviewDto.action, orderReviewDto, listenForResponse = false)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Callers receive only the orderHistory list, never the OrderHistoryResponseDto wrapper. The
     * wrapper's ts is used for the ServerTime sync and then dropped.
     */
    override fun fetchOrderHistory(orderHistoryRequestDto: OrderHistoryRequestDto): Single<List<OrderHistoryItemDto>> {
        return mqttService.sendSyncRequest(orderHistoryRequestDto.userId.toString(), orderHistoryRequestDto.action, orderHistoryRequestDto)
            .map { payload ->
                payload.checkForError(true, null)
                val orderHistoryResponseDto = Gson().fromJson(payload, OrderHistoryResponseDto::class.java)
                ServerTime.syncWithServerTime(orderHistoryResponseDto.ts)

                // The response is read through a safe call, yet ts was dereferenced on the line
                // before. So a null parse result fails at the ServerTime call, not here. A missing
                // orderHistory field gives an empty list.
                orderHistoryResponseDto?.orderHistory ?: emptyList()
            }
    }

    /**
     * Only the orderHistoryItem field is emitted, not the wrapper. Unlike the list-returning
     * fetches, there is no emptyList fallback, because the result is a single item.
     */
    override fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto> {
        return mqttService.sendSyncRequest(ohrDto.userId.toString(), ohrDto.action, ohrDto)
            .map { payload ->
                payload.checkForError(true, null)
                val orderHistoryItemResponseDto = Gson().fromJson<OrderHistoryItemResponseDto>(payload, OrderHistoryItemResponseDto::class.java)
                ServerTime.syncWithServerTime(orderHistoryItemResponseDto.ts)

                orderHistoryItemResponseDto?.orderHistoryItem
            }
    }

    override fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto): Single<List<WayPointDto>> {
        return mqttService.sendSyncRequest(orderWayPointsDto.userId.toString(), orderWayPointsDto.action, orderWayPointsDto)
            .map { payload ->
                payload.checkForError(true, null)
                val orderWayPointsDtoResponse = Gson().fromJson<OrderWayPointsResponseDto>(payload, OrderWayPointsResponseDto::class.java)
                ServerTime.syncWithServerTime(orderWayPointsDtoResponse.ts)

                // Only the waypoint list is returned to the caller (empty when the reply has none).
                // The timestamp from the same reply has already been applied to ServerTime.
                orderWayPointsDtoResponse?.wayPoints ?: emptyList()
            }
    }

    /**
     * Each list entry is an OrderDriverDto. blockDriver and unblockDriver return no data, so this
     * is the only method here that yields the blocked list.
     */
    override fun fetchBlockedDrivers(fbdDto: FetchBlockedDriversRequestDto): Single<List<OrderDriverDto>> {
        return mqttService.sendSyncRequest(fbdDto.userId.toString(), fbdDto.action, fbdDto)
            .map { payload ->
                payload.checkForError(true, null)
                val fetchBlockedDriversResponseDto = Gson().fromJson<FetchBlockedDriversResponseDto>(payload, FetchBlockedDriversResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchBlockedDriversResponseDto.ts)

                // Only the blocked drivers list is passed on from the response (empty when missing).
                fetchBlockedDriversResponseDto?.blockedDrivers ?: emptyList()
            }
    }

    /**
     * checkForError is called with no arguments here and in unblockDriver. The other Completable
     * requests pass false.
     */
    override fun blockDriver(bdDto: BlockDriverDto): Completable {
        return mqttService.sendSyncRequest(bdDto.userId.toString(), bdDto.action, bdDto)
            .map { payload ->
                payload.checkForError()
            }.ignoreElement()
    }

    /**
     * Counterpart of blockDriver for UnblockDriverDto. It completes or errors and emits no
     * payload.
     */
    override fun unblockDriver(udDto: UnblockDriverDto): Completable {
        return mqttService.sendSyncRequest(udDto.userId.toString(), udDto.action, udDto)
            .map { payload ->
                payload.checkForError()
            }.ignoreElement()
    }

    /**
     * The ETA reply is parsed directly into MatrixEtaDto, which carries its own ts. The whole
     * object is emitted after the sync.
     */
    override fun fetchDriverEta(frtdEtaDto: FetchRealTimeDriverEtaDto): Single<MatrixEtaDto> {
        return mqttService.sendSyncRequest(frtdEtaDto.userId.toString(), frtdEtaDto.action, frtdEtaDto)
            .map { payload ->
                payload.checkForError(true, null)
                val matrixEtaDto = Gson().fromJson<MatrixEtaDto>(payload, MatrixEtaDto::class.java)
                ServerTime.syncWithServerTime(matrixEtaDto.ts)

                matrixEtaDto
            }
    }

    /**
     * Emits the full nearby-drivers response. releaseDriverNearby is the matching Completable
     * request and passes listenForResponse = false.
     */
    override fun fetchDriversNearby(fdnDto: FetchDriversNearbyDto): Single<FetchDriversNearbyResponseDto> {
        return mqttService.sendSyncRequest(fdnDto.userId.toString(), fdnDto.action, fdnDto)
            .map { payload ->
                payload.checkForError(true, null)
                val driversNearbyDto = Gson().fromJson<FetchDriversNearbyResponseDto>(payload, FetchDriversNearbyResponseDto::class.java)
                ServerTime.syncWithServerTime(driversNearbyDto.ts)

                driversNearbyDto
            }
    }

    /**
     * Completes or errors only. The reply, if any, is checked with checkForError(false) and then
     * discarded by ignoreElement.
     */
    override fun releaseDriverNearby(rdnDto: ReleaseDriverNearbyDto): Completable {
        return mqttService.sendSyncRequest(rdnDto.userId.toString(), rdnDto.action, rdnDto, listenForResponse = false)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Same shape as releaseDriverNearby: false for both listenForResponse and checkForError, and
     * ignoreElement, so no payload is returned.
     */
    override fun uploadSensorData(sensorDataDto: SensorDataDto): Completable {
        return mqttService.sendSyncRequest(sensorDataDto.userId.toString(), sensorDataDto.action, sensorDataDto, listenForResponse = false)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Subscribes to one exact topic with no wildcard, so for userId 42 only
     * "42/evtnr/winnerDriverReport" matches. That topic falls outside listenForOrderStatus's
     * "42/evt/#" filter, because evtnr is a different level name from evt.
     */
    override fun listenForPrintEvents(userId: Long): Flowable<JsonElement> {
        return mqttService
            .listen(userId.toString(), "$userId/evtnr/winnerDriverReport")
            .map { payload ->
                payload.checkForError()
                JsonParser.parseString(payload)
            }
    }

    /**
     * Typed request that emits the whole FetchResumeOrderDetailsResponseDto after the usual error
     * check and ServerTime sync.
     */
    override fun fetchResumeOrderDetails(dto: FetchResumeOrderDetailsRequestDto): Single<FetchResumeOrderDetailsResponseDto> {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto)
            .map { payload ->
                payload.checkForError(true, null)
               val  fetchResumeOrderDetailsResponseDto = Gson().fromJson(payload, FetchResumeOrderDetailsResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchResumeOrderDetailsResponseDto.ts)
                fetchResumeOrderDetailsResponseDto
            }
    }

    /**
     * An onboard confirmation returns no data; only completion or an error reaches the caller.
     */
    override fun onBoardConfirmation(dto: OnBoardConfirmationDto): Completable {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Returns a Completable, so the reply is only passed through checkForError(false) and then
     * discarded. No value is emitted.
     */
    override fun fetchNextOrderStart(dto: FetchNextOrderStartDto): Completable {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto)
            .map { payload ->
                payload.checkForError(false)
            }.ignoreElement()
    }

    /**
     * Emits the whole OrderChatHistoryResponseDto, unlike fetchOrderHistory, which unwraps its
     * list.
     */
    override fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto> {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto)
            .map { payload ->
                payload.checkForError(true, null)
                val orderChatHistoryResponseDto = Gson().fromJson(payload, OrderChatHistoryResponseDto::class.java)
                ServerTime.syncWithServerTime(orderChatHistoryResponseDto.ts)

                orderChatHistoryResponseDto
            }
    }

    override fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto> {
        // This is the only request that passes listenForResponse = true explicitly.
        return mqttService.sendSyncRequest(routeDto.userId.toString(), routeDto.action, routeDto, listenForResponse = true)
            .map { payload ->
                payload.checkForError(true, null)
                // Parsed and synced like the other typed requests. The emitted RouteResponseDto
                // still holds the ts that was just applied to ServerTime.
                val routeResponseDto = Gson().fromJson(payload, RouteResponseDto::class.java)
                ServerTime.syncWithServerTime(routeResponseDto.ts)

                routeResponseDto
            }
    }

}
