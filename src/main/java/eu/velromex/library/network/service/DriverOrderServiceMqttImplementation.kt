/*
 * Connects the DriverOrderService calls to an MqttService in two ways. The listening methods
 * subscribe to a topic under the user's id. They pass each incoming string through checkForError
 * and emit it as a Flowable, either as a raw JsonElement or as a parsed DTO. The request methods
 * call sendSyncRequest with the id as a string, the DTO's action and the DTO itself. Replies that
 * carry data are checked with checkForError(true, null), parsed with Gson, and their ts is passed
 * to ServerTime.syncWithServerTime before they are emitted. The other requests only check the
 * reply and become a Completable. Apart from the getter, the class holds no field except
 * mqttService.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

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
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.atomic.AtomicBoolean

class DriverOrderServiceMqttImplementation(private val mqttService: MqttService) : DriverOrderService {

    override val requestInProgress: AtomicBoolean
        get() = AtomicBoolean(false)

    override fun fetchPendingMessages(userId: Int): Flowable<JsonElement> {
        // In MQTT the '#' wildcard matches every level below userId/evt, so this stream also gets
        // anything published to userId/evt/instanceDisconnect, which observeInstanceDisconnect
        // subscribes to on its own. If checkForError throws, or JsonParser is given text that is
        // not JSON, the exception inside map ends the Flowable with an error, and the subscriber
        // gets no later events.
        return mqttService.listen(userId.toString(), "$userId/evt/#").map {
            it.checkForError()
            JsonParser.parseString(it)
        }
    }

    override fun stopListenForEvents(userId: Int): Completable {
        // The id passed here is the same string form of userId that the listen calls pass as their
        // first argument.
        return mqttService.disconnect(userId.toString())
    }

    override fun observeCoreDisconnect(userId: Int): Flowable<JsonElement> {
        // Unlike the other listeners, this topic does not contain userId. Only the first argument
        // to listen depends on the user.
        return mqttService.listen(userId.toString(), "0000000000/evt/#").map {
            it.checkForError()
            JsonParser.parseString(it)
        }
    }

    override fun observeDeviceDisconnect(userId: Int, identifier: String): Flowable<JsonElement> {
        // The identifier sits between the user id and deviceDisconnect, and there is no wildcard,
        // so only this one device's topic is matched.
        return mqttService.listen(userId.toString(), "$userId/$identifier/deviceDisconnect").map {
            it.checkForError()
            JsonParser.parseString(it)
        }
    }

    override fun observeInstanceDisconnect(userId: Int): Flowable<JsonElement> {
        return mqttService.listen(userId.toString(), "$userId/evt/instanceDisconnect").map {
            it.checkForError()
            JsonParser.parseString(it)
        }
    }

    override fun fetchPendingMessagesSync(fpmDto: FetchPendingMessageDto): Single<FetchPendingMessageResponseDto> {
        // The reply is checked first, then parsed into the response type. Because also returns the
        // same dto, the ServerTime sync happens as a side effect and the emitted value is
        // unchanged.
        return mqttService.sendSyncRequest(fpmDto.userId.toString(), fpmDto.action, fpmDto).map {
            it.checkForError(true, null)
            // A new Gson instance is built for each reply, here and in every other method that
            // parses one.
            Gson().fromJson(it, FetchPendingMessageResponseDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun triggerResumeOrder(roDto: ResumeOrderDto): Single<ResumeOrderResponseDto> {
        // Follows the same order as fetchPendingMessagesSync: check, parse, sync ts, emit. If
        // checkForError throws, the Single fails before anything is parsed.
        return mqttService.sendSyncRequest(roDto.userId.toString(), roDto.action, roDto).map {
            it.checkForError(true, null)
            Gson().fromJson(it, ResumeOrderResponseDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    /**
     * ignoreElement drops the reply body. The subscriber only sees an error, either from the
     * request itself or thrown by checkForError inside map.
     */
    override fun acceptOrder(acceptOrderDto: AcceptOrderDto): Completable {
        return mqttService.sendSyncRequest(acceptOrderDto.userId.toString(), acceptOrderDto.action, acceptOrderDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun cancelOrder(cancelOrderDto: CancelOrderDto): Completable {
        return mqttService.sendSyncRequest(cancelOrderDto.userId.toString(), cancelOrderDto.action, cancelOrderDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    /**
     * The milestone reply is parsed and its ts is synced, unlike acceptOrder and cancelOrder,
     * which only check the reply.
     */
    override fun sendOrderMilestone(orderMilestoneDto: OrderMilestoneDto): Single<OrderMilestoneResponseDto> {
        return mqttService.sendSyncRequest(orderMilestoneDto.userId.toString(), orderMilestoneDto.action, orderMilestoneDto).map {
            it.checkForError(true, null)
            Gson().fromJson(it, OrderMilestoneResponseDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun reviewOrder(orderReviewDto: OrderReviewDto): Completable {
        return mqttService.sendSyncRequest(orderReviewDto.userId.toString(), orderReviewDto.action, orderReviewDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun updateTripFare(tripFareDto: TripFareDto): Completable {
        return mqttService.sendSyncRequest(tripFareDto.userId.toString(), tripFareDto.action, tripFareDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun sendMessage(textMessageSendDto: TextMessageSendDto): Completable {
        // The fourth argument is the retry flag, which sendChatMessage passes by name. This
        // request is therefore sent with retry off, and checkForError gets false instead of the
        // default arguments that the order requests use.
        return mqttService.sendSyncRequest(textMessageSendDto.userId.toString(), textMessageSendDto.action, textMessageSendDto, false).map {
            it.checkForError(false)
        }.ignoreElement()
    }

    override fun sendChatMessage(dto: SendChatMessageRequestDto): Single<SendChatMessageResponseDto> {
        // Retry is off here, but unlike sendMessage the reply is checked with (true, null) and
        // parsed.
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto, retry = false).map {
            it.checkForError(true, null)
            Gson().fromJson(it, SendChatMessageResponseDto::class.java).also { res -> ServerTime.syncWithServerTime(res.ts) }
        }
    }

    override fun uploadSensorData(sensorDataDto: SensorDataDto): Completable {
        // There is no map, so checkForError never runs on the reply. The Completable fails only if
        // sendSyncRequest itself errors. Retry is off, and the id comes from driverId rather than
        // userId.
        return mqttService.sendSyncRequest(sensorDataDto.driverId.toString(), sensorDataDto.action, sensorDataDto, false).ignoreElement()
    }

    override fun uploadSensorDataMatch(sensorDataDto: SensorDataDto): Single<SensorDataDto> {
        // Sends the same SensorDataDto as uploadSensorData, but with retry on, and reads the reply
        // back into a SensorDataDto whose ts is then synced.
        return mqttService.sendSyncRequest(sensorDataDto.driverId.toString(), sensorDataDto.action, sensorDataDto, true).map {
            it.checkForError(true, null)
            Gson().fromJson(it, SensorDataDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun getRoute(routeDto: RouteRequestDto): Single<RouteResponseDto> {
        // The route request passes retry as true explicitly.
        return mqttService.sendSyncRequest(routeDto.userId.toString(), routeDto.action, routeDto, true).map {
            it.checkForError(true, null)
            Gson().fromJson(it, RouteResponseDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun getRouteEquinox(routeDto: RouteRequestEquinoxDto): Single<RouteResponseDto> {
        // driverId is passed as it is, without toString. Every other request builds its id string
        // from a number field with toString.
        return mqttService.sendSyncRequest(routeDto.driverId, routeDto.action, routeDto, true).map {
            it.checkForError(true, null)
            Gson().fromJson(it, RouteResponseDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun subscribeToAirport(staDto: SubscribeToAirportDto): Completable {
        return mqttService.sendSyncRequest(staDto.userId.toString(), staDto.action, staDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun logRequestEvent(lreDto: LogRequestEventDto): Completable {
        // Same shape as sendMessage: retry off, checkForError(false), and the reply is discarded.
        return mqttService.sendSyncRequest(lreDto.userId.toString(), lreDto.action, lreDto, false).map {
            it.checkForError(false)
        }.ignoreElement()
    }

    override fun proSessionStart(pssDto: ProSessionStartSendDto): Single<Int> {
        return mqttService.sendSyncRequest(pssDto.userId.toString(), pssDto.action, pssDto).map {
            // If this throws, the parsing, the ts sync and the read of sessionId are all skipped,
            // and the Single fails.
            it.checkForError(true, null)
            // Only the session id is kept from the reply.
            Gson().fromJson(it, ProSessionStartReceiveDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }.sessionId
        }
    }

    /**
     * proSessionPause, proSessionResume and proSessionStop each check the reply and discard it,
     * and each uses the default retry argument.
     */
    override fun proSessionPause(pspDto: ProSessionPauseDto): Completable {
        return mqttService.sendSyncRequest(pspDto.userId.toString(), pspDto.action, pspDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun proSessionResume(psrDto: ProSessionResumeDto): Completable {
        return mqttService.sendSyncRequest(psrDto.userId.toString(), psrDto.action, psrDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun proSessionStop(pssDto: ProSessionStopDto): Completable {
        return mqttService.sendSyncRequest(pssDto.userId.toString(), pssDto.action, pssDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun proSessionStats(pssDto: ProSessionStatsSendDto): Single<ProSessionStatsReceiveDto> {
        // Only the stats call among the session methods returns a full parsed reply.
        // proSessionStart keeps only one field, and the rest keep nothing.
        return mqttService.sendSyncRequest(pssDto.userId.toString(), pssDto.action, pssDto).map {
            it.checkForError(true, null)
            Gson().fromJson(it, ProSessionStatsReceiveDto::class.java).also { dto-> ServerTime.syncWithServerTime(dto.ts) }
        }
    }

    override fun uploadEquinoxTrip(uetDto: UploadEquinoxTripDto): Completable {
        // Retry is off, as in sendChatMessage, but the reply is only checked with the default
        // arguments and never parsed.
        return mqttService.sendSyncRequest(uetDto.userId.toString(), uetDto.action, uetDto, retry = false).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun setOrderDistanceRange(osdrDto: OrderSetDistanceRangeDto): Completable {
        return mqttService.sendSyncRequest(osdrDto.userId.toString(), osdrDto.action, osdrDto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun fetchNextOrderStart(userId: Int): Flowable<NextOrderStartDto> {
        // evtnr is a separate branch from evt, so these messages do not match the userId/evt/#
        // filter used by fetchPendingMessages. The trailing '#' accepts any subtopic under
        // nextOrderStart.
        return mqttService.listen(userId.toString(), "$userId/evtnr/nextOrderStart/#")
            .map {
                it.checkForError(true, null)
                // ts is synced for every event received, not once per subscription. An exception
                // here ends the stream, just as in the other listeners.
                Gson().fromJson(it, NextOrderStartDto::class.java).also { message -> ServerTime.syncWithServerTime(message.ts) }
            }
    }

    override fun fetchOrderChatHistory(dto: OrderChatHistoryRequestDto): Single<OrderChatHistoryResponseDto> {
        // Uses the default retry argument, unlike sendChatMessage, which turns retry off.
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto).map {
            it.checkForError(true, null)
            Gson().fromJson(it, OrderChatHistoryResponseDto::class.java).also { res -> ServerTime.syncWithServerTime(res.ts) }
        }
    }

    /**
     * setUpcomingOrdersEnabled, setRequestDestinationAddress and setServiceCategories follow the
     * acceptOrder pattern: default retry, the reply checked with default arguments, and then
     * discarded.
     */
    override fun setUpcomingOrdersEnabled(dto: OrderSetUpcomingEnabledDto): Completable {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun setRequestDestinationAddress(dto: SetDestinationAddressDto): Completable {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto).map {
            it.checkForError()
        }.ignoreElement()
    }

    override fun setServiceCategories(dto: SetDriverServiceCategoriesDto): Completable {
        return mqttService.sendSyncRequest(dto.userId.toString(), dto.action, dto).map {
            it.checkForError()
        }.ignoreElement()
    }
}
