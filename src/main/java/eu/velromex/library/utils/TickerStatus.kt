/*
 * Closed set of ticker events; only IntermediateTick carries data: time until the next cycle.
 */
package eu.velromex.library.utils

import kotlin.time.Duration

sealed interface TickerStatus {
    data object Start : TickerStatus
    class IntermediateTick(val timeToNextCycle: Duration) : TickerStatus
    data object CycleTick : TickerStatus
    data object End : TickerStatus
}
