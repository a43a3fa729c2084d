// Stand-in for the taxi dispatch server that can't be had: starts every listener (MQTT over TLS, TCP,
// HTTPS search/upload/pages, SMTP, control API), then the simulation clock, and prints BACKEND READY.
package backend

import java.io.File
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.system.exitProcess

fun main() {
    try {
        start()
    } catch (e: Throwable) {
        e.printStackTrace()
        exitProcess(1)
    }
    println("BACKEND READY")
    System.out.flush()
    CountDownLatch(1).await()
}

private fun start() {
    val pass = "changeit"
    val keyStore = File(System.getProperty("backend.keystore", "target/keystore.jks"))
    val ks = KeyStore.getInstance("JKS").apply { keyStore.inputStream().use { load(it, pass.toCharArray()) } }
    val ssl = SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass.toCharArray()) }.keyManagers, null, null)
    }

    accountHandlers()
    Orders.handlers()
    Transfers.handlers()

    Mqtt.start(keyStore, pass, 11883)
    Mqtt.startTcp(2230)
    Web.start(ssl)
    W.exec.scheduleAtFixedRate({
        try { W.tick() } catch (e: Exception) { e.printStackTrace() }
    }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS)
}
