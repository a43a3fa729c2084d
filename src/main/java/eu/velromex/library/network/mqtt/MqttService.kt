package eu.velromex.library.network.mqtt

import eu.velromex.library.network.dto.BaseDto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Singleton

/**
 * MQTT service interface.
 *
 * Defines the contract for MQTT communication operations.
 * Handles connection management, request sending, message listening, and retained message cleanup.
 */
@Singleton
interface MqttService {

    /**
     * Connects to the MQTT broker.
     *
     * @param userName User name identifying the MQTT client
     * @return Completable for the connection
     */
    fun connect(userName: String): Completable

    /**
     * Disconnects from the MQTT broker.
     *
     * @param userName User name identifying the MQTT client
     * @return Completable for the disconnection
     */
    fun disconnect(userName: String): Completable

    /**
     * Sends a synchronous request to the MQTT broker.
     *
     * @param userName User name identifying the MQTT client
     * @param action Action to perform
     * @param request The request to send
     * @param listenForResponse Whether to wait for a response
     * @param overrideTimeout Timeout in milliseconds
     * @param retry Whether to retry
     * @return Single with the response message
     */
    fun sendSyncRequest(
        userName: String,
        action: String,
        request: BaseDto,
        listenForResponse: Boolean = true,
        overrideTimeout: Long = 5000,
        retry: Boolean = true
    ): Single<String>

    /**
     * Sends a synchronous request to the MQTT broker.
     *
     * @param userName User name identifying the MQTT client
     * @param action Action to perform
     * @param message The request message to send
     * @param listenForResponse Whether to wait for a response
     * @param overrideTimeout Timeout in milliseconds
     * @param retry Whether to retry
     * @return Single with the response message
     */
    fun sendSyncRequest(
        userName: String,
        action: String,
        message: String,
        listenForResponse: Boolean = true,
        overrideTimeout: Long = 5000,
        retry: Boolean = true
    ): Single<String>

    /**
     * Listens to messages on an MQTT topic.
     *
     * @param userName User name identifying the MQTT client
     * @param topic Topic to subscribe to
     * @param unsubscribeTopicOnTerminate Whether to unsubscribe from the topic when the stream terminates
     * @return Flowable of received messages
     */
    fun listen(userName: String, topic: String, unsubscribeTopicOnTerminate: Boolean = false): Flowable<String>

    /**
     * Listens for the first message on an MQTT topic.
     *
     * @param userName User name identifying the MQTT client
     * @param topic Topic to subscribe to
     * @return Single with the first message
     */
    fun listenFirst(userName: String, topic: String): Single<String>

    /**
     * Clears a retained message from an MQTT topic.
     *
     * @param userName User name identifying the MQTT client
     * @param topic Topic to clear
     * @param overrideTimeout Timeout in milliseconds
     * @param retry Whether to retry
     * @return Completable for the operation
     */
    fun clearRetainMessage(userName: String, topic: String, overrideTimeout: Long = 5000, retry: Boolean = true): Completable
}
