/*
 * Adapts driver-side order, chat, sensor, route and pro-session operations to request/reply
 * exchanges over one TcpService. Each request method hands its DTO to sendRequest and then shapes
 * the raw JSON reply. Replies that carry data are checked for an error, read once to pass their ts
 * to ServerTime, then parsed again into the typed result. Replies without data are checked and
 * collapsed into a Completable. The in-progress flag is the one held on TcpService, so every
 * instance sees the same value, and several listener and chat methods return streams that never
 * emit.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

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
import eu.velromex.library.network.dto.session.ProSessionStartReceiveDto
import eu.velromex.library.network.dto.session.ProSessionStartSendDto
import eu.velromex.library.network.dto.session.ProSessionStatsReceiveDto
import eu.velromex.library.network.dto.session.ProSessionStatsSendDto
import eu.velromex.library.network.dto.session.ProSessionStopDto
import eu.velromex.library.network.tcp.TcpService

import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state of its own besides the injected TcpService, through which every network call here
 * is sent.
 */
class DriverOrderServiceImplementation(private val tcpService: TcpService) : DriverOrderService {

    /**
     * The getter reads TcpService.inProgress on each access instead of storing it, so callers see
     * the flag shared through TcpService rather than one per instance.
     */
    override val requestInProgress: AtomicBoolean get() = TcpService.inProgress
    
    /**
     * Returns a stream that never emits, errors or completes, so a subscriber stays subscribed
     * until it disposes; the other Flowable.never() methods here behave the same way.
     */
    override fun fetchPendingMessages(userId: Int) : Flowable<JsonElement> = Flowable.never()

    /**
     * Completes immediately without contacting the server, whatever userId is given.
     */
    override fun stopListenForEvents(userId: Int): Completable = Completable.complete()

    override fun observeCoreDisconnect(userId: Int) : Flowable<JsonElement> = Flowable.never()

    override fun observeDeviceDisconnect(userId: Int, identifier: String) : Flowable<JsonElement> = Flowable.never()

    override fun observeInstanceDisconnect(userId: Int) : Flowable<JsonElement> = Flowable.never()

