/*
 * Wraps each DriverOrderRepository call behind the DriverOrderUseCase contract, and adds a retry
 * stage from the base class to most network-facing calls. Data flows from the repository, through
 * an optional retryWhen stage, to the caller. Only three places change the data or the flow:
 * pending messages, where a DeviceDisconnect triggers stop-listening and logout before it is
 * emitted; paginated chat history, which builds an androidx Paging pager over
 * fetchOrderChatHistory; and service categories, where null becomes an empty list. The class holds
 * no mutable state of its own, because the repositories keep it.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.account.EquinoxTripModel
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.generic.DeviceDisconnect
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.OrderToBeResumed
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.SessionStats
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.usecase.data.GetOrderChatHistoryRxPagingSource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Both repositories are also handed to DriverUseCaseBaseImpl, which supplies getRetryWhenFunction.
 * Because the class is open, subclasses may override any of these delegations.
 */
open class DriverOrderInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig, private val driverOrderRepository: DriverOrderRepository,
    private val driverAccountRepository: DriverAccountRepository
) : DriverUseCaseBaseImpl(velroMexConfig, driverOrderRepository, driverAccountRepository), DriverOrderUseCase {

    /**
     * Passes true to getRetryWhenFunction, unlike the one-shot calls below. The pending-message
     * stream passes the same flag, so the two retried Flowable streams share one retry variant.
     */
    override fun sendLocationUpdates(): Flowable<Location> =
        driverOrderRepository.sendLocationUpdates().retryWhen(getRetryWhenFunction(true))

    /**
     * There is no retry stage here, so an error from the repository stream terminates this
     * Flowable for its subscriber.
     */
    override fun getLocationUpdates(): Flowable<Location> = driverOrderRepository.getLocationUpdates()

    override fun setFakeLocation(location: Location?): Completable =
        driverOrderRepository.setFakeLocation(location)

    override fun sendPickupEta(pickupEta: Double): Completable = driverOrderRepository.sendPickupEta(pickupEta)

    /**
     * This call is synchronous, and a null from the repository is passed straight through, so
     * callers must handle it.
     */
    override fun getLastCachedLocation(): Location? = driverOrderRepository.getLastCachedLocation()

    /**
     * Each failed attempt re-subscribes to the repository Single according to the base retry
     * policy, so the route request may be sent more than once.
     */
    override fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> =
        driverOrderRepository.getRoute(routeOptions).retryWhen(getRetryWhenFunction())

    override fun getRouteEquinox(routeOptions: RouteOptions): Single<DirectionsResponse> =
        driverOrderRepository.getRouteEquinox(routeOptions).retryWhen(getRetryWhenFunction())

    /**
     * The MQTT flag is read from VelroMexLibrary.config at call time, not from the injected
     * velroMexConfig, so the branch follows whatever that global config holds when the stream is
     * built.
     */
    override fun fetchPendingMessages(): Flowable<PendingMessage> = if (VelroMexLibrary.config.isMqtt) {
        // The if above is evaluated once, when this method is called. A later retry re-subscribes
        // to the same chosen branch, even if the global flag has changed since then.
        driverOrderRepository.fetchPendingMessages().flatMap {
            // The andThen chain keeps a strict order: logout starts only after stop-listening
            // completes, and the DeviceDisconnect is emitted only after both. If either step
            // fails, nothing is emitted and the error goes to the retryWhen below.
            when (it) {
                // The device was disconnected: stop listening and log the driver out before passing the message on
                is DeviceDisconnect -> driverOrderRepository.stopListenForEvents().andThen(
                    driverAccountRepository.driverLogout(
                        UserOfflineReason.DeviceLogout
                    )
                ).andThen(Flowable.just(it))
                else -> Flowable.just(it)
            }
        }
    } else {
        // In this branch, messages are emitted as received, and a DeviceDisconnect gets no special
        // handling.
        driverOrderRepository.fetchPendingMessagesSync()
    }.retryWhen(getRetryWhenFunction(true))

    override fun stopListenForEvents(): Completable = driverOrderRepository.stopListenForEvents()

    override fun triggerResumeOrder(): Single<OrderToBeResumed> =
        driverOrderRepository.triggerResumeOrder().retryWhen(getRetryWhenFunction())

    override fun acceptOrder(requestId: Long, pickupTime: Int): Completable =
        driverOrderRepository.acceptOrder(requestId, pickupTime).retryWhen(getRetryWhenFunction())

    override fun cancelOrder(requestId: Long, reason: String): Completable =
        driverOrderRepository.cancelOrder(requestId, reason).retryWhen(getRetryWhenFunction())

    override fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse> =
        driverOrderRepository.sendOrderMilestone(requestId, milestone).retryWhen(getRetryWhenFunction())

    override fun reviewOrder(requestId: Long, rating: Int, comment: String): Completable =
        driverOrderRepository.reviewOrder(requestId, rating, comment).retryWhen(getRetryWhenFunction())

    override fun updateTripFare(amount: Float): Completable =
        driverOrderRepository.updateTripFare(amount).retryWhen(getRetryWhenFunction())

    override fun sendMessage(message: String): Completable =
        driverOrderRepository.sendMessage(message).retryWhen(getRetryWhenFunction())

    override fun sendChatMessage(requestId: Long, transferId: Long?, clientId: Long, message: String): Single<Int> =
        driverOrderRepository.sendChatMessage(requestId, transferId, clientId, message).retryWhen(getRetryWhenFunction())

    override fun subscribeToAirport(subscribe: Boolean): Completable =
        driverOrderRepository.subscribeToAirport(subscribe).retryWhen(getRetryWhenFunction())

    /**
     * logRequestEvent, the proSession calls, uploadEquinoxTrip and listenForNextOrderStart have no
     * retry stage, so their errors reach the subscriber on the first failure.
     */
    override fun logRequestEvent(requestId: Int, event: RequestEvent): Completable =
        driverOrderRepository.logRequestEvent(requestId, event)

    override fun proSessionStart(sessionId: Int): Single<Int> = driverOrderRepository.proSessionStart(sessionId)

    override fun proSessionPause(): Completable = driverOrderRepository.proSessionPause()

    override fun proSessionResume(): Completable = driverOrderRepository.proSessionResume()

    override fun proSessionStop(): Completable = driverOrderRepository.proSessionStop()

    override fun proSessionStats(): Single<SessionStats> = driverOrderRepository.proSessionStats()

    override fun uploadEquinoxTrip(equinoxTrip: EquinoxTripModel): Completable =
        driverOrderRepository.uploadEquinoxTrip(equinoxTrip)

    override fun setOrderDistanceRange(range: Int): Completable =
        driverOrderRepository.setOrderDistanceRange(range).retryWhen(getRetryWhenFunction())

    /**
     * Runs immediately on the calling thread, unlike the methods that return streams.
     */
    override fun setIsRooted(isRooted: Boolean) {
        driverOrderRepository.setIsRooted(isRooted)
    }

    override fun sendGpsState(enabled: Boolean): Completable =
        driverOrderRepository.sendGpsState(enabled).retryWhen(getRetryWhenFunction())

    override fun listenForNextOrderStart(): Flowable<NextOrderStart> =
        driverOrderRepository.fetchNextOrderStart()

    override fun fetchOrderChatHistory(requestId: Long, startIdx: Int, stopIdx: Int): Single<List<ChatMessage>> =
        driverOrderRepository.fetchOrderChatHistory(requestId, startIdx, stopIdx).retryWhen(getRetryWhenFunction())

    /**
     * Each time the Paging library invalidates, pagingSourceFactory builds a fresh
     * GetOrderChatHistoryRxPagingSource. It passes the caller's lambdas and a loader that calls
     * this interactor's fetchOrderChatHistory, so every page load has its own retry stage as well
     * as the outer one on the flowable. With pageSize 10, initialLoadSize 10 and prefetchDistance
     * 5, the first load requests 10 items, and another page is requested once reads come within 5
     * items of the loaded edge.
     */
    override fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>> =
        Pager(config = PagingConfig(pageSize = 10,
            prefetchDistance = 5,
            enablePlaceholders = true,
            initialLoadSize = 10),
            pagingSourceFactory = {
                GetOrderChatHistoryRxPagingSource(
                    forceLocalCacheFetch,
                    cachedItemsProducer,
                    { startIdx, stopIdx -> fetchOrderChatHistory(requestId, startIdx, stopIdx) }
                )
            }
        ).flowable.retryWhen(getRetryWhenFunction())

    override fun setUpcomingOrdersEnabled(enabled: Boolean): Completable =
        driverOrderRepository.setUpcomingOrdersEnabled(enabled).retryWhen(getRetryWhenFunction())

    /**
     * Synchronous read with no retry, since it returns a plain value.
     */
    override fun getUpcomingOrdersEnabled(): Boolean = driverOrderRepository.getUpcomingOrdersEnabled()

    override fun setRequestDestinationAddress(requestId: Long, address: Address): Completable =
        driverOrderRepository.setRequestDestinationAddress(requestId, address).retryWhen(getRetryWhenFunction())

    override fun setServiceCategories(categories: List<DriverServiceCategory>): Completable =
        driverOrderRepository.setServiceCategories(categories).retryWhen(getRetryWhenFunction())

    /**
     * orEmpty turns a null from the repository into an empty list, so callers never receive null.
     */
    override fun getServiceCategories(): List<DriverServiceCategory> =
        driverOrderRepository.getServiceCategories().orEmpty()
}
