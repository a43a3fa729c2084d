/*
 * Wraps a HiveMQ MQTT 3 Rx client so callers can connect, subscribe, publish and run
 * request/response exchanges on topics. The constructor builds the client with TLS, credentials
 * and a last-will message. It also starts one global publish listener that pushes every non-blank
 * (topic, payload) pair into the companion's messageArrivedSubject. listen, listenFirst and
 * requestSync subscribe on the broker, filter that shared stream by topic and unsubscribe
 * afterwards. connect is serialized through companion state shared by all instances, and it
 * restarts the global listener when it ends.
 */
package eu.velromex.library.network.mqtt

import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.exceptions.MqttClientStateException
import com.hivemq.client.mqtt.lifecycle.MqttDisconnectSource
import com.hivemq.client.mqtt.mqtt3.Mqtt3Client
import com.hivemq.client.mqtt.mqtt3.Mqtt3RxClient
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAckReturnCode
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3PublishResult
import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAckReturnCode
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.MqttClientDisconnectedException
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ServerTime
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * userName is the MQTT login and the prefix of the will topic, and when it parses as an integer it
 * is also the userId inside the JSON payloads.
 */
class MqttClientHive(
        val velroMexConfig: VelroMexConfig,
        val userName: String,
        val pass: String
) {
    companion object {
        /**
         * Lives in the companion, so every instance shares it and only one connect runs at a time.
         * It is serialized because it is pushed from several threads. As a BehaviorSubject, a new
         * connect subscriber at once sees the current value.
         */
        val connectInProgress: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()
        /**
         * When connectInProgress turns false, several waiting connect calls may see it together,
         * and compareAndSet lets only one of them claim the slot.
         */
        val inProgress = AtomicBoolean(false)

        /**
         * Gets the cause of every disconnect, and being a PublishSubject it gives no earlier
         * causes to late subscribers.
         */
        private val connectionLostSubject = PublishSubject.create<Throwable>()
        /**
         * Shared by all instances and not replayed, so a consumer only sees messages that arrive
         * after it has subscribed.
         */
        internal val messageArrivedSubject = PublishSubject.create<Pair<String, String>>()
    }

    /**
     * Set to true by the connected listener, and to false by the disconnected listener and by
     * disconnect's doFinally.
     */
    var isConnected: Boolean = false
        private set
    /**
     * Starts as true, so the first connection also publishes connectionReestablished. A disconnect
     * started by the user leaves it false, so the next connect publishes nothing.
     */
    private var isDisconnected: Boolean = true
    /**
     * Holds only the global publish subscription from startListenAllMessages.
     */
    private val compositeDisposable = CompositeDisposable()
    private var mqtt3RxClient: Mqtt3RxClient
        private set

    init {
        // A random UUID identifier gives each instance its own client id. The will payload and its
        // timestamp are built once, here. For userName "42" the payload is
        // {"userId":42,"action":"connectionLost",...}, and for a non-numeric name it is empty.
        mqtt3RxClient = Mqtt3Client.builder()
                .identifier(UUID.randomUUID().toString())
                .serverHost(velroMexConfig.serverAddress)
                .serverPort(velroMexConfig.mqttPort)
                .sslWithDefaultConfig()
                .simpleAuth()
                .username(userName)
                .password(pass.toByteArray())
                .applySimpleAuth()
                .willPublish()
                .topic("$userName/req/connectionLost")
                .qos(MqttQos.AT_MOST_ONCE)
                .payload(userName.toIntOrNull()?.let { userid ->
                    """{"userId":${userid},"action":"connectionLost","reason":"lwt","ts":${ServerTime.currentTimeSeconds()}}""".toByteArray()
                } ?: "".toByteArray())
                .retain(false)
                .applyWillPublish()
                .addConnectedListener {
                    Logger.d("MQTT: Connected with config: ${it.clientConfig.serverHost}:${it.clientConfig.serverPort}")
                    isConnected = true
                    // Publishes connectionReestablished only on the first connection after a
                    // non-user disconnect (or after construction), not on every connected event.
                    if (isDisconnected) {
                        isDisconnected = false
                        userName.toIntOrNull()?.let { userid ->
                            publish("$userid/req/connectionReestablished", """{"userId":${userid},"action":"connectionReestablished","ts":${ServerTime.currentTimeSeconds()}}""").subscribe({ }, { })
                        }
                    }
                }
                .addDisconnectedListener {
                    // The reconnector is armed only for disconnects the user did not start and
                    // when the client is not already connecting; any reconnect waits 2 seconds.
                    Logger.d("MQTT: ${hashCode()} Disconnected with cause: ${it.cause}; source: ${it.source}")
                    isConnected = false
                    // source = USER only if disconnect explicitly
                    isDisconnected = it.source != MqttDisconnectSource.USER
                    connectionLostSubject.onNext(it.cause)
                    it.reconnector
                            .reconnect(isDisconnected && it.clientConfig.state != MqttClientState.CONNECTING)
                            .delay(2, TimeUnit.SECONDS)
                }
                .buildRx()

        // The global listener is subscribed before any connect, and the shared flag is reset so
        // that waiting connect calls can proceed.
        startListenAllMessages()
        connectInProgress.onNext(false)
    }

    private fun startListenAllMessages() {
        // Clearing first leaves exactly one global publish subscription, even when this is called
        // again after an error. The new one is subscribed here, not later on another thread: after
        // connect() a request may already be on its way, and a reply arriving while no global
        // subscription exists is lost.
        compositeDisposable.clear()
        // The payload is decoded with the platform default charset. observeOn moves handling onto
        // the io scheduler.
        compositeDisposable.add(mqtt3RxClient.publishes(MqttGlobalPublishFilter.ALL)
                .toObservable()
                .observeOn(Schedulers.io())
                .subscribe({ publish ->
                    val msg = String(publish.payloadAsBytes)
                    val retains = publish.isRetain
                    Logger.d("Received: server:${mqtt3RxClient.config.serverAddress}; on topic: ${publish.topic}; retains: $retains; message: $msg")
                    // Blank payloads are dropped, so the empty retained messages published below
                    // are neither forwarded nor cleared again if they come back.
                    if (msg.isNotBlank()) {
                        // In the check below, && binds tighter than ||. A retained message is
                        // always cleared. A non-retained one is cleared when its topic contains
                        // "/evt/" but not "0000000000/evt/": "5/evt/x" is cleared, "7/data" is
                        // not.
                        messageArrivedSubject.onNext(publish.topic.toString() to msg)

                        // Clear retained messages and /evt/ messages by publishing an empty retained message
                        if (retains || publish.topic.toString()
                                        .contains("/evt/") && !publish.topic.toString()
                                        .contains("0000000000/evt/")
                        )
                            publish(publish.topic.toString(), "", retained = true).subscribe()
                    }
                }, {
                    // Restarting clears this failed subscription from the composite and adds a new
                    // one.
                    Logger.e(it)
                    // Restart listening after an internal error
                    startListenAllMessages()
                }))
    }

    /**
     * Disposes the global listener, so messageArrivedSubject gets nothing from this client until
     * startListenAllMessages runs again.
     */
    internal fun stopListenMessages() {
        compositeDisposable.clear()
    }

    /**
     * Each subscriber waits until no connect is running and it has won the inProgress flag, then
     * takes that one emission. It is a no-op if already connected. Otherwise it sends a
     * clean-session connect with a 20 s keep-alive.
     */
    fun connect(): Completable =
            connectInProgress.filter { !it && inProgress.compareAndSet(false, true) }.firstOrError().flatMapCompletable {
                connectInProgress.onNext(true)
                if (!this.isConnected) {
                    mqtt3RxClient.connectWith()
                            .cleanSession(true)
                            .keepAlive(20)
                            .applyConnect()
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                Logger.d("Connecting: ${hashCode()} Trying to connect...")
                            }
                            .doOnSuccess { connAck ->
                                Logger.d("Connected: ${hashCode()} ${(connAck.returnCode == Mqtt3ConnAckReturnCode.SUCCESS)}")
                            }
                            .doOnError {
                                Logger.d("Connected NOT: ${hashCode()} error=${it.message}")
                            }.map {
                                // A ConnAck with any code other than SUCCESS becomes false and
                                // then MqttClientDisconnectedException.
                                it.returnCode == Mqtt3ConnAckReturnCode.SUCCESS
                            }
                            .onErrorResumeNext {
                                // A state exception while isConnected is true counts as success.
                                // Any other error disconnects without stopping the global listener
                                // and then passes the error on.
                                if (it is MqttClientStateException && this.isConnected)
                                    Single.just(true)
                                else
                                    disconnect(userName, false).andThen(Single.error(it))
                            }
                            .flatMapCompletable {
                                if (it)
                                    Completable.complete()
                                else
                                    Completable.error(MqttClientDisconnectedException)
                            }
                } else
                    Completable.complete()
            }.doFinally {
                // doFinally runs on success, error and dispose, so the shared flags are always
                // released and the global listener is rebuilt.
                inProgress.set(false)
                connectInProgress.onNext(false)
                startListenAllMessages()
            }

    /**
     * Errors from the client are swallowed, so this completes even when not connected.
     * stopListenMessages=false keeps the global listener, as connect's error path needs.
     */
    fun disconnect(username: String, stopListenMessages: Boolean = true): Completable =
            mqtt3RxClient.disconnect()
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { Completable.complete() }
                    .doOnSubscribe {
                        if (stopListenMessages)
                            stopListenMessages()
                        Logger.d("Disconnecting MQTT client: $username; hash: ${hashCode()}")
                    }
                    .doFinally {
                        Logger.d("MQTT client disconnected: $username; hash: ${hashCode()}")
                        isConnected = false
                    }

    /**
     * Fails if there is no SubAck within connectTimeout milliseconds. It emits false if any return
     * code is FAILURE, so a subscription to one filter fails as a whole.
     */
    fun subscribe(topic: String, qos: MqttQos = MqttQos.AT_MOST_ONCE): Single<Boolean> =
            mqtt3RxClient.subscribeWith()
                    .topicFilter(topic)
                    .qos(qos)
                    .applySubscribe()
                    .timeout(velroMexConfig.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        Logger.d("Subscribed: success; topic=$topic")
                    }
                    .doOnError {
                        Logger.e("Subscribed: topic=$topic; error=${it.message}")
                    }
                    .map {
                        !it.returnCodes.contains(Mqtt3SubAckReturnCode.FAILURE)
                    }

    /**
     * Errors and timeouts are turned into completion, so the cleanup chains in listen, listenFirst
     * and requestSync go on even if unsubscribing fails.
     */
    fun unsubscribe(topic: String): Completable =
            mqtt3RxClient.unsubscribeWith()
                    .topicFilter(topic)
                    .applyUnsubscribe()
                    .timeout(velroMexConfig.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .onErrorResumeNext { Completable.complete() }
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        Logger.d("Unsubscribed success from topic: $topic")
                    }
                    .doOnError {
                        Logger.d("Unsubscribed with error from topic: $topic; error: $it")
                    }

    /**
     * Sends a single message and emits its result. It fails if no result arrives within
     * connectTimeout milliseconds.
     */
    fun publish(topic: String, msg: String, qos: MqttQos = MqttQos.AT_MOST_ONCE, retained: Boolean = false): Single<Mqtt3PublishResult> =
            mqtt3RxClient.publish(Flowable.just(Mqtt3Publish.builder().topic(topic).payload(msg.toByteArray()).qos(qos).retain(retained).build()))
                    .timeout(velroMexConfig.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        Logger.d("Published: server:${mqtt3RxClient.config.serverHost}; topic=$topic; msg=$msg")
                    }

                    .doOnError {
                        Logger.e("Published: server:${mqtt3RxClient.config.serverHost}; topic=$topic; error=$it")
                    }


    /**
     * Any error, including a subscribe timeout, becomes one "" followed by completion. doFinally
     * unsubscribes on completion, error or cancel unless unsubscribeTopicOnTerminate is false.
     * Under backpressure only the latest payload is kept.
     */
    fun listen(topic: String, qos: MqttQos = MqttQos.AT_MOST_ONCE, unsubscribeTopicOnTerminate: Boolean = true): Flowable<String> =
            subscribe(topic, qos)
                    .flatMapObservable {
                        messageArrivedSubject.filter {
                            // For a filter ending in "/#", "a/b/#" matches "a/b/c" and "a/b/c/d"
                            // but not "a/b". Any other topic must match exactly.
                            if (topic.endsWith("/#"))
                                it.first.startsWith(topic.replace("/#", "") + "/")
                            else
                                it.first == topic
                        }.map {
                            it.second
                        }
                    }.toFlowable(BackpressureStrategy.LATEST)
                    .onErrorResumeNext { _: Throwable ->
                        Flowable.just("")
                    }
                    .doFinally {
                        if (unsubscribeTopicOnTerminate)
                            unsubscribe(topic).subscribe()
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * Matches the topic exactly. timeout is counted from subscribing to the shared stream until
     * the first payload, and the topic is unsubscribed before that payload is emitted.
     */
    fun listenFirst(topic: String, qos: MqttQos = MqttQos.AT_MOST_ONCE, timeout:Long=velroMexConfig.readTimeout.toLong()): Single<String> =
        subscribe(topic, qos)
            .flatMap {
                messageArrivedSubject
                    .filter {
                            it.first == topic
                    }.timeout(timeout, TimeUnit.MILLISECONDS)
                    .map {
                        it.second
                    }.firstOrError()
            }.flatMap {  jsonElement ->
                unsubscribe(topic)
                    .toSingleDefault(jsonElement)
            }.subscribeOn(Schedulers.io())

    /**
     * With listenForResponse, the response topic is subscribed on the broker before the request is
     * sent, and the first payload on topicRes is emitted. timeout covers both sending and waiting.
     * On success or failure topicRes is then unsubscribed, and the original error is rethrown
     * because unsubscribe never fails. Without it, the request is only sent and "" is emitted.
     */
    fun requestSync(topicReq: String, topicRes: String, message: String, listenForResponse: Boolean, timeout: Long = velroMexConfig.readTimeout.toLong(), retained:Boolean=false): Single<String> =
            (if (listenForResponse) subscribe(topicRes) else Single.just(true))
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // Building this Completable sends nothing; the message goes out only when
                        // mergeWith subscribes to it.
                        val publishRequest = publish(topicReq, message, retained=retained).ignoreElement()
                        if (listenForResponse) messageArrivedSubject
                                .filter {
                                    it.first == topicRes
                                }
                                // The request is published only when the response filter is
                                // subscribed: mergeWith subscribes to the subject first. A
                                // PublishSubject does not replay, and it signals onSubscribe before
                                // it adds the observer, so publishing from doOnSubscribe could miss
                                // a fast reply.
                                .mergeWith(publishRequest)
                                .timeout(timeout, TimeUnit.MILLISECONDS)
                                .map {
                                    it.second
                                }.firstOrError()
                        else
                            // With no reply to wait for, the request ends once it is sent, so a
                            // disconnect that follows (userOffline) can't drop it.
                            publish(topicReq, message, retained=retained).map { "" }
                    }
                    .onErrorResumeNext { it ->
                        (if (listenForResponse) unsubscribe(topicRes).andThen(Single.defer { Single.error<String>(it) }) else Single.defer { Single.error<String>(it) })
                    }.flatMap { jsonElement ->
                        (if (listenForResponse) unsubscribe(topicRes).toSingleDefault(jsonElement) else Single.just(jsonElement))
                    }
}
