/*
 * Declares the reactive contract for a per-user message channel: connecting by username, topic
 * subscription, listening for JSON payloads and publishing strings.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement
import com.hivemq.client.mqtt.datatypes.MqttQos

import io.reactivex.Completable
import io.reactivex.Flowable

interface AdvertiseService {

    fun connect(username: String): Completable
    fun disconnect(username: String): Completable

    /**
     * Omitting qos gives AT_MOST_ONCE, MQTT's delivery level without acknowledgement or
     * retransmission.
     */
    fun subscribe(topic: String, qos: MqttQos = MqttQos.AT_MOST_ONCE): Completable
    fun listen(username: String, topic: String): Flowable<JsonElement>
    fun unsubscribe(topic: String): Completable

    fun publish(topic: String, message: String, qos: MqttQos = MqttQos.AT_MOST_ONCE): Completable
}
