/*
 * Checks the network layer's error handling directly, without a backend. Raw reply strings go
 * through checkForError, the MQTT order service runs over a proxy that gives the same bare reply
 * to every request, and TcpService talks to a local socket that accepts connections but never
 * answers. The config helper supplies a loopback server and short timeouts for the last of these.
 */
package eu.velromex.library

import android.app.Application
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.history.FetchBlockedDriversRequestDto
import eu.velromex.library.network.dto.history.OrderHistoryRequestDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.exceptions.EmptyResponseException
import eu.velromex.library.network.exceptions.MissingInstanceException
import eu.velromex.library.network.exceptions.PositiveDebtException
import eu.velromex.library.network.exceptions.UnknownException
import eu.velromex.library.network.exceptions.WrongReplyException
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.network.service.ClientOrderServiceMqttImplementation
import eu.velromex.library.network.service.checkForError
import eu.velromex.library.network.tcp.TcpService
import io.reactivex.Single
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** Reply checks, server error codes, replies without their list and the request retry the network layer rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {

    /**
     * Returns whatever checkForError throws, or null when the reply passes.
     */
    private fun errorOf(reply: String, checkForEmpty: Boolean = true, action: String? = null): Throwable? =
        runCatching { reply.checkForError(checkForEmpty, action) }.exceptionOrNull()

    @Test
    fun repliesAreCheckedAndServerErrorsMapped() {
        // A reply whose name matches the action and that carries a ts passes.
        assertEquals(null, errorOf("""{"reply":"clientLogin","ts":1}""", action = "clientLogin"))
        // A reply named for another action is refused.
        assertEquals(WrongReplyException, errorOf("""{"reply":"other","ts":1}""", action = "clientLogin"))
        assertEquals(EmptyResponseException, errorOf(""))
        // An empty reply fails only while checkForEmpty is on.
        assertEquals(null, errorOf("", checkForEmpty = false))
        assertEquals(MissingInstanceException(""), errorOf("""{"error":"missing_instance"}"""))
        // The debt's paymentId 7 and value 12.5 must be carried into the exception.
        assertEquals(PositiveDebtException(7, 12.5), errorOf("""{"error":"positive_debt","debt":{"paymentId":7,"value":12.5}}"""))
        // An error code the client does not know maps to UnknownException.
        assertEquals(UnknownException, errorOf("""{"error":"no_such_code"}"""))
        // A missing instance makes the client log in again, unless the device itself disconnected
        assertTrue(MissingInstanceException("").shouldThrow())
        assertFalse(MissingInstanceException("device_disconnect").shouldThrow())
    }

    /**
     * The 300 ms read timeout keeps the retry test short; isMqtt is false, and the port is given
     * only where TcpService is used.
     */
    private fun config(tcpPort: Int = 0) = VelroMexConfig(
        context = RuntimeEnvironment.getApplication(), flavor = "test", appVersion = 1,
        serverAddress = "127.0.0.1", tcpPort = tcpPort, mqttPort = 0,
        connectTimeout = 1000, readTimeout = 300, searchApiUrl = "", isMqtt = false,
        useFileLogging = false, applicationScope = MainScope()
    )

    @Test
    fun repliesWithoutTheirListGiveEmptyLists() {
        // Every request is answered with a reply that passes the checks but has no list in it
        val mqtt = Proxy.newProxyInstance(MqttService::class.java.classLoader, arrayOf(MqttService::class.java)) { _, _, _ ->
            Single.just("{\"ts\":${System.currentTimeMillis() / 1000}}")
        } as MqttService
        val service = ClientOrderServiceMqttImplementation(mqtt, config())
        assertEquals(emptyList<Any>(), service.fetchOrderHistory(OrderHistoryRequestDto(userId = 1)).blockingGet())
        assertEquals(emptyList<Any>(), service.fetchBlockedDrivers(FetchBlockedDriversRequestDto(userId = 1)).blockingGet())
        assertEquals(emptyList<Any>(), service.fetchOrderWayPoints(OrderWayPointsDto(requestId = 7, userId = 1)).blockingGet())
    }

    @Test
    fun unansweredRequestIsSentThreeTimesAndFailsWithTheTimeout() {
        // Port 0 takes any free port. The server accepts connections but never writes, so every
        // read runs into the timeout.
        ServerSocket(0).use { server ->
            val connections = AtomicInteger()
            thread(isDaemon = true) {
                // runCatching ends the loop once use closes the socket and accept throws.
                runCatching { while (true) server.accept().also { connections.incrementAndGet() } }
            }
            val error = runCatching { TcpService(config(server.localPort)).sendRequest(UserOfflineDto(userId = 1)).blockingGet() }.exceptionOrNull()
            // blockingGet wraps a checked exception in a RuntimeException
            assertTrue("got $error", error?.cause is SocketTimeoutException)
            // Each attempt opens its own connection, so three connections means three sends.
            assertEquals(3, connections.get())
        }
    }
}
