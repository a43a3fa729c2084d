/*
 * Declares the MQTT-based advertise contract: connect and disconnect per username, subscribe to
 * and unsubscribe from topics, stream pending messages and GPS position updates as Flowables, and
 * publish connected and page-reload notices as Completables.
 */
package eu.velromex.library.usecase.usecases

import com.hivemq.client.mqtt.datatypes.MqttQos
import eu.velromex.library.repository.model.advertise.PageReload
import eu.velromex.library.repository.model.advertise.PositionUpdate
import eu.velromex.library.repository.model.order.PendingMessage
import io.reactivex.Completable
import io.reactivex.Flowable

interface AdvertiseUseCase {

    fun connect(username: String): Completable
    fun disconnect(username: String): Completable
    /**
     * Leaving out qos gives AT_MOST_ONCE delivery (MQTT QoS 0).
     */
    fun subscribe(
        topic: String,
        qos: MqttQos = MqttQos.AT_MOST_ONCE
    ): Completable

    fun listen(
        username: String,
        topic: String
    ): Flowable<PendingMessage>

    fun unsubscribe(topic: String): Completable
    fun sendConnected(topic: String): Completable
    fun startListenForGpsFeed(topic: String): Flowable<PositionUpdate>
    fun sendPageReloaded(
        topic: String,
        oldPageReload: PageReload,
        newPageReload: PageReload
    ): Completable
}
