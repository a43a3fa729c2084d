/*
 * Declares the driver-side contract for a repository covering work sessions, location streams,
 * order actions and milestones, chat, route lookups and a few settings. Most calls return RxJava
 * types: Completable when no value comes back, Single for one result, and Flowable for ongoing
 * streams. A few members instead read values synchronously.
 */
package eu.velromex.library.repository.repos

import android.content.Context
import android.location.Location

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
import io.reactivex.subjects.BehaviorSubject

/**
 * The suppression silences the static-analysis rule on function count, which this wide interface
 * would otherwise trip.
 */
@Suppress("TooManyFunctions")
interface DriverOrderRepository {
    fun proSessionStart(interval: Int): Single<Int>
    fun proSessionStop(): Completable
    fun proSessionPause(): Completable
    fun proSessionResume(): Completable
    fun proSessionStats(): Single<SessionStats>
    fun sendPickupEta(pickupEta: Double): Completable
    fun sendGpsState(enabled: Boolean): Completable

    fun updateTripFare(fare: Float): Completable
    /**
     * requestId is a Long here but an Int in logRequestEvent, so a caller holding one id must
     * convert it between the two calls.
     */
    fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse>

    fun logRequestEvent(requestId: Int, event: RequestEvent): Completable

    fun triggerResumeOrder(): Single<OrderToBeResumed>

    /**
     * Setting this replaces the subject itself, so anyone holding the subject read earlier keeps
     * observing the old one.
     */
    var loginInProgress: BehaviorSubject<Boolean>

    /**
     * The return is nullable, so callers must handle null as well as an empty list; reading is
     * synchronous, while setServiceCategories returns a Completable.
     */
    fun getServiceCategories(): List<DriverServiceCategory>?

    fun setIsRooted(isRooted: Boolean)

    fun setServiceCategories(serviceCategories: List<DriverServiceCategory>): Completable

    fun uploadEquinoxTrip(equinoxTripModel: EquinoxTripModel): Completable

    fun getLocationUpdates(): Flowable<Location>

    fun sendLocationUpdates(): Flowable<Location>

    fun fetchNextOrderStart(): Flowable<NextOrderStart>

    fun setOrderDistanceRange(range: Int): Completable

    fun fetchPendingMessages(): Flowable<PendingMessage>

    fun fetchPendingMessagesSync(): Flowable<PendingMessage>

    fun stopListenForEvents(): Completable

    fun sendMessage(messageJson: String): Completable

    /**
     * driverId may be null while customerId may not, so a message can be sent without naming a
     * driver.
     */
    fun sendChatMessage(requestId: Long, driverId: Long?, customerId: Long, message: String): Single<Int>

    fun fetchOrderChatHistory(requestId: Long, topMessage: Int, limit: Int): Single<List<ChatMessage>>

    /**
     * The default means a plain call passes false for forceLatest.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    fun sendLastKnownLocationUpdate(forceLatest: Boolean = false): Single<Location>

    /**
     * Calling with no argument passes null as the location.
     */
    fun setFakeLocation(location: Location? = null): Completable

    fun setRequestDestinationAddress(requestId: Long, destinationAddress: Address): Completable

    /**
     * The nullable Location is returned directly rather than through Rx, so callers must check for
     * null.
     */
    fun getLastCachedLocation(): Location?

    fun reviewOrder(orderId: Long, ratingValue: Int, reviewMessage: String): Completable

    fun cancelOrder(orderId: Long, cancellationNote: String): Completable

    fun setUpcomingOrdersEnabled(enabled: Boolean) : Completable

    /**
     * The getter returns a plain Boolean, while the matching setter is asynchronous.
     */
    fun getUpcomingOrdersEnabled() : Boolean

    fun subscribeToAirport(subscribe: Boolean): Completable

    fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse>

    /**
     * Shares getRoute's parameter and return types, so callers can swap one for the other.
     */
    fun getRouteEquinox(routeOptions: RouteOptions): Single<DirectionsResponse>

    fun acceptOrder(orderId: Long, pickupTime: Int): Completable

    /**
     * Unlike getLocationUpdates, this takes an Android Context.
     */
    fun getLocationUpdatesPerTime(context: Context): Flowable<Location>
}
