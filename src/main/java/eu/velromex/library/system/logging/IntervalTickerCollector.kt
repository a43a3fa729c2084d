/*
 * Reacts to each ticker status by logging it and keeping LoggingManager's minutes-since-upload
 * counter in step. Intermediate ticks add one minute, and a cycle tick asks LoggingManager to run
 * its interval upload.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.utils.TickerStatus
import timber.log.Timber

internal class IntervalTickerCollector : suspend (TickerStatus) -> Unit {

    override suspend operator fun invoke(status: TickerStatus) {
        when (status) {
            is TickerStatus.Start -> {/*Start action*/
                Timber
                    .e("[LOGGING_INTERNAL] Start internal counter. Resuming from ${LoggingManager.minutesFromLastUpload} minutes.")
            }

            is TickerStatus.CycleTick -> { /*Finished action*/
                Timber.e("[LOGGING_INTERNAL] Upload interval fired. Notify listeners...")
                // This branch doesn't touch the minute counter; only intermediate ticks change it
                // here.
                LoggingManager.intervalUploadTick()
            }

            is TickerStatus.IntermediateTick -> { /*Continue action*/
                // This is a read-then-write on shared LoggingManager state: with
                // minutesFromLastUpload at 4, it sets 5, and the log line below reports 5.
                LoggingManager.setMinutesFromLastUpload(LoggingManager.minutesFromLastUpload + 1)
                Timber
                    .e("[LOGGING_INTERNAL] Upload tick. Minutes from last update: ${LoggingManager.minutesFromLastUpload}. Minutes remaining to next upload: ${status.timeToNextCycle}")
            }

            is TickerStatus.End -> {
                Timber.e("[LOGGING_INTERNAL] End of interval flow")
            }
        }
    }
}