    /**
     * Order inside map matters: the error check runs first, so an error reply fails the Single
     * before ServerTime is touched. Only then is ts read and the reply parsed again into the
     * returned DTO. Any exception thrown in map, including the one from !! when Gson yields null,
     * reaches subscribers as an error rather than a value.
     */
    override fun fetchPendingMessagesSync(fpmDto : FetchPendingMessageDto) : Single<FetchPendingMessageResponseDto> {
        return tcpService.sendRequest(fpmDto)
                .map { it.checkForError(true, fpmDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, FetchPendingMessageResponseDto::class.java).ts); Gson().fromJson(it, FetchPendingMessageResponseDto::class.java)!! }
    }

    override fun triggerResumeOrder(roDto : ResumeOrderDto) : Single<ResumeOrderResponseDto> {
        // Passes overrideTimeout = 10000 for this request only; the other calls here leave that
        // parameter at sendRequest's default.
        return tcpService.sendRequest(roDto, overrideTimeout = 10000)
                .map { it.checkForError(true, roDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, ResumeOrderResponseDto::class.java).ts); Gson().fromJson(it, ResumeOrderResponseDto::class.java)!! }
    }

    /**
     * ignoreElement discards the value mapped from checkForError, so the map serves only to turn a
     * failed check into an error of the Completable, which otherwise completes once the reply
     * arrives.
     */
    override fun acceptOrder(acceptOrderDto : AcceptOrderDto) : Completable {
        return tcpService.sendRequest(acceptOrderDto)
                .map { it.checkForError(action = acceptOrderDto.action) }
                .ignoreElement()
    }

    override fun cancelOrder(cancelOrderDto : CancelOrderDto) : Completable {
        return tcpService.sendRequest(cancelOrderDto)
                .map { it.checkForError(action = cancelOrderDto.action) }
                .ignoreElement()
    }

    /**
     * Same check, time-sync and parse steps as fetchPendingMessagesSync, with
     * OrderMilestoneResponseDto as the target type.
     */
    override fun sendOrderMilestone(orderMilestoneDto : OrderMilestoneDto) : Single<OrderMilestoneResponseDto> {
        return tcpService.sendRequest(orderMilestoneDto)
                .map { it.checkForError(true, orderMilestoneDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, OrderMilestoneResponseDto::class.java).ts); Gson().fromJson(it, OrderMilestoneResponseDto::class.java)!! }
    }

    override fun reviewOrder(orderReviewDto : OrderReviewDto) : Completable {
        return tcpService.sendRequest(orderReviewDto)
                .map { it.checkForError(action = orderReviewDto.action) }
                .ignoreElement()
    }

    override fun updateTripFare(tripFareDto : TripFareDto) : Completable {
        return tcpService.sendRequest(tripFareDto)
                .map { it.checkForError(action = tripFareDto.action) }
                .ignoreElement()
    }

    override fun sendMessage(textMessageSendDto: TextMessageSendDto) : Completable {
        // Passes false both as sendRequest's second argument and as checkForError's first, whereas
        // the data-returning calls pass true to checkForError; logRequestEvent uses the same
        // pairing of false values.
        return tcpService.sendRequest(textMessageSendDto, false)
                .map { it.checkForError(false, textMessageSendDto.action) }
                .ignoreElement()
    }

    /**
     * Never emits or terminates, so a caller waiting on this Single receives no
     * SendChatMessageResponseDto.
     */
    override fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto> = Single.never()

    /**
     * Has no checkForError step: the Completable completes as soon as sendRequest succeeds,
     * whatever the reply contains, and fails only if sendRequest itself fails.
     */
    override fun uploadSensorData(sensorDataDto: SensorDataDto): Completable {
        return tcpService.sendRequest(sensorDataDto, false)
                .ignoreElement()
    }

    /**
     * Takes the same DTO type as uploadSensorData but passes true and returns the reply parsed as
     * SensorDataDto after the error check and ServerTime sync.
     */
    override fun uploadSensorDataMatch(sensorDataDto: SensorDataDto): Single<SensorDataDto> {
        return tcpService.sendRequest(sensorDataDto, true)
                .map { it.checkForError(true, sensorDataDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, SensorDataDto::class.java).ts); Gson().fromJson(it, SensorDataDto::class.java)!! }
    }

    override fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto> {
        return tcpService.sendRequest(routeDto)
                .map { it.checkForError(true, routeDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, RouteResponseDto::class.java).ts); Gson().fromJson(it, RouteResponseDto::class.java)!! }
    }

    /**
     * Differs from getRoute only in its request type; the reply is parsed into the same
     * RouteResponseDto.
     */
    override fun getRouteEquinox(routeDto: RouteRequestEquinoxDto): Single<RouteResponseDto> {
        return tcpService.sendRequest(routeDto)
                .map { it.checkForError(true, routeDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, RouteResponseDto::class.java).ts); Gson().fromJson(it, RouteResponseDto::class.java)!! }
    }

    override fun subscribeToAirport(staDto: SubscribeToAirportDto): Completable {
        return tcpService.sendRequest(staDto)
                .map { it.checkForError(action = staDto.action) }
                .ignoreElement()
    }

    override fun logRequestEvent(lreDto: LogRequestEventDto): Completable {
        return tcpService.sendRequest(lreDto, false)
                .map { it.checkForError(false, lreDto.action) }
                .ignoreElement()
    }

    /**
     * Parses the reply as ProSessionStartReceiveDto twice, the first time for ts, and emits only
     * its sessionId rather than the whole DTO.
     */
    override fun proSessionStart(pssDto: ProSessionStartSendDto): Single<Int> {
        return tcpService.sendRequest(pssDto)
                .map { it.checkForError(true, pssDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, ProSessionStartReceiveDto::class.java).ts); Gson().fromJson(it, ProSessionStartReceiveDto::class.java).sessionId }
    }

    override fun proSessionPause(pspDto: ProSessionPauseDto): Completable {
        return tcpService.sendRequest(pspDto)
                .map { it.checkForError(action = pspDto.action) }
                .ignoreElement()
    }

    override fun proSessionResume(psrDto: ProSessionResumeDto): Completable {
        return tcpService.sendRequest(psrDto)
                .map { it.checkForError(action = psrDto.action) }
                .ignoreElement()
    }

    override fun proSessionStop(pssDto: ProSessionStopDto): Completable {
        return tcpService.sendRequest(pssDto)
                .map { it.checkForError(action = pssDto.action) }
                .ignoreElement()
    }

    /**
     * Follows the same check, time-sync and double-parse sequence as the other data-returning
     * calls, here for session statistics.
     */
    override fun proSessionStats(pssDto: ProSessionStatsSendDto): Single<ProSessionStatsReceiveDto> {
        return tcpService.sendRequest(pssDto)
                .map { it.checkForError(true, pssDto.action); ServerTime.syncWithServerTime(Gson().fromJson(it, ProSessionStatsReceiveDto::class.java).ts); Gson().fromJson(it, ProSessionStatsReceiveDto::class.java)!! }

    }

    override fun uploadEquinoxTrip(uetDto: UploadEquinoxTripDto): Completable {
        // Sets retry to false by name for this upload; the reply is still error-checked before the
        // Completable completes.
        return tcpService.sendRequest(uetDto, retry=false)
                .map { it.checkForError(action = uetDto.action) }
                .ignoreElement()
    }

    override fun setOrderDistanceRange(osdrDto: OrderSetDistanceRangeDto): Completable {
        return tcpService.sendRequest(osdrDto)
                .map { it.checkForError(action = osdrDto.action) }
                .ignoreElement()
    }

    /**
     * Like the other never() streams, this delivers no NextOrderStartDto and never completes.
     */
    override fun fetchNextOrderStart(userId: Int): Flowable<NextOrderStartDto> = Flowable.never()

    /**
     * Never emits or terminates, so no chat history is ever delivered to the caller.
     */
    override fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto>  = Single.never()

    /**
     * The remaining settings calls share the acceptOrder pattern of sending the DTO, checking the
     * reply, then dropping its value.
     */
    override fun setUpcomingOrdersEnabled(dto: OrderSetUpcomingEnabledDto): Completable {
        return tcpService.sendRequest(dto)
                .map { it.checkForError(action = dto.action) }
                .ignoreElement()
    }

    override fun setRequestDestinationAddress(dto: SetDestinationAddressDto): Completable {
        return tcpService.sendRequest(dto)
                .map { it.checkForError(action = dto.action) }
                .ignoreElement()
    }

    override fun setServiceCategories(dto: SetDriverServiceCategoriesDto): Completable {
        return tcpService.sendRequest(dto)
                .map { it.checkForError(action = dto.action) }
                .ignoreElement()
    }

}
