package eu.velromex.library.repository.repos

import android.location.Location
import com.google.gson.Gson
import com.hivemq.client.mqtt.datatypes.MqttQos
import eu.velromex.library.network.dto.advertise.ConnectedDto
import eu.velromex.library.network.dto.advertise.PageReloadedDto
import eu.velromex.library.network.service.AdvertiseService
import eu.velromex.library.repository.model.advertise.PageReload
import eu.velromex.library.repository.model.advertise.PositionUpdate
import eu.velromex.library.repository.model.advertise.toPositionUpdateDto
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.toPendingMessage
import eu.velromex.library.system.location.LocationService
import eu.velromex.library.system.telephony.Coordinates
import eu.velromex.library.system.telephony.TelephonyInfoService
import eu.velromex.library.utils.ServerTime
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implementation for Mqtt Client logics
 *
 * @param advertiseService Service to handle Mqtt internal data
 * @param locationService Service to handle Location data
 * @param telephonyInfoService Service to handle Telephony data
 */
class AdvertiseRepositoryImplementation(
    internal val advertiseService: AdvertiseService,
    private val locationService: LocationService,
    private val telephonyInfoService: TelephonyInfoService
) : AdvertiseRepository{

    /**
     * Connects the advertiser to the server
     */
    override fun connect(username: String): Completable {
        return advertiseService.connect(username)
    }

    /**
     * Disconnects the advertiser to the server
     */
    override fun disconnect(username: String): Completable {
        return advertiseService.disconnect(username)
    }

    /**
     * Subscribes to a topic.
     *
     * @param topic The topic to subscribe to
     * @param qos Quality of Service
     */
    override fun subscribe(topic: String, qos: MqttQos) = advertiseService.subscribe(topic, qos)

    /**
     * Chain method to listen on a MQTT topic
     *
     * @param topic The topic to listen to
     */
    override fun listen(username: String, topic: String): Flowable<PendingMessage> {
        return advertiseService.listen(username, topic)
            .map {
                val message = it.toPendingMessage()
                // The timestamp is replaced with server time on arrival, overwriting anything
                // toPendingMessage set, so later comparisons use the server clock.
                message.ts = ServerTime.currentTimeSeconds()
                message
            }
    }

    /**
     * Unsubscribes from a topic.
     *
     * @param topic The topic to unsubscribe from
     */
    override fun unsubscribe(topic: String) = advertiseService.unsubscribe(topic)

    /**
     * Sends a notification to the backend to inform that driver is connected to the application
     */
    override fun sendConnected(topic: String): Completable {
        // ConnectedDto is serialized as the object itself, so every connected message has the same
        // body.
        val json = Gson().toJson(ConnectedDto)
        return advertiseService.publish(topic, json)
    }

    /**
     * Returns a flowable that publishes each location update together with the cell information
     * on the phone and emits the resulting position update.
     *
     */
    override fun startListenForGpsFeed(topic: String): Flowable<PositionUpdate> {

        // Emissions come from the stored last known location first, then live updates; concat only
        // subscribes to the live stream after the first one finishes.
        return getLocationUpdates()
            .flatMap { location ->
                telephonyInfoService.getCellInformation()
                    .flatMap { cellInfo ->
                        val positionUpdate = PositionUpdate(
                            Coordinates(location.latitude, location.longitude),
                            cellInfo
                        )
                        val json = Gson().toJson(positionUpdate.toPositionUpdateDto())
                        // A failed publish is swallowed so one lost send does not end the GPS
                        // feed; the position is still emitted downstream.
                        advertiseService.publish(topic, json)
                            .onErrorResumeNext { Completable.complete() }
                            .toSingleDefault(positionUpdate)
                    }.toFlowable()
            }
    }

    override fun sendPageReloaded(
        topic: String,
        oldPageReload: PageReload,
        newPageReload: PageReload
    ): Completable {
        // The old page's id, start and end come first, then the new page's, matching the
        // constructor's argument order.
        val dto = PageReloadedDto(
                oldPageReload.adId,
                oldPageReload.startTs,
                oldPageReload.endTs,
                newPageReload.adId,
                newPageReload.startTs,
                newPageReload.endTs
            )
        val json = Gson().toJson(dto)
        return advertiseService.publish(topic, json)
    }

    /**
     * Gets the location updates for the flowable
     */
    private fun getLocationUpdates(): Flowable<Location> {
        // The live updates are requested at a 1 metre minimum distance and a 3000 ms interval, and
        // subscribed on the main thread.
        return Flowable.concat(
            locationService.getLastKnownLocation().toFlowable(),
            locationService.getLocationUpdates(1f, 3000).subscribeOn(AndroidSchedulers.mainThread())
        )
    }

}
