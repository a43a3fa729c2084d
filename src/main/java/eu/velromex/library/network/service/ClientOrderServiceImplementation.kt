/*
 * Sends client order requests over the TCP connection held in TcpService and turns the replies
 * into typed results. Each call that reaches the network hands its DTO to TcpService.sendRequest
 * and then, inside map, runs checkForError on the reply, tagged with that DTO's action. Calls that
 * return data parse the reply with Gson and pass its ts field to ServerTime.syncWithServerTime, so
 * every parsed reply also moves the client's server clock. Calls that return Completable drop the
 * reply body and report only success or failure. The progress flag lives on TcpService, not in
 * this class.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.JsonElement

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.chat.OrderChatHistoryRequestDto
import eu.velromex.library.network.dto.chat.OrderChatHistoryResponseDto
import eu.velromex.library.network.dto.chat.SendChatMessageRequestDto
import eu.velromex.library.network.dto.chat.SendChatMessageResponseDto
import eu.velromex.library.network.dto.history.BlockDriverDto
import eu.velromex.library.network.dto.history.FetchBlockedDriversRequestDto
import eu.velromex.library.network.dto.history.FetchBlockedDriversResponseDto
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.network.dto.history.OrderHistoryItemRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryItemResponseDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryResponseDto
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
import eu.velromex.library.network.dto.order.OrderWayPointsResponseDto
import eu.velromex.library.network.dto.order.RouteRequestDto
import eu.velromex.library.network.dto.order.RouteResponseDto
import eu.velromex.library.network.dto.order.TextMessageSendDto
import eu.velromex.library.network.dto.order.WayPointDto
import eu.velromex.library.network.tcp.TcpService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps no request state of its own. Because tcpService is a public val, callers can reach the
 * same connection that this class sends on.
 */
