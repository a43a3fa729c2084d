/*
 * Singleton (Throwable) -> Unit callback that hands every error it receives to Logger.e unchanged.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.system.logging.Logger

internal object SendOrderAcceptDriverErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
