/*
 * Declares the driver-side order operations: location updates and routes, pending order messages,
 * order lifecycle calls, chat, session calls and driver settings. Most methods return a RxJava
 * Completable, Single or Flowable, so results and errors arrive through subscription, while a few
 * read or set values synchronously. Default argument values are declared here. Kotlin forbids
 * overriding functions from redeclaring them, so these defaults apply to every implementation.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location

import androidx.paging.PagingData

import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.account.EquinoxTripModel
import eu.velromex.library.repository.model.chat.ChatMessage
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

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * DriverOrderInteractor implements this and adds retries to most of these calls. This contract
 * itself says nothing about retrying.
 */
interface DriverOrderUseCase {

    fun sendLocationUpdates(): Flowable<Location>

    fun getLocationUpdates(): Flowable<Location>

    fun setFakeLocation(location: Location?): Completable

    fun sendPickupEta(pickupEta: Double): Completable

    /**
     * Returns a value directly rather than a stream, and callers must handle null.
     */
    fun getLastCachedLocation(): Location?

    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse>

    fun getRouteEquinox(routeOptions: RouteOptions): Single<DirectionsResponse>

    fun fetchPendingMessages(): Flowable<PendingMessage>

    fun stopListenForEvents(): Completable

    fun triggerResumeOrder(): Single<OrderToBeResumed>

    fun acceptOrder(requestId: Long, pickupTime: Int): Completable

    fun cancelOrder(requestId: Long, reason: String): Completable

    fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse>

    /**
     * comment defaults to an empty string, so callers may submit a rating without text.
     */
    fun reviewOrder(requestId: Long, rating: Int, comment: String = ""): Completable

    fun updateTripFare(amount: Float): Completable

    fun sendMessage(message: String): Completable

    fun sendChatMessage(requestId: Long, transferId: Long?, clientId: Long, message: String): Single<Int>

    fun subscribeToAirport(subscribe: Boolean): Completable

    fun logRequestEvent(requestId: Int, event: RequestEvent): Completable

    fun proSessionStart(sessionId: Int): Single<Int>

    fun proSessionPause(): Completable

    fun proSessionResume(): Completable

    fun proSessionStop(): Completable

    fun proSessionStats(): Single<SessionStats>

    fun uploadEquinoxTrip(equinoxTrip: EquinoxTripModel): Completable

    fun setOrderDistanceRange(range: Int): Completable

    /**
     * Returns nothing and takes no callback, so callers get no completion or error signal.
     */
    fun setIsRooted(isRooted: Boolean)

    fun sendGpsState(enabled: Boolean): Completable

    fun listenForNextOrderStart(): Flowable<NextOrderStart>

    fun fetchOrderChatHistory(requestId: Long, startIdx: Int, stopIdx: Int): Single<List<ChatMessage>>

    /**
     * cachedItemsProducer defaults to null, so callers without local items need to pass only the
     * flag function and the requestId.
     */
    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)? = null
    ): Flowable<PagingData<ChatMessage>>

    fun setUpcomingOrdersEnabled(enabled: Boolean): Completable

    fun getUpcomingOrdersEnabled(): Boolean

    fun setRequestDestinationAddress(requestId: Long, address: Address): Completable

    fun setServiceCategories(categories: List<DriverServiceCategory>): Completable

    /**
     * The return type is non-null; the interactor maps a null repository value to an empty list.
     */
    fun getServiceCategories(): List<DriverServiceCategory>
}
