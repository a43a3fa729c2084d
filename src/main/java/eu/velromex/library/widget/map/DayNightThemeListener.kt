/*
 * A single-method listener, so callers can pass a lambda for theme changes.
 */
package eu.velromex.library.widget.map

/**
 * Told when the map switches between its day and night style.
 */
fun interface DayNightThemeListener {
    fun onThemeChanged(theme: MapTheme)
}
