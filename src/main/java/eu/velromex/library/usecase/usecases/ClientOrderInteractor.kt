/*
 * Exposes the client's order operations by forwarding each call to the injected order repository
 * and, for most network calls, attaching the shared retry policy from getRetryWhenFunction. That
 * policy reads and sets the repository's loginInProgress flag around a login on the account
 * repository; when the login emits its result, the failed request is subscribed again. Location
 * streams, the ETA lookup and print-event listening are returned without that policy. The two
 * paginated methods build Paging 3 pagers whose sources call the same retry-wrapped history
 * fetches.
 */
package eu.velromex.library.usecase.usecases

import android.content.Context
import android.location.Location

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.account.ClientModel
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
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientAccountRepositoryImplementation
import eu.velromex.library.repository.repos.ClientOrderRepository
import eu.velromex.library.usecase.data.GenericRxPagingSource
import eu.velromex.library.usecase.data.GetOrderChatHistoryRxPagingSource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

/**
 * Open so it can be subclassed; both repositories are handed to ClientUseCaseBaseImpl, and the
 * clientOrderRepository and clientAccountRepository used in every method below are that base
 * class's members.
 */
open class ClientOrderInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository
) : ClientUseCaseBaseImpl(velroMexConfig, clientOrderRepository, clientAccountRepository),
    ClientOrderUseCase {

    /**
     * Passed straight through with no retry, so any error reaches the subscriber unchanged.
     */
    override fun getLocationUpdates(context: Context): Flowable<Location> {
        return clientOrderRepository.getLocationUpdates(context)
    }

    // On a retryable error, logs in again (kind of login depends on the app flavor) and retries;
    // otherwise, or while a login is already running, the error is passed on.
    override fun getRetryWhenFunction(): Function<Flowable<Throwable>, Flowable<*>> {
        // retryWhen hands this function the stream of upstream errors; each item the returned
        // Flowable emits makes the source subscribe again, and an error it emits ends the whole
        // call with that error.
        return Function { error ->
            error.flatMap {
                // flatMap judges every failure on its own, and Flowable.error ends the retry
                // stream, so the caller sees the original exception rather than a login error.
                if (clientOrderRepository.loginInProgress || !it.shouldThrow()) {
                    Flowable.error<ClientModel>(it)
                } else {
                    // The cast requires the injected account repository to be
                    // ClientAccountRepositoryImplementation; another implementation makes it
                    // throw. The flavor is matched as an exact string, and any unmatched flavor
                    // falls back to clientLogin.
                    when ((clientAccountRepository as ClientAccountRepositoryImplementation).velroMexConfig.flavor) {
                        "VelroMexAirport" -> clientAccountRepository.kioskLogin()
                        "VelroMexHotel" -> clientAccountRepository.hotelLogin()
                        else -> clientAccountRepository.clientLogin()
                    }.doOnSubscribe {
                        // Set when the login is subscribed, so further failures arriving during
                        // the login take the error branch above instead of starting a second
                        // login.
                        clientOrderRepository.loginInProgress = true
                    }.doFinally {
                        // doFinally runs on success, error and disposal, so the flag is not left
                        // true after a failed or cancelled login.
                        clientOrderRepository.loginInProgress = false
                    }.toFlowable()
                }
            }
        }
    }

    override fun getLastKnownLocation(context: Context): Single<Location> {
        return clientOrderRepository.getLastKnownLocation(context)
    }

    /**
     * Example: the request fails with an error for which shouldThrow is true and no login is
     * running, so a login runs; once it emits its ClientModel, sendOrderRequest is subscribed
     * again. If the login fails, its error ends the call.
     */
    override fun sendOrderRequest(orderRequest: OrderRequest): Single<OrderRequestResponse> {
        return clientOrderRepository.sendOrderRequest(orderRequest)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * Same retry policy as sendOrderRequest; the repository splits the order over the airport
     * kiosk's broadcast groups.
     */
    override fun sendOrderRequestTestAirportKiosk(orderRequest: OrderRequest): Single<OrderRequestResponse> {
        return clientOrderRepository.sendOrderRequestTestAirportKiosk(orderRequest)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * As a Completable it gets the same policy: after a successful login the accept request is
     * sent again from the start.
     */
    override fun sendOrderAcceptDriver(requestId: Long, driverId: Long): Completable {
        return clientOrderRepository.sendOrderAcceptDriver(requestId, driverId)
            .retryWhen(getRetryWhenFunction())
    }

    override fun sendOrderCancel(requestId: Long, reason: String?): Completable {
        return clientOrderRepository.sendOrderCancel(requestId, reason)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * The branch is chosen from the global VelroMexLibrary.config, not from the injected config.
     * unsubscribeTopicOnTerminate only reaches the MQTT path and has no effect on
     * fetchOrderStatusSync. Either stream gets the retry policy.
     */
    override fun fetchOrderStatus(requestId: Long, unsubscribeTopicOnTerminate: Boolean): Flowable<OrderStatus> {
        return if (VelroMexLibrary.config.isMqtt) {
            clientOrderRepository.fetchOrderStatus(requestId, unsubscribeTopicOnTerminate = unsubscribeTopicOnTerminate)
        } else {
            clientOrderRepository.fetchOrderStatusSync(requestId)
        }.retryWhen(getRetryWhenFunction())
    }

    /**
     * The list of already seen order ids is forwarded as is.
     */
    override fun fetchCanceledOrders(seenCanceledOrders: List<Long>): Flowable<CanceledOrdersResponse> {
        return clientOrderRepository.fetchCanceledOrdersSync(seenCanceledOrders)
            .retryWhen(getRetryWhenFunction())
    }

    override fun sendMessage(message: String): Completable {
        return clientOrderRepository.sendMessage(message)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * Sends the chat message and returns the repository's Int result; transferId may be null and
     * is forwarded unchanged.
     */
    override fun sendChatMessage(
        requestId: Long, transferId: Long?, driverId: Long, message: String
    ): Single<Int> {
        return clientOrderRepository.sendChatMessage(requestId, transferId, driverId, message)
            .retryWhen(getRetryWhenFunction())
    }

    override fun reviewOrder(requestId: Long, rating: Int, comment: String, tips: Int): Completable {
        return clientOrderRepository.reviewOrder(requestId, rating, comment, tips)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * Index bounds are forwarded unchanged; this class does not check them.
     */
    override fun fetchOrderHistory(startIndex: Int, stopIndex: Int): Single<List<OrderHistoryItem>> {
        return clientOrderRepository.fetchOrderHistory(startIndex, stopIndex)
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem> {
        return clientOrderRepository.fetchOrdersHistoryItem(requestId)
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchOrderHistoryPaginated(): Flowable<PagingData<OrderHistoryItem>> {
        // Pages hold 10 items, the first load is 10, and the next page is requested once the
        // reader is within 5 items of the loaded end. The lambda is a factory, so Pager can create
        // a fresh source whenever the previous one is invalidated.
        return Pager(PagingConfig(pageSize = 10, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 10)) {
            object : GenericRxPagingSource<OrderHistoryItem>() {
                override fun fetchPagedRemoteData(
                    startIndex: Int, stopIndex: Int
                ): Single<List<OrderHistoryItem>> {
                    // Calls the repository directly with the same retry policy, so every page load
                    // behaves like fetchOrderHistory.
                    return clientOrderRepository.fetchOrderHistory(startIndex, stopIndex)
                        .retryWhen(getRetryWhenFunction())
                }
            }
        }.flowable
    }

    override fun fetchLastOrders(limit: Int): Single<List<OrderHistoryItem>> {
        return clientOrderRepository.fetchLastOrders(limit)
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchOrderWayPoints(requestId: Long): Single<List<WayPoint>> {
        return clientOrderRepository.fetchOrderWayPoints(requestId)
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchBlockedDrivers(): Single<List<OrderDriver>> {
        return clientOrderRepository.fetchBlockedDrivers()
            .retryWhen(getRetryWhenFunction())
    }

    override fun blockDriver(driverId: Int, requestId: Int): Completable {
        return clientOrderRepository.blockDriver(driverId, requestId)
            .retryWhen(getRetryWhenFunction())
    }

    override fun unblockDriver(driverId: Int): Completable {
        return clientOrderRepository.unblockDriver(driverId)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * No retry here: a failed ETA lookup reaches the caller without a login attempt.
     */
    override fun fetchDriverEta(
        startAddress: Address, endAddress: Address, startTs: Int?
    ): Single<MatrixEta> {
        return clientOrderRepository.fetchDriverEta(startAddress, endAddress, startTs)
    }

    override fun fetchDriversNearby(
        pickupAddress: Address,
        destination: Address,
        stops: List<Address>,
        paymentType: String,
        voucher: Voucher?
    ): Single<DriversNearby> {
        return clientOrderRepository.fetchDriversNearby(
            pickupAddress, destination, stops, paymentType, voucher
        ).retryWhen(getRetryWhenFunction())
    }

    override fun releaseDriverNearby(): Completable {
        return clientOrderRepository.releaseDriverNearby()
            .retryWhen(getRetryWhenFunction())
    }

    override fun uploadSensorData(sensorData: SensorData): Completable {
        return clientOrderRepository.uploadSensorData(sensorData)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * Print events are passed through with no retry; an error ends the stream for the subscriber.
     */
    override fun listenForPrintEvents(): Flowable<WinnerDriver> {
        return clientOrderRepository.listenForPrintEvents()
    }

    override fun fetchResumeOrderDetails(): Single<OrderDetails> {
        return clientOrderRepository.fetchResumeOrderDetails()
            .retryWhen(getRetryWhenFunction())
    }

    override fun onBoardConfirmation(requestId: Long): Completable {
        return clientOrderRepository.onBoardConfirmation(requestId)
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchNextOrderStart(): Completable {
        return clientOrderRepository.fetchNextOrderStart()
            .retryWhen(getRetryWhenFunction())
    }

    override fun fetchOrderChatHistory(
        requestId: Long, startIdx: Int, stopIdx: Int
    ): Single<List<ChatMessage>> {
        return clientOrderRepository.fetchOrderChatHistory(requestId, startIdx, stopIdx)
            .retryWhen(getRetryWhenFunction())
    }

    /**
     * forceLocalCacheFetch and cachedItemsProducer are passed unchanged to the paging source,
     * which decides when to use cached items instead of the remote fetch.
     */
    override fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean, requestId: Long, cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>> {
        return Pager(
            PagingConfig(
                pageSize = 10, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 10
            )
        ) {
            // The fetch lambda calls fetchOrderChatHistory on this class, so each remote page for
            // requestId gets the retry policy; requestId is captured by each new source the
            // factory creates.
            GetOrderChatHistoryRxPagingSource(forceLocalCacheFetch, cachedItemsProducer) { start, stop ->
                fetchOrderChatHistory(requestId, start, stop)
            }
        }.flowable
    }

    /**
     * Route requests get the same login-and-retry handling as the order calls.
     */
    override fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> {
        return clientOrderRepository.getRoute(routeOptions)
            .retryWhen(getRetryWhenFunction())
    }
}
