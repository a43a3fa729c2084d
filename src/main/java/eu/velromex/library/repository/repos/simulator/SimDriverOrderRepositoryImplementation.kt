/*
 * Simulates a driver's device against the real order service. It polls for pending messages and
 * uploads sensor data on randomised timers, with the readings built from a fixed list of locations
 * that are each shifted slightly. Both flows read the user id from account storage first and fail
 * with MissingLoginDetailsException when it is absent. Emissions are dropped while the
 * login-in-progress subject holds true. Polling runs forever: getFetchPendingMessagesUpdates
 * drives repeated calls to fetchPendingMessagesOneTime.
 */
package eu.velromex.library.repository.repos.simulator

import android.location.Location
import android.location.LocationManager

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import eu.velromex.library.network.dto.keepalive.FetchPendingMessageDto
import eu.velromex.library.network.dto.keepalive.FetchPendingMessageResponseDto
import eu.velromex.library.network.dto.keepalive.GpsDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.keepalive.SpeedDto
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.toPendingMessage
import eu.velromex.library.repository.repos.DriverOrderRepositoryImplementation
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

import kotlin.ranges.IntRange

import timber.log.Timber

class SimDriverOrderRepositoryImplementation(
    driverOrderService: DriverOrderService,
    private val driverAccountStorage: DriverAccountStorage,
    private val locationService: LocationService,
    private val telephonyInfoService: TelephonyInfoService,
    private val rootInspectorService: RootInspectorService
) : DriverOrderRepositoryImplementation(
    driverOrderService = driverOrderService,
    driverAccountStorage = driverAccountStorage,
    locationService = locationService,
    telephonyInfoService = telephonyInfoService,
    rootInspectorService = rootInspectorService
), SimDriverOrderRepository {

    /**
     * Written by each mapped reading in sendMockedLocationUpdates and emitted once an upload
     * finishes, successfully or not.
     */
    private var lastKnownLocation: Location? = null

    /**
     * The default of false keeps value non-null, so the value!! checks in the filters cannot
     * throw, and emissions pass until true is pushed.
     */
    private val _loginInProgressSubject = BehaviorSubject.createDefault(false)
    override var loginInProgress = _loginInProgressSubject

    /**
     * Each tick starts a full one-time fetch; with flatMap, a slow request can still be running
     * when the next tick starts another.
     */
    override fun fetchPendingMessagesCustom(emissionInterval: IntRange): Flowable<PendingMessage> {
        val fetchPendingMessageUpdates = getFetchPendingMessagesUpdates(emissionInterval)
        return fetchPendingMessageUpdates.flatMap {
            fetchPendingMessagesOneTime()
        }
    }

    /**
     * The user id and the request are fixed at the moment this method is called, not when the
     * stream is subscribed.
     */
    override fun fetchPendingMessagesOneTime(): Flowable<PendingMessage> =
        driverAccountStorage.readAccount().userId?.let { deviceId ->
            // Emitted instead of the server response when a request error is not fatal
            val dummyValue =
                FetchPendingMessageResponseDto(1, arrayOf<JsonElement>(JsonObject().apply {
                    addProperty("action", "keepAlive")
                }))

            driverOrderService.fetchPendingMessagesSync(
                FetchPendingMessageDto(
                    deviceId
                ).apply {
                    // The timestamp is taken when the request object is built, so it reflects call
                    // time rather than send time.
                    ts = ServerTime.currentTimeSeconds()
                }
            ).toFlowable()
                .filter { !loginInProgress.value!! }
                .onErrorResumeNext { exception: Throwable ->
                    if (exception.shouldThrow()) {
                        Flowable.error(exception)
                    } else {
                        Flowable.just(dummyValue)
                    }
                }
                .flatMap {
                    // Copying into a list covers a null payload: the list stays empty and the
                    // inner stream completes without messages.
                    val pendingMessageDtoList = ArrayList<JsonElement>()

                    it.payload?.let { pendingMessages ->
                        pendingMessageDtoList.addAll(pendingMessages)
                    }

                    // distinct compares JsonElement values, so a payload of [A, A, B] emits A then
                    // B; duplicates across separate responses are not removed.
                    Flowable.fromIterable(pendingMessageDtoList).distinct()
                }
                .map { pendingMessageDtoItem ->
                    pendingMessageDtoItem.toPendingMessage().apply {
                        // Each message is stamped with the server time at which it is mapped.
                        ts = ServerTime.currentTimeSeconds()
                    }
                }
        } ?: Flowable.error(MissingLoginDetailsException)

    private fun getFetchPendingMessagesUpdates(emissionInterval: IntRange): Flowable<Int> {
        // One value is delayed by a fresh random number of seconds on every pass, and repeat
        // resubscribes. For example, a range of 5..10 gives gaps of 5 to 10 seconds between ticks.
        return Flowable.just(1)
            .concatMap { index ->
                Flowable.just(index)
                    .delay(
                        emissionInterval.random().toLong(),
                        TimeUnit.SECONDS
                    )
            }
            .onBackpressureLatest()
            .repeat()
            .doOnComplete {
                Timber.d("Repo done!")
            }
    }


    private fun getMockedLocationUpdates(
        locations: List<Location>,
        emissionInterval: IntRange
    ): Flowable<Location> {
        // Each pass walks the list in order, giving every location its own random delay; repeat
        // restarts from the first location after the last one.
        return Flowable.fromIterable(locations)
            .concatMap { location ->
                Flowable.just(randomiseLocation(location))
                    .delay(
                        emissionInterval.random().toLong(),
                        TimeUnit.SECONDS
                    )
            }
            .onBackpressureLatest()
            .repeat()
            .doOnComplete {
                Timber.d("Repo done!")
            }
    }

    private fun randomiseLocation(location: Location): Location {
        // Produces offsets from -0.0009 to 0.0009 degrees in steps of 0.0001; a draw of 7 gives
        // 0.0007.
        val randomFactor = { (-9..9).random() / 10_000f }

        // Only latitude and longitude are carried over; speed, accuracy and bearing keep the new
        // Location's defaults.
        return Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = location.latitude + randomFactor()
            longitude = location.longitude + randomFactor()
        }
    }

    override fun sendMockedLocationUpdates(
        locations: List<Location>,
        emissionInterval: IntRange
    ): Flowable<Location?> {
        val deviceId = driverAccountStorage.readAccount().userId
            ?: return Flowable.error(MissingLoginDetailsException)

        return getMockedLocationUpdates(locations, emissionInterval)
            .map { location ->
                lastKnownLocation = location

                // Speed is converted from metres per second to km/h, so 10 m/s is sent as 36.
                SensorDataDto(
                    gps = arrayListOf(
                        GpsDto(
                            lat = location.latitude,
                            lon = location.longitude,
                            isMockLocation = SystemUtils.isMockLocation(location)
                        )
                    ),
                    speed = arrayListOf(SpeedDto(value = 3.6f * location.speed)),
                    accuracy = location.accuracy,
                    heading = location.bearing,
                    userId = deviceId,
                )
            }
            .filter { !loginInProgress.value!! }
            .flatMap { sensorDataDto ->
                telephonyInfoService
                    .getCellInformation()
                    .map { cellInfos ->
                        sensorDataDto.apply {
                            // Only cells the device is registered on are attached; if the cell
                            // lookup fails, the data is sent without cell info.
                            this.cellInfo = cellInfos.filter { it.isRegistered }
                        }
                    }
                    .onErrorResumeNext {
                        Single.just(sensorDataDto)
                    }
                    .toFlowable()
            }
            .flatMap { sensorDataDto ->
                driverOrderService.uploadSensorData(sensorDataDto)
                    .onErrorResumeNext { Completable.complete() }
                    .toSingleDefault(lastKnownLocation)
                    .toFlowable()
            }
    }
}
