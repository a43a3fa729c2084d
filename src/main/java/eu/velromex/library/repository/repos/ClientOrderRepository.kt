/*
 * Declares the order-side repository contract using RxJava return types. Lookups and submissions
 * that produce one value return Single, ongoing feeds such as location updates, order status and
 * print events return Flowable, and commands with no payload return Completable. Implementations
 * must also keep a readable and writable loginInProgress flag. Two members, location updates and
 * last known location, need an Android Context from the caller. Default arguments on the status
 * and nearby-driver calls let callers leave out the less common parameters.
 */
package eu.velromex.library.repository.repos

import android.content.Context
import android.location.Location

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

interface ClientOrderRepository {

    /**
     * Gives a continuing stream of positions, while getLastKnownLocation below gives a single
     * value.
     */
    fun getLocationUpdates(context: Context): Flowable<Location>

    fun getLastKnownLocation(context: Context): Single<Location>

    fun sendOrderRequest(orderRequest: OrderRequest): Single<OrderRequestResponse>
    fun sendOrderRequestTestAirportKiosk(orderRequest: OrderRequest): Single<OrderRequestResponse>

    fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem>

    /**
     * Callers pick the page of history through the start and stop indices.
     */
    fun fetchOrderHistory(startIndex: Int, stopIndex: Int): Single<List<OrderHistoryItem>>

    fun listenForPrintEvents(): Flowable<WinnerDriver>

    fun fetchLastOrders(limit: Int): Single<List<OrderHistoryItem>>

    fun fetchResumeOrderDetails(): Single<OrderDetails>

    /**
     * If the caller leaves out unsubscribeTopicOnTerminate, it is true; fetchOrderStatusSync below
     * returns the same stream type but has no such flag.
     */
    fun fetchOrderStatus(requestId: Long, unsubscribeTopicOnTerminate: Boolean = true): Flowable<OrderStatus>

    fun fetchOrderStatusSync(requestId: Long): Flowable<OrderStatus>

    /**
     * The stops list may be empty, and voucher defaults to null, so callers without a voucher can
     * leave it out.
     */
    fun fetchDriversNearby(
        pickup: Address,
        destination: Address,
        stops: List<Address>,
        paymentMethod: String,
        voucher: Voucher? = null
    ): Single<DriversNearby>

    fun releaseDriverNearby(): Completable
    /**
     * startTs is nullable, so a caller may request an ETA without giving a start time.
     */
    fun fetchDriverEta(startAddress: Address, endAddress: Address, startTs: Int?): Single<MatrixEta>

    fun sendOrderAcceptDriver(requestId: Long, driverId: Long): Completable

    /**
     * reason is nullable, so a cancel can be sent without giving a reason.
     */
    fun sendOrderCancel(requestId: Long, reason: String?): Completable
    /**
     * The caller passes the IDs of canceled orders it has already seen.
     */
    fun fetchCanceledOrdersSync(seenCanceledOrders: List<Long>): Flowable<CanceledOrdersResponse>

    fun onBoardConfirmation(requestId: Long): Completable

    fun reviewOrder(requestId: Long, rating: Int, comment: String,tips:Int): Completable

    fun uploadSensorData(sensorData: SensorData): Completable

    fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>>

    fun sendMessage(message: String): Completable
    
    fun fetchNextOrderStart(): Completable
    /**
     * This is mutable state declared on the interface, so every implementation must store it.
     */
    var loginInProgress: Boolean
    fun fetchOrderChatHistory(requestId: Long, startIdx: Int, stopIdx: Int): Single<List<ChatMessage>>
    /**
     * transferId may be null, while driverId is required; the result is a single Int.
     */
    fun sendChatMessage(requestId: Long, transferId: Long?, driverId: Long, message: String): Single<Int>

    /**
     * These calls take Int IDs, while the order calls above use Long, so callers holding Long
     * values must convert them.
     */
    fun blockDriver(driverId: Int, requestId: Int): Completable
    fun unblockDriver(driverId: Int): Completable
    fun fetchBlockedDrivers(): Single<List<OrderDriver>>
    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse>
}
