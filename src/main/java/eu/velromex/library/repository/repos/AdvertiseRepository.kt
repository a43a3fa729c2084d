package eu.velromex.library.repository.repos

import com.hivemq.client.mqtt.datatypes.MqttQos
import eu.velromex.library.repository.model.advertise.PageReload
import eu.velromex.library.repository.model.advertise.PositionUpdate
import eu.velromex.library.repository.model.order.PendingMessage
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Repository for the advertiser in the app
 */
interface AdvertiseRepository {
    /**
     * Connects the advertiser module
     */
    fun connect(username: String): Completable

    /**
     * Disconnect the advertiser module
     */
    fun disconnect(username: String): Completable

    /**
     * Subscribes to a topic
     */
    fun subscribe(topic: String, qos: MqttQos = MqttQos.AT_MOST_ONCE) : Completable

    /**
     * Listens to a topic.
     */
    fun listen(username: String, topic: String): Flowable<PendingMessage>

    /**
     * Unsubscribes from a topic
     */
    fun unsubscribe(topic: String) : Completable

    /**
     * Sends a driver connected confirmation.
     */
    fun sendConnected(topic: String): Completable

    /**
     * Starts listening for GPS updates to send them to the backend
     */
    fun startListenForGpsFeed(topic: String): Flowable<PositionUpdate>

    /**
     * Sends a message to the server that the page has been reloaded.
     */
    fun sendPageReloaded(topic: String, oldPageReload: PageReload, newPageReload: PageReload): Completable
}
