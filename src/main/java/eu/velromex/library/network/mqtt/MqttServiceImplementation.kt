/*
 * Keeps one cached MQTT client per user name and exposes connecting, disconnecting, subscribing
 * and request/reply as RxJava types. Every call first looks up its client in the shared companion
 * map through getUserCredentials, so a client is built lazily with a derived password and reused
 * until disconnect removes it. Calls that need a live connection connect first and retry after
 * fixed three-second delays. Request calls publish on "<user>/req/<action>" and listen on
 * "<user>/res/<action>", and users whose names start with "no_id_" are disconnected once their
 * request ends, whether it succeeded or failed.
 */
package eu.velromex.library.network.mqtt

import com.google.gson.Gson
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.exceptions.MqttClientDisconnectedException
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.toMD5
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * velroMexConfig is only passed on when a client is first created, so a client already in the
 * cache keeps the configuration it was built with.
 */
class MqttServiceImplementation(val velroMexConfig: VelroMexConfig) : MqttService {

    companion object {

        /**
         * Being in the companion, this cache is shared by every instance of the class and lives as
         * long as the class is loaded.
         */
        private val mqttClientsList = mutableMapOf<String, MqttClientHive>()

        fun getMqttClient(velroMexConfig: VelroMexConfig, userName: String, pass: String): MqttClientHive {
            if (!mqttClientsList.containsKey(userName)) {
                val newMqttClient = MqttClientHive(velroMexConfig, userName, pass).also {
                    Logger.d("Created MQTT client: $userName")
                }
                mqttClientsList[userName] = newMqttClient
            }
            // The key is always present here, because the branch above inserts it when it is
            // missing.
            return mqttClientsList[userName]!!
        }
    }

    /**
     * Credentials are derived before the lookup, so the cache key is the name with '+' and '#'
     * removed: "ab+c" and "abc" share one client.
     */
    private fun getMqttClient(userName: String): MqttClientHive {
        val (username, pass) = getUserCredentials(userName)
        return getMqttClient(velroMexConfig, username, pass)
    }

    override fun connect(userName: String): Completable {
        val mqttClient = getMqttClient(userName)
        // An already connected client completes at once, so repeated calls don't open the
        // connection again.
        return if (mqttClient.isConnected) {
            Completable.complete()
        } else {
            mqttClient.connect()
        }
    }

    override fun disconnect(userName: String): Completable {
        // Removing the entry first makes the next lookup build a fresh client; a name with no
        // cached client just completes.
        val mqttClient = mqttClientsList.remove(userName)
        return mqttClient?.disconnect(userName) ?: Completable.complete()
    }

    override fun listen(userName: String, topic: String, unsubscribeTopicOnTerminate: Boolean): Flowable<String> {
        val mqttClient = getMqttClient(userName)
        return if (mqttClient.isConnected) {
            mqttClient.listen(topic, unsubscribeTopicOnTerminate = unsubscribeTopicOnTerminate)
        } else {
            // Each failed connect is resubscribed after a three-second delay before the
            // subscription starts.
            connect(userName)
                .retryWhen { attempts: Flowable<Throwable> ->
                    attempts.take(10000).delay(3, TimeUnit.SECONDS) // Max retries: 10000 - about 8 hours
                }.andThen(mqttClient.listen(topic, unsubscribeTopicOnTerminate = unsubscribeTopicOnTerminate))
        }
    }

    override fun listenFirst(userName: String, topic: String): Single<String> {
        val mqttClient = getMqttClient(userName)
        return if (mqttClient.isConnected) {
            mqttClient.listenFirst(topic)
        } else {
            connect(userName)
                .retryWhen { attempts: Flowable<Throwable> ->
                    attempts.take(10).delay(3, TimeUnit.SECONDS) // Max retries: 10 - 30 seconds
                }.andThen(mqttClient.listenFirst(topic))
        }
    }

