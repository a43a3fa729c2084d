/*
 * On each ticker emission, logs the tick and asks the fragment to check nearby drivers; the
 * emitted status itself is ignored.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.TickerStatus
import kotlinx.coroutines.flow.FlowCollector

internal class DriversNearbyCollector(private val fragment: OrderStartFragment) : FlowCollector<TickerStatus> {
    override suspend fun emit(value: TickerStatus) {
        Logger.d { "DriversNearbyRefresh tick hit." }
        fragment.checkNearbyDrivers()
    }
}
