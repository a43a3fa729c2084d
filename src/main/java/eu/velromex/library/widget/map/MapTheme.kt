/*
 * The two map styles reported to DayNightThemeListener.
 */
package eu.velromex.library.widget.map

enum class MapTheme { DAY, NIGHT }
