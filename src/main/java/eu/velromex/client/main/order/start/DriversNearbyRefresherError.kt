/*
 * Only logs the error that ended the nearby-drivers refresh; nothing is emitted to the collector.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.TickerStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleDriversNearbyRefresherError(collector: FlowCollector<in TickerStatus>, e: Throwable) {
    Logger.d { "DriversNearbyRefresh ended with error: $e" }
}
