/*
 * Contract for reading, replacing and partially updating logging preferences; null update
 * arguments leave fields unchanged.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.repository.model.logging.LoggingPrefs

interface SettingsStorage {
    fun readLoggingPrefs(): LoggingPrefs
    fun saveLoggingPrefs(prefs: LoggingPrefs)
    fun updateLoggingPrefs(periodicUpload: Boolean?, uploadInterval: Int?, minutesFromLastUpload: Int?)
}
