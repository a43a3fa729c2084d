/*
 * Reports an upload failure by emitting an interval exception status that carries only the
 * throwable's message, which may be null.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.LoggingManager.UploadStatus.Interval
import eu.velromex.library.utils.TickerStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<TickerStatus>.onUploadFailure(e: Throwable) {
    LoggingManager._uploadStatus.emit(Interval.Exception(e.message))
}
