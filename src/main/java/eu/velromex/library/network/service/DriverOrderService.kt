/*
 * Declares the calls a driver client makes for orders, paid sessions, chat, pending messages,
 * sensor uploads and routing, each returning an RxJava type instead of a plain value. Completable
 * methods only report finish or error, Single methods deliver one typed reply, and the Flowable
 * methods, all keyed by a user id, emit values over time. The one piece of state is the
 * requestInProgress flag, exposed as a mutable AtomicBoolean rather than a plain Boolean.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.chat.OrderChatHistoryRequestDto
import eu.velromex.library.network.dto.chat.OrderChatHistoryResponseDto
import eu.velromex.library.network.dto.chat.SendChatMessageRequestDto
import eu.velromex.library.network.dto.chat.SendChatMessageResponseDto
import eu.velromex.library.network.dto.keepalive.FetchPendingMessageDto
import eu.velromex.library.network.dto.keepalive.FetchPendingMessageResponseDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.order.AcceptOrderDto
import eu.velromex.library.network.dto.order.CancelOrderDto
import eu.velromex.library.network.dto.order.LogRequestEventDto
import eu.velromex.library.network.dto.order.NextOrderStartDto
import eu.velromex.library.network.dto.order.OrderMilestoneDto
import eu.velromex.library.network.dto.order.OrderMilestoneResponseDto
import eu.velromex.library.network.dto.order.OrderReviewDto
import eu.velromex.library.network.dto.order.OrderSetDistanceRangeDto
import eu.velromex.library.network.dto.order.OrderSetUpcomingEnabledDto
import eu.velromex.library.network.dto.order.ResumeOrderDto
import eu.velromex.library.network.dto.order.ResumeOrderResponseDto
import eu.velromex.library.network.dto.order.RouteRequestDto
import eu.velromex.library.network.dto.order.RouteRequestEquinoxDto
import eu.velromex.library.network.dto.order.RouteResponseDto
import eu.velromex.library.network.dto.order.SetDestinationAddressDto
import eu.velromex.library.network.dto.order.SetDriverServiceCategoriesDto
import eu.velromex.library.network.dto.order.SubscribeToAirportDto
import eu.velromex.library.network.dto.order.TextMessageSendDto
import eu.velromex.library.network.dto.order.TripFareDto
import eu.velromex.library.network.dto.order.UploadEquinoxTripDto
import eu.velromex.library.network.dto.session.ProSessionPauseDto
import eu.velromex.library.network.dto.session.ProSessionResumeDto
import eu.velromex.library.network.dto.session.ProSessionStartSendDto
import eu.velromex.library.network.dto.session.ProSessionStatsReceiveDto
import eu.velromex.library.network.dto.session.ProSessionStatsSendDto
import eu.velromex.library.network.dto.session.ProSessionStopDto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

interface DriverOrderService {

    fun updateTripFare(tripFareDto: TripFareDto) : Completable
    fun acceptOrder(acceptOrderDto: AcceptOrderDto) : Completable
    fun cancelOrder(cancelOrderDto: CancelOrderDto) : Completable
    /**
     * Returns a Flowable rather than a Single, so a subscriber may receive more than one
     * NextOrderStartDto for the same userId until it cancels.
     */
    fun fetchNextOrderStart(userId: Int) : Flowable<NextOrderStartDto>
    /**
     * Unlike the pause, resume and stop calls, which only complete, starting a session yields one
     * Int from the reply.
     */
    fun proSessionStart(pssDto: ProSessionStartSendDto): Single<Int>
    fun proSessionStats(pssDto: ProSessionStatsSendDto): Single<ProSessionStatsReceiveDto>
    fun proSessionStop(pssDto: ProSessionStopDto): Completable
    fun proSessionPause(pspDto: ProSessionPauseDto): Completable
    fun proSessionResume(psrDto: ProSessionResumeDto): Completable
    fun setOrderDistanceRange(osdrDto: OrderSetDistanceRangeDto): Completable
    fun sendOrderMilestone(orderMilestoneDto: OrderMilestoneDto): Single<OrderMilestoneResponseDto>
    fun subscribeToAirport(staDto: SubscribeToAirportDto): Completable
    /**
     * Returns a ResumeOrderResponseDto, so callers get reply data here instead of only completion
     * as with acceptOrder or cancelOrder.
     */
    fun triggerResumeOrder(roDto: ResumeOrderDto): Single<ResumeOrderResponseDto>
    fun reviewOrder(orderReviewDto: OrderReviewDto): Completable
    fun sendMessage(textMessageSendDto: TextMessageSendDto): Completable
    fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto>
    fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto>
    /**
     * Streams raw JsonElement values and leaves parsing to the subscriber;
     * fetchPendingMessagesSync below instead takes a request DTO and returns one typed response.
     */
    fun fetchPendingMessages(userId: Int): Flowable<JsonElement>
    fun fetchPendingMessagesSync(fpmDto: FetchPendingMessageDto): Single<FetchPendingMessageResponseDto>
    /**
     * These three observers also emit untyped JsonElement; the device variant narrows by an
     * identifier string in addition to userId.
     */
    fun observeInstanceDisconnect(userId: Int): Flowable<JsonElement>
    fun observeCoreDisconnect(userId: Int): Flowable<JsonElement>
    fun observeDeviceDisconnect(userId: Int, identifier: String): Flowable<JsonElement>
    /**
     * An AtomicBoolean lets callers on different threads test and set it in one step with
     * compareAndSet; the interface itself never reads it.
     */
    val requestInProgress: AtomicBoolean
    fun setServiceCategories(dto: SetDriverServiceCategoriesDto): Completable
    fun setRequestDestinationAddress(dto: SetDestinationAddressDto): Completable
    fun uploadSensorData(sensorDataDto: SensorDataDto): Completable
    /**
     * Takes the same input as uploadSensorData, but returns a SensorDataDto from the call instead
     * of only completing.
     */
    fun uploadSensorDataMatch(sensorDataDto: SensorDataDto): Single<SensorDataDto>
    fun uploadEquinoxTrip(uetDto: UploadEquinoxTripDto): Completable
    /**
     * Takes the same userId as the Flowable observers above; DriverTransferService declares the
     * same signature.
     */
    fun stopListenForEvents(userId: Int): Completable
    fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto>
    /**
     * Both route requests yield RouteResponseDto, so callers can handle the replies to either
     * request type alike.
     */
    fun getRouteEquinox(routeDto: RouteRequestEquinoxDto): Single<RouteResponseDto>
    fun logRequestEvent(lreDto: LogRequestEventDto): Completable
    fun setUpcomingOrdersEnabled(dto: OrderSetUpcomingEnabledDto): Completable
}