class ClientOrderServiceImplementation(
    val tcpService: TcpService,
    private val velroMexConfig: VelroMexConfig
): ClientOrderService {
    /**
     * The flag is read from TcpService's companion, so every instance of this class returns the
     * same AtomicBoolean rather than one per request.
     */
    override val requestInProgress: AtomicBoolean
        get() = TcpService.inProgress

    /**
     * Places an order. The reply is checked with the flag set to true and then parsed into
     * OrderRequestResponseDto. The server clock is synced inside also, so the caller receives that
     * same object after its ts has been applied.
     */
    override fun sendOrderRequest(orderRequestDto: OrderRequestDto): Single<OrderRequestResponseDto> {
        return tcpService.sendRequest(orderRequestDto).map {
            // checkForError runs before Gson, so if it throws, the Single fails and neither the
            // parse nor the clock sync happens.
            it.checkForError(true, action = orderRequestDto.action)
            Gson().fromJson(it, OrderRequestResponseDto::class.java).also { orderRequestResponseDto ->
                ServerTime.syncWithServerTime(orderRequestResponseDto.ts)
            }
        }
    }

    /**
     * Accepts a driver. ignoreElement discards the map result, so the Completable reports only
     * whether the send and checkForError succeeded. The reply body is never parsed.
     */
    override fun sendOrderAcceptDriver(acceptDriverDto: AcceptDriverDto): Completable {
        return tcpService.sendRequest(acceptDriverDto).map {
            it.checkForError(false, action = acceptDriverDto.action)
        }.ignoreElement()
    }

    /**
     * Follows the same shape as sendOrderAcceptDriver: the flag is false, the body is dropped, and
     * only completion or error reaches the caller.
     */
    override fun sendOrderCancel(cancelOrderDto: CancelOrderDto): Completable {
        return tcpService.sendRequest(cancelOrderDto).map {
            it.checkForError(false, action = cancelOrderDto.action)
        }.ignoreElement()
    }

    override fun listenForOrderStatus(userId: Long, unsubscribeTopicOnTerminate: Boolean): Flowable<JsonElement> {
        return Flowable.never()
    }

    /**
     * Fetches order status with trackProgress set to false, unlike the calls that rely on
     * sendRequest's default. The parsed reply still resyncs the server clock each time this runs.
     */
    override fun fetchOrderStatus(fosDto: FetchOrderStatusDto): Single<FetchOrderStatusResponseDto> {
        return tcpService.sendRequest(fosDto, trackProgress = false).map {
            it.checkForError(true, action = fosDto.action)
            Gson().fromJson(it, FetchOrderStatusResponseDto::class.java).also { fetchOrderStatusResponseDto ->
                ServerTime.syncWithServerTime(fetchOrderStatusResponseDto.ts)
            }
        }
    }

    override fun observeCoreDisconnect(userId: Long): Flowable<JsonElement> {
        return Flowable.never()
    }

    /**
     * Works like fetchOrderStatus: trackProgress is off, the reply is checked with true and parsed
     * into FetchCanceledOrdersResponseDto, and its ts is synced.
     */
    override fun fetchCanceledOrders(fcoDto: FetchCanceledOrdersDto): Single<FetchCanceledOrdersResponseDto> {
        return tcpService.sendRequest(fcoDto, trackProgress = false).map {
            it.checkForError(true, action = fcoDto.action)
            Gson().fromJson(it, FetchCanceledOrdersResponseDto::class.java).also { orderRequestResponseDto ->
                ServerTime.syncWithServerTime(orderRequestResponseDto.ts)
            }
        }
    }

    /**
     * Sends a text message as fire-and-forget. false is passed positionally as sendRequest's
     * second argument, and the reply is only checked, never parsed.
     */
    override fun sendMessage(textMessageSendDto: TextMessageSendDto): Completable {
        return tcpService.sendRequest(textMessageSendDto, false).map {
            it.checkForError(false, action = textMessageSendDto.action)
        }.ignoreElement()
    }

    override fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto> {
        return Single.never()
    }

    /**
     * Submits a review. checkForError is called without the boolean, so its default applies;
     * blockDriver and unblockDriver do the same.
     */
    override fun reviewOrder(orderReviewDto: OrderReviewDto): Completable {
        return tcpService.sendRequest(orderReviewDto).map {
            it.checkForError(action = orderReviewDto.action)
        }.ignoreElement()
    }

    override fun fetchOrderHistory(orderHistoryRequestDto: OrderHistoryRequestDto): Single<List<OrderHistoryItemDto>> {
        return tcpService.sendRequest(orderHistoryRequestDto).map {
            it.checkForError(true, action = orderHistoryRequestDto.action)
            // The server time is synced from the parsed object before orderHistory is read, so a
            // reply without the list still updates the clock and gives an empty list.
            Gson().fromJson(it, OrderHistoryResponseDto::class.java).also { orderHistoryResponseDto ->
                ServerTime.syncWithServerTime(orderHistoryResponseDto.ts)
            }?.orderHistory ?: emptyList()
        }
    }

    /**
     * Fetches one history entry. The reply is checked, parsed into OrderHistoryItemResponseDto and
     * its ts synced, and the nested orderHistoryItem, not the wrapper, is what the Single emits.
     */
    override fun fetchOrdersHistoryItem(ohrDto: OrderHistoryItemRequestDto): Single<OrderHistoryItemDto> {
        return tcpService.sendRequest(ohrDto).map {
            it.checkForError(true, action = ohrDto.action)
            Gson().fromJson(it, OrderHistoryItemResponseDto::class.java).also { fetOrderHistoryItemResponseDto ->
                ServerTime.syncWithServerTime(fetOrderHistoryItemResponseDto.ts)
            }?.orderHistoryItem
        }
    }

    override fun fetchOrderWayPoints(orderWayPointsDto: OrderWayPointsDto): Single<List<WayPointDto>> {
        return tcpService.sendRequest(orderWayPointsDto).map {
            it.checkForError(true, action = orderWayPointsDto.action)
            // A null wayPoints field (an order without waypoints) gives an empty list.
            Gson().fromJson(it, OrderWayPointsResponseDto::class.java).also { orderWayPointsResponseDto ->
                ServerTime.syncWithServerTime(orderWayPointsResponseDto.ts)
            }?.wayPoints ?: emptyList()
        }
    }

    /**
     * Has the same shape as fetchOrderWayPoints: the list is unwrapped from the response object
     * after the clock sync.
     */
    override fun fetchBlockedDrivers(fbdDto: FetchBlockedDriversRequestDto): Single<List<OrderDriverDto>> {
        return tcpService.sendRequest(fbdDto).map {
            it.checkForError(true, action = fbdDto.action)
            // A null blockedDrivers field gives an empty list.
            Gson().fromJson(it, FetchBlockedDriversResponseDto::class.java).also { fetchBlockedDriversResponseDto ->
                ServerTime.syncWithServerTime(fetchBlockedDriversResponseDto.ts)
            }?.blockedDrivers ?: emptyList()
        }
    }

    /**
     * Blocks a driver. As with unblockDriver below, success means only that the send and the
     * default-flag error check both passed.
     */
    override fun blockDriver(bdDto: BlockDriverDto): Completable {
        return tcpService.sendRequest(bdDto).map {
            it.checkForError(action = bdDto.action)
        }.ignoreElement()
    }

    override fun unblockDriver(udDto: UnblockDriverDto): Completable {
        return tcpService.sendRequest(udDto).map {
            it.checkForError(action = udDto.action)
        }.ignoreElement()
    }

    /**
     * Unlike the list calls, the whole reply is the result. It is parsed straight into
     * MatrixEtaDto, and that object's own ts drives the clock sync.
     */
    override fun fetchDriverEta(frtdEtaDto: FetchRealTimeDriverEtaDto): Single<MatrixEtaDto> {
        return tcpService.sendRequest(frtdEtaDto).map {
            it.checkForError(true, action = frtdEtaDto.action)
            Gson().fromJson(it, MatrixEtaDto::class.java).also { matrixEtaDto ->
                ServerTime.syncWithServerTime(matrixEtaDto.ts)
            }
        }
    }

    /**
     * Works like fetchDriverEta but parses into FetchDriversNearbyResponseDto. It uses
     * sendRequest's default for the second argument, whereas releaseDriverNearby below passes
     * false.
     */
    override fun fetchDriversNearby(fdnDto: FetchDriversNearbyDto): Single<FetchDriversNearbyResponseDto> {
        return tcpService.sendRequest(fdnDto).map {
            it.checkForError(true, action = fdnDto.action)
            Gson().fromJson(it, FetchDriversNearbyResponseDto::class.java).also { fetchDriversNearbyLoginResponseDto ->
                ServerTime.syncWithServerTime(fetchDriversNearbyLoginResponseDto.ts)
            }
        }
    }

    /**
     * Releases the nearby driver with false as sendRequest's second argument, as sendMessage does.
     * Only the outcome of the error check reaches the caller.
     */
    override fun releaseDriverNearby(rdnDto: ReleaseDriverNearbyDto): Completable {
        return tcpService.sendRequest(rdnDto, false).map {
            it.checkForError(false, action = rdnDto.action)
        }.ignoreElement()
    }

    /**
     * Uploads sensor data in the same fire-and-forget way: the reply is checked with false and
     * then dropped by ignoreElement.
     */
    override fun uploadSensorData(sensorDataDto: SensorDataDto): Completable {
        return tcpService.sendRequest(sensorDataDto, false).map {
            it.checkForError(false, action = sensorDataDto.action)
        }.ignoreElement()
    }

    override fun listenForPrintEvents(userId: Long): Flowable<JsonElement> {
        return Flowable.never()
    }

    override fun fetchResumeOrderDetails(dto: FetchResumeOrderDetailsRequestDto): Single<FetchResumeOrderDetailsResponseDto> {
        return Single.never()
    }

    override fun onBoardConfirmation(dto: OnBoardConfirmationDto): Completable {
        return Completable.complete()
    }

    override fun fetchNextOrderStart(dto: FetchNextOrderStartDto): Completable {
        return Completable.complete()
    }

    override fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto> {
        return Single.never()
    }

    override fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto> {
        return Single.never()
    }
}
