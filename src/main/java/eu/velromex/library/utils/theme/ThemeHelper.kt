package eu.velromex.library.utils.theme

import androidx.appcompat.app.AppCompatDelegate

import eu.velromex.library.storage.sharedprefs.SharedPrefsKey

object ThemeHelper {
    /**
     * Apply updated theme to the app.
     *
     * @param theme new applied theme (day, night)
     * @param force if true, calls [AppCompatDelegate.setDefaultNightMode] even when the theme is unchanged
     */
    fun applyTheme(theme: ThemeMode, force: Boolean = false) {
        // Skips the system call when the stored theme already matches, unless forced; a stale
        // stored value would therefore block reapplying until force is passed.
        if (currentTheme == theme && !force) return
        // The extension lives in the companion, so it is only in scope inside this with block.
        AppCompatDelegate.setDefaultNightMode(with(ThemeMode) { theme.toSystemTheme() })
        saveCurrentTheme(theme)
    }

    /**
     * @return current applied theme
     */
    val currentTheme: ThemeMode get() {
        // Unknown or absent stored values fall back to DAY, so a cleared preference reads as day
        // mode.
        return ThemeMode.fromValue(SharedPrefsKey.storage.getString("app_theme")) ?: ThemeMode.DAY
    }

    private fun saveCurrentTheme(theme: ThemeMode) {
        SharedPrefsKey.storage.putString("app_theme", theme.value)
    }

    /**
     * @return current app theme setting (auto, day, night)
     */
    val themeSetting: ThemeMode get() {
        // The user's chosen setting is kept under a separate key from the applied theme; absent
        // means AUTO.
        return ThemeMode.fromValue(SharedPrefsKey.storage.getString("app_theme_setting")) ?: ThemeMode.AUTO
    }

    /**
     * Save theme setting (auto, day, night)
     */
    fun saveThemeSetting(theme: ThemeMode) {
        SharedPrefsKey.storage.putString("app_theme_setting", theme.value)
    }

    // region app theme
    /**
     * Theme mode of the application
     */
    enum class ThemeMode(val value: String) {
        AUTO("auto"),
        DAY("day"),
        NIGHT("night");

        companion object {
            /**
             * Returns null for null or unrecognized strings so callers choose their own default.
             */
            fun fromValue(value: String?): ThemeMode? {
                for (mode: ThemeMode in entries) {
                    if (mode.value == value) {
                        return mode
                    }
                }
                return null
            }

            /**
             * @return [ThemeMode] to [AppCompatDelegate], value of defaultNightMode
             */
            @AppCompatDelegate.NightMode
            fun ThemeMode.toSystemTheme(): Int {
                return when (this) {
                    NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
                    DAY -> AppCompatDelegate.MODE_NIGHT_NO
                    // AUTO maps to the same mode as DAY, so selecting auto never follows the
                    // system night setting here.
                    AUTO -> AppCompatDelegate.MODE_NIGHT_NO
                }
            }
        }
    }
    // endregion
}
