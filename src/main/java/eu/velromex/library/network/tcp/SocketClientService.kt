/*
 * Sends one line of text over a new TCP connection and optionally reads one line back, delivering
 * the reply through an RxJava Single. Each subscription connects, writes, reads, then closes the
 * socket, reader and writer held in the class fields. The lock serialises these steps, so two
 * subscriptions on the same instance never share those fields at once. Nothing happens until the
 * returned Single is subscribed.
 */
package eu.velromex.library.network.tcp

import eu.velromex.library.di.VelroMexConfig
import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import timber.log.Timber

class SocketClientService(private val velroMexConfig: VelroMexConfig) {
    private val lock = ReentrantLock()
    private lateinit var socket: Socket
    private lateinit var writer: PrintWriter
    private lateinit var reader: BufferedReader

    /**
     * overrideTimeout is in milliseconds like soTimeout; 0 or less means the configured read
     * timeout is used. The result is the reply line, or "" when no reply is awaited or the stream
     * ended.
     */
    fun sendMessage(message: String, waitReply: Boolean = true, overrideTimeout: Int = 0): Single<String> {
        return Single.create { e ->
            lock.withLock {
                try {

                    socket = Socket().apply {
                        reuseAddress = true
                    }

                    socket.connect(
                            InetSocketAddress(velroMexConfig.serverAddress, velroMexConfig.tcpPort),
                            velroMexConfig.connectTimeout
                    )

                    // For example, overrideTimeout 5000 sets a 5-second read limit, while 0 falls
                    // back to velroMexConfig.readTimeout; a slow reply then raises a
                    // SocketTimeoutException, which goes to onError.
                    socket.soTimeout = if (overrideTimeout > 0) overrideTimeout else velroMexConfig.readTimeout
                    reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                    writer = PrintWriter(OutputStreamWriter(socket.getOutputStream(), "UTF-8"))

                    // The protocol is one line per message: println adds the terminator and
                    // readLine stops at the first one, so embedded newlines would split the
                    // request.
                    val analyzedMessage = message.replace("\n", "")
                    writer.println(analyzedMessage)
                    writer.flush()

                    Timber.d("Socket Message Sent: instance: ${this.hashCode()} | host: ${velroMexConfig.serverAddress} | port: ${velroMexConfig.tcpPort} | message: $analyzedMessage")

                    if (waitReply) {
                        val readline = reader.readLine()

                        Timber.d("Socket Message Rcvd: instance: ${this.hashCode()} host: ${velroMexConfig.serverAddress} | port: ${velroMexConfig.tcpPort} | message: $readline")

                        // readLine returns null when the server closes the connection without
                        // sending a line, and that becomes "".
                        e.onSuccess(readline ?: "")
                    } else {
                        e.onSuccess("")
                    }
                } catch (ex: Exception) {
                    Timber.e("instance: ${this.hashCode()} Socket exception: ${ex.localizedMessage?:ex.message?:ex.toString()}")
                    e.onError(ex)
                }
                // Cleanup runs after both success and error. If the failure came before reader or
                // writer was assigned, the lateinit access throws here and is swallowed.
                try {
                    reader.close()
                    writer.close()
                    socket.close()
                } catch (ignored: Exception) {

                }
            }
        }
    }
}