    override fun sendSyncRequest(
        userName: String,
        action: String,
        message: String,
        listenForResponse: Boolean,
        overrideTimeout: Long,
        retry: Boolean,
    ): Single<String> {
        // Only '+' is removed here, and the topics use this name. For example, "+4912" with action
        // "ping" gives "4912/req/ping" and "4912/res/ping".
        val normalizedUserName = userName.replace("+", "")
        val topicRequest = "$normalizedUserName/req/$action"
        val topicReply = "$normalizedUserName/res/$action"
        // defer repeats the lookup on every retry, so a new client is built once a "no_id_" user's
        // client was removed by disconnect. In the retry handler, with retry set, errors one and
        // two pair with 0 and 1 and resubscribe after 3 s, while error three pairs with 2 and is
        // rethrown, giving at most three attempts. With retry unset the first error is rethrown.
        return Single.defer {
            val mqttClient = getMqttClient(normalizedUserName)
            // toSingleDefault turns the finished connect into a value so flatMap can check
            // isConnected afterwards. A client that still reports it is not connected fails with
            // MqttClientDisconnectedException, which the retry handler treats like any other
            // error.
            connect(normalizedUserName)
            .toSingleDefault(true)
            .flatMap {
                if (!mqttClient.isConnected) {
                    Single.error(MqttClientDisconnectedException)
                } else {
                    mqttClient.requestSync(topicRequest, topicReply, message, listenForResponse, overrideTimeout)
                }
            }.onErrorResumeNext {
                if (normalizedUserName.startsWith("no_id_")) { // It's temp_id
                    // Users without ID are always disconnected after the request
                    disconnect(normalizedUserName)
                        .andThen(Single.defer { Single.error(it) })
                } else { // It's user_id
                    // Pass the error on
                    Single.error(it)
                }
            }.flatMap {
                // On success a "no_id_" user is disconnected first and the response is emitted
                // only after that completes.
                if (normalizedUserName.startsWith("no_id_")) { // It's temp_id
                    // Users without ID are always disconnected after the request
                    disconnect(normalizedUserName)
                        .toSingleDefault(it)
                } else { // It's user_id
                    Single.just(it)
                }
            }
        }.retryWhen { attempts: Flowable<Throwable> ->
                // Max retries: 2 - 6 seconds; the last attempt's error reaches the caller
                attempts.zipWith(Flowable.range(0, 3)) { e, n -> if (retry && n < 2) n else throw e }.delay(3L, TimeUnit.SECONDS)
            }
    }

    override fun sendSyncRequest(
        userName: String,
        action: String,
        request: BaseDto,
        listenForResponse: Boolean,
        overrideTimeout: Long,
        retry: Boolean,
    ): Single<String> {
        // The DTO is serialized to JSON with a new Gson instance, and the request then follows the
        // same path as a plain string message.
        val requestBody = Gson().toJson(request)
        return sendSyncRequest(userName, action, requestBody, listenForResponse, overrideTimeout, retry)
    }

    override fun clearRetainMessage(
        userName: String,
        topic: String,
        overrideTimeout: Long,
        retry: Boolean,
    ): Completable {
        val normalizedUserName = userName.replace("+", "")
        return Completable.defer {
            // The topic is used as given, without the user prefix that sendSyncRequest adds.
            val mqttClient = getMqttClient(normalizedUserName)
            connect(normalizedUserName)
            .toSingleDefault(true)
            .flatMap {
                if (!mqttClient.isConnected) {
                    Single.error(MqttClientDisconnectedException)
                } else {
                    // An empty payload sent with the retain flag is the MQTT way to remove a
                    // topic's retained message. No reply topic is set and no response is awaited.
                    val message = ""
                    val topicReply = ""
                    val listenForResponse = false
                    val retainMessage = true
                    mqttClient.requestSync(topic, topicReply, message, listenForResponse, overrideTimeout, retainMessage)
                }
            }.onErrorResumeNext {
                if (normalizedUserName.startsWith("no_id_")) { // It's temp_id
                    // Users without ID are always disconnected after the request
                    disconnect(normalizedUserName)
                        .andThen(Single.defer { Single.error(it) })
                } else { // It's user_id
                    // Pass the error on
                    Single.error(it)
                }
            }.flatMapCompletable {
                // The empty result of a successful clear is dropped; only the "no_id_" disconnect
                // still has to run before completion.
                if (normalizedUserName.startsWith("no_id_")) { // It's temp_id
                    disconnect(normalizedUserName)
                } else { // It's user_id
                    Completable.complete()
                }
            }
        }.retryWhen { attempts: Flowable<Throwable> ->
                // Max retries: 2 - 6 seconds; the last attempt's error reaches the caller
                attempts.zipWith(Flowable.range(0, 3)) { e, n -> if (retry && n < 2) n else throw e }.delay(3L, TimeUnit.SECONDS)
            }
    }

    /**
     * Strips '+' and '#', which are MQTT topic wildcards, and derives the password by applying
     * toMD5 to the stripped name plus a fixed suffix and lowercasing the result, so the same name
     * always yields the same password.
     */
    private fun getUserCredentials(userName: String): Pair<String, String> {
        val NonVisibleSymbols = listOf('+', '#')

        val username = userName.filterNot { it in NonVisibleSymbols }

        // Password is the lowercase MD5 of the user name plus a salt
        val input = "${username}SALT_PLACEHOLDER"
        val password = input.toMD5().lowercase()
        return username to password
    }
}
