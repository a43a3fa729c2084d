/*
 * Persists LoggingPrefs as Gson JSON under the LoggingPrefs key, following the same
 * read-or-create-default pattern as the driver account storage.
 */
package eu.velromex.library.storage.sharedprefs

import com.google.gson.Gson
import eu.velromex.library.repository.model.logging.LoggingPrefs

class SettingsStorageImplementation(private val sharedPrefsStorage: SharedPrefsStorage) : SettingsStorage {

    override fun readLoggingPrefs(): LoggingPrefs {
        return if (sharedPrefsStorage.contains(SharedPrefsKey.LoggingPrefs)) {
            Gson().fromJson(sharedPrefsStorage.getString(SharedPrefsKey.LoggingPrefs), LoggingPrefs::class.java)
        } else {
            // Saving the default here makes later reads decode it instead of building a new one.
            LoggingPrefs().also { saveLoggingPrefs(it) }
        }
    }

    override fun saveLoggingPrefs(prefs: LoggingPrefs) {
        sharedPrefsStorage.putString(SharedPrefsKey.LoggingPrefs, Gson().toJson(prefs))
    }

    /**
     * Read-merge-write: only non-null arguments are applied, so updateLoggingPrefs(null, 30, null)
     * sets uploadInterval to 30 and keeps the other two stored values.
     */
    override fun updateLoggingPrefs(periodicUpload: Boolean?, uploadInterval: Int?, minutesFromLastUpload: Int?) {
        val settings = readLoggingPrefs()
        periodicUpload?.let { settings.periodicUpload = it }
        uploadInterval?.let { settings.uploadInterval = it }
        minutesFromLastUpload?.let { settings.minutesFromLastUpload = it }
        saveLoggingPrefs(settings)
    }
}
