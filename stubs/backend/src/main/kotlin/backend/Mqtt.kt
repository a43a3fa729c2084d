// Stand-in for the taxi dispatch server that can't be had: the MQTT 3.1.1 broker over TLS (a served
// embeddable broker does the carrying), the client's auth scheme, and the request/reply dispatch:
// `<user>/req/<action>` gets exactly one non-retained reply on `<user>/res/<action>`. A plain TCP
// listener answers the same requests one line each (the client's TCP mode).
package backend

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.IAuthorizatorPolicy
import io.moquette.broker.subscriptions.Topic
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Properties
import kotlin.concurrent.thread

/** One request: [topicUser] is the `<user>` of its topic (a numeric id or `no_id_...`). */
class Req(val topicUser: String, val action: String, val j: com.google.gson.JsonObject) {
    val user: User by lazy {
        val id = topicUser.toLongOrNull() ?: j.lng("userId")
        W.users[id]?.takeIf { !it.deleted } ?: throw Fail("invalid_id")
    }
}

object Api {
    private val handlers = HashMap<String, (Req) -> Map<String, Any?>>()
    /** Actions a client may send before it has logged in since the server started. */
    private val verbose = System.getenv("BACKEND_VERBOSE") != null
    private val open = setOf("requestSmsCode", "clientRegister", "clientLogin", "userOffline")

    fun on(vararg actions: String, h: (Req) -> Map<String, Any?>) = actions.forEach { handlers[it] = h }

    /** The reply to one request, or null for the connection notices nobody waits on. */
    fun handle(topicUser: String, action: String, payload: String): String? {
        if (action == "connectionLost" || action == "connectionReestablished") return null
        val out = LinkedHashMap<String, Any?>()
        try {
            val h = handlers[action] ?: throw Fail("system_error")
            val r = Req(topicUser, action, parseObj(payload))
            if (action !in open && !r.user.loggedIn) throw Fail("missing_instance")
            out.putAll(h(r))
        } catch (f: Fail) {
            out["error"] = f.code
            out.putAll(f.extra)
        } catch (e: Exception) {
            System.err.println("backend: $action failed: $e")
            out["error"] = "system_error"
        }
        out["reply"] = action
        out["ts"] = nowS()
        return gson.toJson(out).also {
            if (verbose) System.err.println("backend: $topicUser/req/$action $payload -> $it")
            else if (out["error"] != null) System.err.println("backend: $topicUser/$action -> ${out["error"]}")
        }
    }
}

object Mqtt {
    const val SALT = "SALT_PLACEHOLDER"
    private val server = Server()

    /** The client's password is the lowercase hex MD5 of its user name plus the salt. */
    private val auth = IAuthenticator { _, username, password ->
        username != null && password != null && String(password) == md5(username + SALT)
    }

    /** Each user reads and writes only under its own `<user>/`, and reads the broadcast topic. */
    private val policy = object : IAuthorizatorPolicy {
        override fun canWrite(topic: Topic, user: String?, client: String?) = user != null && topic.toString().startsWith("$user/")
        override fun canRead(topic: Topic, user: String?, client: String?) =
            user != null && (topic.toString().startsWith("$user/") || topic.toString().startsWith("0000000000/"))
    }

    private val intercept = object : AbstractInterceptHandler() {
        override fun getID() = "backend"
        override fun onSessionLoopError(error: Throwable) = error.printStackTrace()
        override fun onPublish(msg: InterceptPublishMessage) {
            val topic = msg.topicName
            val payload = msg.payload.toString(Charsets.UTF_8)
            msg.payload.release()
            val parts = topic.split('/', limit = 3)
            if (parts.size == 3 && parts[1] == "req") W.exec.execute {
                Api.handle(parts[0], parts[2], payload)?.let { publish("${parts[0]}/res/${parts[2]}", it, false) }
            }
        }
    }

    fun start(keyStore: File, pass: String, port: Int) {
        val p = Properties()
        mapOf(
            "host" to "127.0.0.1", "port" to "disabled", "ssl_port" to port.toString(), "websocket_port" to "disabled",
            "jks_path" to keyStore.absolutePath, "key_store_password" to pass, "key_manager_password" to pass,
            "allow_anonymous" to "false", "persistence_enabled" to "false", "telemetry_enabled" to "false",
            "netty.mqtt.message_size" to "1048576",
        ).forEach { (k, v) -> p[k] = v }
        server.startServer(MemoryConfig(p), listOf(intercept), null, auth, policy)
    }

    /** Retained messages go out at QoS 1: the broker keeps no retained QoS 0 message. */
    fun publish(topic: String, payload: String, retained: Boolean) {
        val msg = MqttMessageBuilders.publish().topicName(topic).retained(retained)
            .qos(if (retained) MqttQoS.AT_LEAST_ONCE else MqttQoS.AT_MOST_ONCE).messageId(1)
            .payload(Unpooled.copiedBuffer(payload.toByteArray())).build()
        server.internalPublish(msg, "backend")
    }

    /** The client's TCP mode: one request line in, one reply line out, per connection. */
    fun startTcp(port: Int) {
        val ss = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true, name = "tcp") {
            while (true) {
                val s = ss.accept()
                thread(isDaemon = true) {
                    s.use {
                        val line = it.getInputStream().bufferedReader().readLine() ?: return@use
                        val j = parseObj(line)
                        val user = j.lng("userId")?.toString() ?: "no_id_" + W.norm(j.str("phone").orEmpty())
                        val reply = W.run { Api.handle(user, j.str("action").orEmpty(), line) } ?: return@use
                        it.getOutputStream().write((reply + "\n").toByteArray())
                        it.getOutputStream().flush()
                    }
                }
            }
        }
    }
}
