package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.LoggingManager.UploadStatus.Interval
import eu.velromex.library.utils.TickerStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<TickerStatus>.onUploadStopped(e: Throwable?) {
    when {
        // A "stop" cause ends the uploading on purpose; "stop_silent" does so without a status update
        e?.message?.startsWith("stop") == true ->
            if (e?.message != "stop_silent") LoggingManager._uploadStatus.emit(
                Interval.TurnedOff()
            )
        else -> {
            // Any cause other than a "stop" one, including normal completion with a null cause,
            // ends with periodic uploading switched off.
            LoggingManager._uploadStatus.emit(Interval.Exception(e?.message))
            LoggingManager.periodicUpload = false
        }
    }
}
