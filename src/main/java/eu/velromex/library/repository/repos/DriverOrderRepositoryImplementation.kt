/*
 * Turns driver actions into calls on DriverOrderService, adding the user id that it reads from
 * DriverAccountStorage on each call. The location path starts at getLocationUpdates, which feeds
 * sendLocationUpdates. That method builds a SensorDataDto, attaches cell info when it can, uploads
 * it, and records the uploaded position in lastKnownLocation. Companion fields hold the pickup
 * ETA, a mock location, the login-in-progress subject and lastKnownLocation, and every instance
 * shares them. While the login subject is true, location uploads, pushed messages and polling
 * ticks are dropped. Several setters write to account storage only after the server call
 * completes.
 */
package eu.velromex.library.repository.repos

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build

import com.google.gson.JsonObject

import eu.velromex.library.network.dto.chat.OrderChatHistoryRequestDto
import eu.velromex.library.network.dto.chat.SendChatMessageRequestDto
import eu.velromex.library.network.dto.keepalive.FetchPendingMessageDto
import eu.velromex.library.network.dto.keepalive.FetchPendingMessageResponseDto
import eu.velromex.library.network.dto.keepalive.GpsDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.keepalive.SpeedDto
import eu.velromex.library.network.dto.order.AcceptOrderDto
import eu.velromex.library.network.dto.order.AirportSubscribeMode
import eu.velromex.library.network.dto.order.CancelOrderDto
import eu.velromex.library.network.dto.order.LogRequestEventDto
import eu.velromex.library.network.dto.order.OrderMilestoneDto
import eu.velromex.library.network.dto.order.OrderReviewDto
import eu.velromex.library.network.dto.order.OrderSetDistanceRangeDto
import eu.velromex.library.network.dto.order.OrderSetUpcomingEnabledDto
import eu.velromex.library.network.dto.order.ResumeOrderDto
import eu.velromex.library.network.dto.order.SetDestinationAddressDto
import eu.velromex.library.network.dto.order.SetDriverServiceCategoriesDto
import eu.velromex.library.network.dto.order.SubscribeToAirportDto
import eu.velromex.library.network.dto.order.TextMessageSendDto
import eu.velromex.library.network.dto.order.TripFareDto
import eu.velromex.library.network.dto.session.ProSessionPauseDto
import eu.velromex.library.network.dto.session.ProSessionResumeDto
import eu.velromex.library.network.dto.session.ProSessionStartSendDto
import eu.velromex.library.network.dto.session.ProSessionStatsSendDto
import eu.velromex.library.network.dto.session.ProSessionStopDto
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.repository.model.account.DriverServiceCategory
import eu.velromex.library.repository.model.account.toDriverServiceCategory
import eu.velromex.library.repository.model.account.toDriverServiceCategoryDao
import eu.velromex.library.repository.model.account.EquinoxTripModel
import eu.velromex.library.repository.model.account.toUploadEquinoxTripDto
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.toAddressDto
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderMilestone
import eu.velromex.library.repository.model.order.OrderMilestoneResponse
import eu.velromex.library.repository.model.order.OrderToBeResumed
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.RequestEvent
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.order.toRouteDto
import eu.velromex.library.repository.model.order.toRouteEquinoxDto
import eu.velromex.library.repository.model.order.SessionStats
import eu.velromex.library.storage.dao.OrderDistanceRangeDao
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.system.telephony.TelephonyInfoService
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.SystemUtils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import timber.log.Timber

/**
 * Each method reads the account when it is called, so later logins are seen only by later calls.
 * Most calls fall back to user id 0 when none is stored. The location upload and pending-message
 * methods instead fail with MissingLoginDetailsException, and stopListenForEvents completes
 * without a request.
 */
