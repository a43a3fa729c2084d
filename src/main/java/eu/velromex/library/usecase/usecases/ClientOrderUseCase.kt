/*
 * Declares the client-side order contract entirely in RxJava types: one-shot lookups return
 * Single, commands that only need to succeed or fail return Completable, and ongoing feeds such as
 * location updates, order status, print events and paged histories return Flowable. Order history
 * is offered both as explicit index-range lists and as PagingData streams.
 */
package eu.velromex.library.usecase.usecases

import android.content.Context
import android.location.Location

import androidx.paging.PagingData

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.CanceledOrdersResponse
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.MatrixEta
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderRequestResponse
import eu.velromex.library.repository.model.order.OrderStatus
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.SensorData
import eu.velromex.library.repository.model.order.WayPoint
import eu.velromex.library.repository.model.order.WinnerDriver
import eu.velromex.library.repository.model.payment.Voucher

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Callers get results only through the returned Rx types, and Completable members report success
 * or an error without any value.
 */
interface ClientOrderUseCase {
    fun sendOrderRequest(orderRequest: OrderRequest): Single<OrderRequestResponse>
    fun sendOrderRequestTestAirportKiosk(orderRequest: OrderRequest): Single<OrderRequestResponse>

    /**
     * Returns a single MatrixEta for the pair of addresses; startTs may be omitted because it
     * defaults to null.
     */
    fun fetchDriverEta(startAddress: Address, endAddress: Address, startTs: Int? = null): Single<MatrixEta>
    /**
     * reason defaults to null, so a cancel can be sent with the request id alone.
     */
    fun sendOrderCancel(requestId: Long, reason: String? = null): Completable
    /**
     * Needs both the request id and the chosen driver's id; both are Long here.
     */
    fun sendOrderAcceptDriver(requestId: Long, driverId: Long): Completable
    /**
     * Single yields at most one Location, while getLocationUpdates returns a Flowable that can
     * keep emitting; both need an Android Context.
     */
    fun getLastKnownLocation(context: Context): Single<Location>
    fun getLocationUpdates(context: Context): Flowable<Location>
    fun sendMessage(message: String): Completable
    fun uploadSensorData(sensorData: SensorData): Completable
    fun releaseDriverNearby(): Completable
    fun unblockDriver(driverId: Int): Completable
    /**
     * Unlike unblockDriver, blocking also takes a request id, and both ids are Int here, while
     * most other ids in this interface are Long.
     */
    fun blockDriver(driverId: Int, requestId: Int): Completable
    fun onBoardConfirmation(requestId: Long): Completable
    fun fetchNextOrderStart(): Completable

    /**
     * Order status updates for the given request.
     */
    fun fetchOrderStatus(requestId: Long, unsubscribeTopicOnTerminate: Boolean = true): Flowable<OrderStatus>

    /**
     * Last [limit] orders.
     */
    fun fetchLastOrders(limit: Int): Single<List<OrderHistoryItem>>

    /**
     * Orders (1, 2, 3, 4, ... n)
     */
    fun fetchOrderHistory(startIndex: Int, stopIndex: Int): Single<List<OrderHistoryItem>>

    /**
     * Looks up a single history entry by requestId, unlike the index-range lists above.
     */
    fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem>
    /**
     * Uses the same start and stop index pair as fetchOrderHistory, but scoped to one request's
     * chat.
     */
    fun fetchOrderChatHistory(requestId: Long, startIdx: Int, stopIdx: Int): Single<List<ChatMessage>>

    /**
     * Details of the order to resume, if any.
     */
    fun fetchResumeOrderDetails(): Single<OrderDetails>
    fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>>
    /**
     * transferId defaults to null. Unlike the other send methods, which return Completable, this
     * one returns a Single<Int>.
     */
    fun sendChatMessage(requestId: Long, transferId: Long? = null, driverId: Long, message: String): Single<Int>
    /**
     * Both rating and tips are Int values, and tips has no default, so callers must always pass
     * it.
     */
    fun reviewOrder(requestId: Long, rating: Int, comment: String = "", tips: Int): Completable
    fun listenForPrintEvents(): Flowable<WinnerDriver>
    fun fetchOrderHistoryPaginated(): Flowable<PagingData<OrderHistoryItem>>
    /**
     * forceLocalCacheFetch and cachedItemsProducer are functions rather than values, so an
     * implementation can evaluate them whenever it loads rather than only at call time.
     */
    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)? = null
    ): Flowable<PagingData<ChatMessage>>
    fun fetchBlockedDrivers(): Single<List<OrderDriver>>
    /**
     * Takes the already seen values as a List<Long> and returns a Flowable, so responses may
     * arrive more than once.
     */
    fun fetchCanceledOrders(seenCanceledOrders: List<Long>): Flowable<CanceledOrdersResponse>
    /**
     * voucher defaults to null when no voucher applies.
     */
    fun fetchDriversNearby(
        pickupAddress: Address,
        destination: Address,
        stops: List<Address>,
        paymentType: String,
        voucher: Voucher? = null
    ): Single<DriversNearby>

    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse>
}
