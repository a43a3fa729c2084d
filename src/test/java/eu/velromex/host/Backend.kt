package eu.velromex.host

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend stand-in (stubs/backend) seen from the tests: started once per test JVM when it isn't
 * running already, stopped when the JVM ends, and driven through its control API.
 */
object Backend {
    private const val CONTROL = "http://localhost:44330/control/"

    @Synchronized
    fun ensureRunning() {
        if (healthy()) return
        val log = File("target/backend.log")
        val process = ProcessBuilder("bash", "stubs/backend/run.sh")
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // The wait is capped at 300,000 ms (five minutes), polled every 250 ms. The check fails
        // sooner if the process has already exited.
        val end = System.currentTimeMillis() + 300_000
        while (!healthy()) {
            check(process.isAlive && System.currentTimeMillis() < end) { "backend stand-in did not start, see $log" }
            Thread.sleep(250)
        }
    }

    /**
     * Any exception counts as unhealthy, including a refused connection or the non-2xx check
     * inside request.
     */
    private fun healthy() = runCatching { request("GET", "health", null) }.isSuccess

    /** Calls the control API: `control("cards?userId=7", "")` posts, `control("mails")` gets. */
    fun control(path: String, body: String? = null): String = request(if (body == null) "GET" else "POST", path, body)

    private fun request(method: String, path: String, body: String?): String {
        val connection = URL(CONTROL + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 2000
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // A status outside 200..299 throws IllegalStateException naming the path and the code, so
        // a caller never reads an error body as a result.
        check(connection.responseCode in 200..299) { "control $path: ${connection.responseCode}" }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}