open class DriverOrderRepositoryImplementation(
        internal val driverOrderService: DriverOrderService,
        private val driverAccountStorage: DriverAccountStorage,
        private val locationService: LocationService,
        private val telephonyInfoService: TelephonyInfoService,
        private val rootInspectorService: RootInspectorService
) : DriverOrderRepository {
    /**
     * Login in progress subject
     */
    override var loginInProgress = _loginInProgressSubject

    /**
     * Stores the location in the shared companion field and completes at once. While it is
     * non-null, sendLocationUpdates replaces every real fix with it. Passing null restores real
     * fixes. sendLastKnownLocationUpdate does not read this field.
     */
    override fun setFakeLocation(location: Location?): Completable {
        activeMockLocation = location
        return Completable.complete()
    }

    /**
     * The user id is read when this method is called, not on subscription. A stream built before
     * login therefore errors, and the caller has to call again after logging in.
     */
    override fun sendLocationUpdates(): Flowable<Location> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: return Flowable.error(MissingLoginDetailsException)

        // Fixes that repeat the previous latitude and longitude are dropped even if their speed or
        // bearing changed, so a stationary driver uploads only the first fix. The provider "empty"
        // marks a placeholder, and those are filtered out.
        return getLocationUpdates()
                .map { activeMockLocation ?: it }
                .distinctUntilChanged { a, b ->
                    a.latitude == b.latitude && a.longitude == b.longitude
                }
                .filter { it.provider != "empty" }
                .map {
                    // Speed is converted from m/s to km/h, so 10 m/s is sent as 36. Speed accuracy
                    // exists only from API 26, and older devices send 0. A pickup ETA of zero or
                    // less is sent as null.
                    SensorDataDto(
                            gps = arrayListOf(GpsDto(
                                    lat = it.latitude,
                                    lon = it.longitude,
                                    isMockLocation = SystemUtils.isMockLocation(it)
                            )),
                            speed = arrayListOf(SpeedDto(value = it.speed * 3.6f)),
                            accuracy = it.accuracy,
                            speedAccuracy =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                it.speedAccuracyMetersPerSecond
                            else 0f,
                            heading = it.bearing,
                            userId = userId,
                            isRooted = RootInspectorService.isRooted,
                            provider = it.provider ?: "",
                            pickupEta = if (pickupEta > 0) pickupEta else null
                    )
                }
                .filter { !loginInProgress.value!! }
                .flatMapSingle { data ->
                    telephonyInfoService.getCellInformation()
                            .map { cellInfo ->
                                data.cellInfo = cellInfo
                                // A failed cell-info lookup does not block the upload; the DTO is
                                // sent without cell info.
                                data
                            }
                            .onErrorResumeNext { _: Throwable ->
                                Single.just(data)
                            }
                }
                .flatMapSingle { data ->
                    driverOrderService.uploadSensorData(data)
                            .toSingleDefault(data)
                            .map {
                                // A successful upload is echoed back as a new Location that keeps
                                // only the provider, latitude and longitude, and it is stored in
                                // lastKnownLocation. A failed upload becomes an "empty"
                                // placeholder, which the next filter drops, so one failure does
                                // not end the stream. flatMapSingle can run uploads concurrently,
                                // so the stored value is whichever upload finished last.
                                Location(data.provider).apply {
                                    latitude = data.gps?.firstOrNull()?.lat ?: 0.0
                                    longitude = data.gps?.firstOrNull()?.lon ?: 0.0
                                }.also { lastKnownLocation = it }
                            }
                            .onErrorResumeNext { _: Throwable ->
                                Single.just(Location("empty"))
                            }
                }
                .filter { it.provider != "empty" }

                .doFinally {
                    // forget the last sent location once updates stop
                    lastKnownLocation = null
                }
    }

    /**
     * Emits the cached last-known fix first, then live updates requested at a 2000 ms interval.
     */
    override fun getLocationUpdates() = locationService.getLocationUpdates(updateInterval = 2000)
            .startWith(locationService.getLastKnownLocation().toFlowable())

    /**
     * Polls the last-known location instead of asking for live updates. It emits once immediately,
     * then on each 2000 ms tick, so at 0, 2, 4… seconds. The interval never completes, so the
     * stream runs until it is disposed.
     */
    override fun getLocationUpdatesPerTime(context: Context): Flowable<Location> {

        val first = locationService.getLastKnownLocation().toFlowable()

        val list =
                Flowable.interval(2000, TimeUnit.MILLISECONDS)
                        .flatMap {
                            locationService.getLastKnownLocation().toFlowable()
                        }

        return Flowable.concat(first, list)
    }

    /**
     * Stores the new ETA on every call but uploads only when the whole-minute bucket changes. The
     * upload uses the cached location rather than a fresh fix.
     */
    override fun sendPickupEta(pickupEta: Double): Completable {
        // Integer division by 60 gives the bucket. Going from 130 to 170 stays in bucket 2, so
        // nothing is sent. Going from 170 to 185 moves to bucket 3, so an upload happens.
        val etaChange = (DriverOrderRepositoryImplementation.pickupEta.toInt() / 60 != pickupEta.toInt() / 60)
        // This must be set before sending, because the DTO in sendLastKnownLocationUpdate reads
        // the shared pickupEta when it is built inside flatMap.
        DriverOrderRepositoryImplementation.pickupEta = pickupEta
        if (etaChange) {
            return sendLastKnownLocationUpdate(forceLatest = false).ignoreElement()
        }

        return Completable.complete()
    }

    /**
     * With forceLatest, a fresh last-known fix is requested, and the cached one is used if the
     * provider is "empty" or the request errors. Without it, only the cache is used. An "empty"
     * result is emitted without an upload. Otherwise, after a successful upload the original
     * location is emitted.
     */
    override fun sendLastKnownLocationUpdate(forceLatest: Boolean): Single<Location> {
        val location =
                if (forceLatest) {
                    locationService.getLastKnownLocation()
                            .map {
                                // An "empty" placeholder from the location service is swapped for
                                // the cached location.
                                if (it.provider == "empty")
                                    getLastCachedLocation()!!
                                else it
                            }
                            .onErrorReturnItem(getLastCachedLocation() ?: Location("empty"))
                } else {
                    // Single.create defers the cache read until subscription.
                    Single.create<Location> { it.onSuccess(getLastCachedLocation() ?: Location("empty")) }
                }

        // When there is no usable location, the caller gets a Location whose provider is "empty"
        // instead of an error, and nothing is uploaded.
        return location.flatMap { location ->
            if (location.provider == "empty") Single.just(location)
            else {
                val account = driverAccountStorage.readAccount()
                // Unlike the other single calls, a missing user id here fails rather than
                // defaulting to 0.
                val userId = account.userId ?: return@flatMap Single.error<Location>(MissingLoginDetailsException)
                val data = SensorDataDto(
                        gps = arrayListOf(GpsDto(
                                lat = location.latitude,
                                lon = location.longitude,
                                isMockLocation = SystemUtils.isMockLocation(location)
                        )),
                        speed = arrayListOf(SpeedDto(value = location.speed * 3.6f)),
                        accuracy = location.accuracy,
                        speedAccuracy =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            location.speedAccuracyMetersPerSecond
                        else 0f,
                        heading = location.bearing,
                        userId = userId,
                        isRooted = RootInspectorService.isRooted,
                        provider = location.provider ?: "",
                        pickupEta = if (pickupEta > 0) pickupEta else null
                )

                // Cell info is optional, as in the stream version. An upload error here is passed
                // on to the caller instead of being swallowed.
                telephonyInfoService.getCellInformation()
                        .map {
                            data.cellInfo = it
                            data
                        }
                        .onErrorResumeNext { _: Throwable ->
                            Single.just(data)
                        }
                        .flatMap { sensorData ->
                            driverOrderService.uploadSensorData(sensorData)
                                    .toSingleDefault(location)
                        }

            }
        }
    }

    /**
     * Reads the location service's cache, not the companion lastKnownLocation.
     */
    override fun getLastCachedLocation(): Location? = locationService.getLastCachedLocation()

    /**
     * If either origin coordinate is exactly 0.0f and a cached location exists, both coordinates
     * are overwritten in the caller's RouteOptions object. The caller therefore sees the filled-in
     * origin afterwards.
     */
    override fun getRoute(routeOptions: RouteOptions): Single<DirectionsResponse> {
        val account = driverAccountStorage.readAccount()

        if (routeOptions.origLat == 0.0f || routeOptions.origLon == 0.0f) {
            getLastCachedLocation()
                    ?.let {
                        routeOptions.origLat = it.latitude.toFloat()
                        routeOptions.origLon = it.longitude.toFloat()
                    }
                    ?: {
                        getLastCachedLocation()
                                ?.let {
                                    routeOptions.origLat = it.latitude.toFloat()
                                    routeOptions.origLon = it.longitude.toFloat()
                                }
                    }
        }

        // The stored user id is attached as is, including null, rather than defaulting to 0.
        return routeOptions.toRouteDto()
                .also { route -> route.userId = account.userId }
                .let { route -> driverOrderService.getRoute(route) }
                .map(GetRouteMapper)
    }

    /**
     * Needs no account. The driver id is "no_id_" plus the absolute value of a random int seeded
     * with the current server second. A seeded Random is deterministic, so two calls within the
     * same second get identical ids.
     */
    override fun getRouteEquinox(routeOptions: RouteOptions): Single<DirectionsResponse> {
        val driverId = "no_id_${Math.abs(Random(ServerTime.currentTimeSeconds()).nextInt())}"
        if (routeOptions.origLat == 0.0f || routeOptions.origLon == 0.0f) {
            getLastCachedLocation()
                    ?.let {
                        routeOptions.origLat = it.latitude.toFloat()
                        routeOptions.origLon = it.longitude.toFloat()
                    }
                    ?: {
                        getLastCachedLocation()
                                ?.let {
                                    routeOptions.origLat = it.latitude.toFloat()
                                    routeOptions.origLon = it.longitude.toFloat()
                                }
                    }
        }
        return routeOptions.toRouteEquinoxDto()
                .also { routeEquinoxRequest -> routeEquinoxRequest.driverId = driverId }
                .let { routeEquinoxRequest -> driverOrderService.getRouteEquinox(routeEquinoxRequest) }
                .map(GetRouteEquinoxMapper)
    }

    /**
     * Merges the pushed message stream with core-disconnect and device-disconnect observers. With
     * no device identifier, Flowable.never stands in, so that branch never completes or errors.
     * mergeDelayError holds back an error from one disconnect observer until the other ends. The
     * login filter applies only to pushed messages, not to disconnect events.
     */
    override fun fetchPendingMessages(): Flowable<PendingMessage> {
        val account = driverAccountStorage.readAccount()
        return account.userId?.let { userId ->
            val id = userId.toInt()
            val dev = account.identifier ?: ""
            driverOrderService.fetchPendingMessages(id)
                    .filter { !loginInProgress.value!! }
                    .mergeWith(
                            Flowable.mergeDelayError(
                                    driverOrderService.observeCoreDisconnect(id),
                                    if (dev.isBlank()) Flowable.never()
                                    else driverOrderService.observeDeviceDisconnect(id, dev)
                            )
                    )
                    .map(FetchPendingMessagesMapper)
                    .map(FetchPendingMessagesFilter)
                    .onErrorResumeNext { exception: Throwable ->
                        Timber.e(exception)
                        // The error is logged and then re-emitted, so subscribers still terminate
                        // with it.
                        Flowable.error(exception)
                    }
        } ?: Flowable.error(MissingLoginDetailsException)
    }

    /**
     * With no stored user id there is nothing to stop, so the call completes without a request.
     */
    override fun stopListenForEvents(): Completable {
        return driverAccountStorage.readAccount().userId?.let {
            driverOrderService.stopListenForEvents(it.toInt())
        } ?: Completable.complete()
    }

    /**
     * Polls every pollInterval seconds, or 3 when that is unset, and the first poll comes after
     * one full delay. A tick is skipped while login is in progress or while the service reports a
     * request in flight. switchMap cancels a poll that is still running when the next tick passes
     * the filters.
     */
    override fun fetchPendingMessagesSync(): Flowable<PendingMessage> {
        val account = driverAccountStorage.readAccount()
        return account.userId?.let { userId ->
            val pollDelay = account.pollInterval?.toLong() ?: 3L
            // A synthetic one-message keepAlive response. A failed poll emits this instead of
            // erroring, so the polling stream keeps running.
            val responseBase = FetchPendingMessageResponseDto(
                    msgCount = 1,
                    payload = arrayOf(JsonObject().apply {
                        addProperty("action", "keepAlive")
                    })
            )
            // One request object is reused for every tick, and only its timestamp changes.
            val reqBody = FetchPendingMessageDto(userId)

            Flowable.interval(pollDelay, pollDelay, TimeUnit.SECONDS)
                    .filter { !loginInProgress.value!! }
                    .filter { !driverOrderService.requestInProgress.get() }
                    .switchMap {
                        // The timestamp is set just before each request, so it reflects the tick's
                        // time and not the time the stream was built.
                        reqBody.ts = ServerTime.currentTimeSeconds()

                        driverOrderService.fetchPendingMessagesSync(reqBody)
                                .toFlowable()
                                .onErrorResumeNext { error: Throwable ->
                                    Timber.e("Error in fetchPendingMessagesSync: ${error.message}")
                                    Flowable.just(responseBase)
                                }
                                .flatMap(FetchPendingMessagesSyncPayloadMapper)
                                .map(FetchPendingMessagesSyncMapper)
                    }
        } ?: Flowable.error(MissingLoginDetailsException)
    }

    /**
     * Like the calls that follow, it sends user id 0 when none is stored instead of failing, and
     * leaves the response check to the server.
     */
    override fun triggerResumeOrder(): Single<OrderToBeResumed> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.triggerResumeOrder(ResumeOrderDto(userId))
                .map(TriggerResumeOrderMapper)
    }

    override fun acceptOrder(requestId: Long, pickupTime: Int): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.acceptOrder(AcceptOrderDto(requestId, pickupTime, userId))
    }

    override fun cancelOrder(requestId: Long, reason: String): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.cancelOrder(CancelOrderDto(requestId, reason, userId))
    }

    /**
     * Uploads a fresh location, waits one second, then sends the milestone, with its name from
     * toString(). A location failure becomes a descriptive error and the milestone is not sent. An
     * "empty" location still succeeds without an upload, so the milestone goes out anyway.
     */
    override fun sendOrderMilestone(requestId: Long, milestone: OrderMilestone): Single<OrderMilestoneResponse> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return sendLastKnownLocationUpdate(forceLatest = true)
                .onErrorResumeNext { _: Throwable ->
                    Single.error(Exception("Failed to get location to send sync location before sending milestone"))
                }
                .delay(1, TimeUnit.SECONDS)
                .flatMap {
                    driverOrderService.sendOrderMilestone(OrderMilestoneDto(requestId, milestone.toString(), userId))
                            .map(SendOrderMilestoneResponseMapper)
                }
    }

    override fun reviewOrder(requestId: Long, rating: Int, comment: String): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.reviewOrder(OrderReviewDto(requestId, userId, rating, comment ,0 ))
    }

    override fun updateTripFare(amount: Float): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.updateTripFare(TripFareDto(amount, userId))
    }

    override fun sendMessage(message: String): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.sendMessage(TextMessageSendDto(message, userId, 1))
    }

    override fun sendChatMessage(requestId: Long, transferId: Long?, clientId: Long, message: String): Single<Int> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        // Only the server-assigned message id is emitted; the rest of the response is discarded.
        return driverOrderService.sendChatMessage(SendChatMessageRequestDto(userId, requestId, transferId, userId, clientId, message))
                .map { response -> response.messageId }
    }

    override fun subscribeToAirport(subscribe: Boolean): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        // The boolean is mapped to the wire mode through AirportSubscribeMode.fromValue.
        return driverOrderService.subscribeToAirport(SubscribeToAirportDto(AirportSubscribeMode.fromValue(subscribe), userId))
    }

    override fun logRequestEvent(requestId: Int, event: RequestEvent): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        // Sends the event's value, not its name.
        return driverOrderService.logRequestEvent(LogRequestEventDto(userId, requestId, event.value))
    }

    /**
     * Emits whatever integer the service returns for the started session.
     */
    override fun proSessionStart(sessionId: Int): Single<Int> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.proSessionStart(ProSessionStartSendDto(sessionId, userId))
    }

    override fun proSessionPause(): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.proSessionPause(ProSessionPauseDto(userId))
    }

    override fun proSessionResume(): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.proSessionResume(ProSessionResumeDto(userId))
    }

    override fun proSessionStop(): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.proSessionStop(ProSessionStopDto(userId))
    }

    override fun proSessionStats(): Single<SessionStats> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.proSessionStats(ProSessionStatsSendDto(userId))
                .map(ProSessionStatsMapper)
    }

    /**
     * The model is converted to the upload DTO together with the user id.
     */
    override fun uploadEquinoxTrip(trip: EquinoxTripModel): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0
        return driverOrderService.uploadEquinoxTrip(trip.toUploadEquinoxTripDto(userId))
    }

    /**
     * The stored range is read before the request. After the server succeeds, its current value is
     * set to the new range, or a new entry is created if none was stored. A server failure leaves
     * storage unchanged.
     */
    override fun setOrderDistanceRange(range: Int): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0
        val orderDistanceRange = driverAccountStorage.readAccount().orderDistanceRange

        return driverOrderService.setOrderDistanceRange(
                OrderSetDistanceRangeDto(range, userId)
        ).doOnComplete {
            val distRange = orderDistanceRange?.apply {
                current = range
            } ?: OrderDistanceRangeDao(current = range)

            // This writes back the snapshot taken at call time, so other range fields changed in
            // storage meanwhile are overwritten.
            driverAccountStorage.updateAccount(orderDistanceRange = distRange)
        }
    }

    /**
     * Sets a process-wide flag that every later sensor upload includes.
     */
    override fun setIsRooted(isRooted: Boolean) {
        RootInspectorService.isRooted = isRooted
    }

    /**
     * Sends a sensor record with no location, carrying only the user id, the root flag and the GPS
     * on/off state.
     */
    override fun sendGpsState(enabled: Boolean): Completable {
        val account = driverAccountStorage.readAccount()

        return driverOrderService.uploadSensorData(SensorDataDto(
                userId = account.userId ?: 0,
                isRooted = RootInspectorService.isRooted,
                isGpsEnabled = enabled
        ))
    }

    /**
     * The mapped stream is passed through FetchNextOrderStartErrorHandler on failure.
     */
    override fun fetchNextOrderStart(): Flowable<NextOrderStart> {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.fetchNextOrderStart(userId.toInt())
                .map(FetchNextOrderStartMapper)
                // Failures that call for no re-login complete the stream instead of erroring
                .onErrorResumeNext(FetchNextOrderStartErrorHandler)
    }

    override fun fetchOrderChatHistory(
        requestId: Long,
        startIdx: Int,
        stopIdx: Int
    ): Single<List<ChatMessage>> {
        // The indices are logged and passed to the server unchanged; this method does not validate
        // them.
        Timber.d("[fetchOrderChatHistory] startIdx: $startIdx stopIdx: $stopIdx")
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.fetchOrderChatHistory(OrderChatHistoryRequestDto(userId, requestId, startIdx, stopIdx))
                .map(FetchOrderChatHistoryMapper)
    }

    /**
     * The local flag is written only after the server call completes. Completable.defer delays the
     * write until that step runs, so a server failure leaves the stored flag unchanged.
     */
    override fun setUpcomingOrdersEnabled(enabled: Boolean): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.setUpcomingOrdersEnabled(
                OrderSetUpcomingEnabledDto(enabled, userId)
        ).andThen(
                Completable.defer {
                    driverAccountStorage.updateAccount(upcomingOrdersEnabled = enabled)
                    Completable.complete()
                }
        )
    }

    /**
     * An account that never stored the flag counts as enabled.
     */
    override fun getUpcomingOrdersEnabled(): Boolean {
        return driverAccountStorage.readAccount().upcomingOrdersEnabled ?: true
    }

    override fun setRequestDestinationAddress(requestId: Long, address: Address): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.setRequestDestinationAddress(
            SetDestinationAddressDto(userId, requestId, address.toAddressDto())
        )
    }

    /**
     * The server receives only categories whose selected is true; null counts as unselected. The
     * full list is stored locally after success. For example, with A selected, B not and C null,
     * the server gets A's value and storage keeps all three.
     */
    override fun setServiceCategories(categories: List<DriverServiceCategory>): Completable {
        val account = driverAccountStorage.readAccount()
        val userId = account.userId ?: 0

        return driverOrderService.setServiceCategories(SetDriverServiceCategoriesDto(
            serviceCategories = categories.filter { it.selected == true }.map { it.category.value },
            userId = userId
        )).andThen(
            Completable.defer {
                driverAccountStorage.updateAccount(serviceCategories = categories.map { it.toDriverServiceCategoryDao() })
                Completable.complete()
            }
        )
    }

    /**
     * Returns null when no categories were ever stored, which differs from an empty list.
     */
    override fun getServiceCategories(): List<DriverServiceCategory>? {
        return driverAccountStorage.readAccount().serviceCategories?.map { it.toDriverServiceCategory() }
    }

    /**
     * These fields live in the companion, so every repository instance in the process shares them.
     */
    companion object {
        /**
         * Set after each successful upload in sendLocationUpdates and cleared when that stream
         * terminates or is disposed.
         */
        internal var lastKnownLocation: Location? = null
        /**
         * A value of zero or less means there is no ETA, and uploads send null for it.
         */
        internal var pickupEta: Double = 0.0
        /**
         * Starts as false. While it holds true, location fixes, pushed messages and polling ticks
         * are dropped rather than queued.
         */
        var _loginInProgressSubject = BehaviorSubject.createDefault(false)
        /**
         * When non-null, it replaces every real fix in sendLocationUpdates.
         */
        var activeMockLocation: Location? = null
    }
}
