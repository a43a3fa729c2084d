/*
 * Starts interval uploading by publishing a turned-on status with the current upload interval,
 * then collecting the ticker flow, with each tick handled by IntervalTickerCollector.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.LoggingManager.UploadStatus.Interval
import eu.velromex.library.utils.TickerStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal suspend inline fun uploadIntervals(interval: Flow<TickerStatus>) {
    LoggingManager._uploadStatus.emit(Interval.TurnedOn(LoggingManager.uploadInterval))

    // Because catch comes before onCompletion, a caught failure reaches onUploadStopped with a
    // null cause.
    interval
        .onEach(IntervalTickerCollector())
        .catch { onUploadFailure(it) }
        .onCompletion { onUploadStopped(it) }.collect()
}
