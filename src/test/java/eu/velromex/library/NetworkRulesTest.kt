/*
 * Checks two parts of the network layer directly. The first is the String.checkForError extension,
 * which turns a raw reply into either nothing or a specific exception. The second is TcpService's
 * retry against a local server that accepts connections but never writes, so every attempt runs
 * into the read timeout while the test counts the connections.
 */
package eu.velromex.library

import android.app.Application
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.exceptions.EmptyResponseException
import eu.velromex.library.network.exceptions.MissingInstanceException
import eu.velromex.library.network.exceptions.PositiveDebtException
import eu.velromex.library.network.exceptions.UnknownException
import eu.velromex.library.network.exceptions.WrongReplyException
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.network.service.checkForError
import eu.velromex.library.network.tcp.TcpService
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** Reply checks, server error codes and the request retry the network layer rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {

    /**
     * Returns the thrown exception, or null when the reply passes. By default an empty reply is
     * checked and no action is matched.
     */
    private fun errorOf(reply: String, checkForEmpty: Boolean = true, action: String? = null): Throwable? =
        runCatching { reply.checkForError(checkForEmpty, action) }.exceptionOrNull()

    @Test
    fun repliesAreCheckedAndServerErrorsMapped() {
        assertEquals(null, errorOf("""{"reply":"clientLogin","ts":1}""", action = "clientLogin"))
        // With an action given, a reply whose reply field names a different action is
        // WrongReplyException. Comparing against the object itself means these exceptions are
        // single instances.
        assertEquals(WrongReplyException, errorOf("""{"reply":"other","ts":1}""", action = "clientLogin"))
        assertEquals(EmptyResponseException, errorOf(""))
        assertEquals(null, errorOf("", checkForEmpty = false))
        // MissingInstanceException and PositiveDebtException are compared by value, so their
        // parsed fields, such as paymentId 7 and value 12.5, must match.
        assertEquals(MissingInstanceException(""), errorOf("""{"error":"missing_instance"}"""))
        assertEquals(PositiveDebtException(7, 12.5), errorOf("""{"error":"positive_debt","debt":{"paymentId":7,"value":12.5}}"""))
        // Any error code that is not recognised maps to UnknownException.
        assertEquals(UnknownException, errorOf("""{"error":"no_such_code"}"""))
        // A missing instance makes the client log in again, unless the device itself disconnected
        assertTrue(MissingInstanceException("").shouldThrow())
        assertFalse(MissingInstanceException("device_disconnect").shouldThrow())
    }

    @Test
    fun unansweredRequestIsSentThreeTimesAndFailsWithTheTimeout() {
        // Port 0 lets the OS pick a free port. Closing the server at the end makes accept throw,
        // which ends the loop inside runCatching.
        ServerSocket(0).use { server ->
            val connections = AtomicInteger()
            thread(isDaemon = true) {
                runCatching { while (true) server.accept().also { connections.incrementAndGet() } }
            }
            // readTimeout of 300 ms bounds each attempt. isMqtt is false and the TCP port points
            // at the local server.
            val config = VelroMexConfig(
                context = RuntimeEnvironment.getApplication(), flavor = "test", appVersion = 1,
                serverAddress = "127.0.0.1", tcpPort = server.localPort, mqttPort = 0,
                connectTimeout = 1000, readTimeout = 300, searchApiUrl = "", isMqtt = false,
                useFileLogging = false, applicationScope = MainScope()
            )
            val error = runCatching { TcpService(config).sendRequest(UserOfflineDto(userId = 1)).blockingGet() }.exceptionOrNull()
            // blockingGet wraps a checked exception in a RuntimeException
            assertTrue("got $error", error?.cause is SocketTimeoutException)
            // Three accepted connections mean three separate attempts, each on a new connection.
            assertEquals(3, connections.get())
        }
    }
}
