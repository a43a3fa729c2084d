/*
 * Mutable, serializable logging preferences; periodic upload defaults to on, the upload interval
 * to 60 and minutesFromLastUpload to zero.
 */
package eu.velromex.library.repository.model.logging

import java.io.Serializable

data class LoggingPrefs(
    var periodicUpload: Boolean = defaultPeriodicUpload,
    var uploadInterval: Int = defaultUploadInterval,
    var minutesFromLastUpload: Int = defaultMinutesFromLastUpload,
) : Serializable {
    companion object {
        const val defaultPeriodicUpload = true
        const val defaultUploadInterval = 60
        const val defaultMinutesFromLastUpload = 0
    }
}
