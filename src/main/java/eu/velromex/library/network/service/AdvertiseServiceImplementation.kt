/*
 * Implements the channel contract by passing connection lifecycle and listening through to the
 * injected MqttService, and turns each received string into a Gson JsonElement.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.hivemq.client.mqtt.datatypes.MqttQos

import eu.velromex.library.network.mqtt.MqttService

import io.reactivex.Completable
import io.reactivex.Flowable

class AdvertiseServiceImplementation(
    private val mqttService: MqttService
) : AdvertiseService {

    override fun connect(username: String): Completable {
        return mqttService.connect(username)
    }

    override fun disconnect(username: String): Completable {
        return mqttService.disconnect(username)
    }

    override fun subscribe(topic: String, qos: MqttQos): Completable {
        return Completable.complete()
    }

    /**
     * Parsing runs once per emission inside map, so a payload that is not valid JSON makes
     * JsonParser throw, and map turns that into an error signal that ends the Flowable.
     */
    override fun listen(username: String, topic: String): Flowable<JsonElement> {
        return mqttService.listen(username, topic)
            .map {
                JsonParser.parseString(it)
            }
    }

    override fun unsubscribe(topic: String): Completable {
        return Completable.complete()
    }

    override fun publish(topic: String, message: String, qos: MqttQos): Completable {
        return Completable.complete()
    }
}
