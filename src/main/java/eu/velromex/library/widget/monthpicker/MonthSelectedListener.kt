/*
 * Receives the chosen month's first and last second as epoch seconds.
 */
package eu.velromex.library.widget.monthpicker

interface MonthSelectedListener {
    fun onMonthSelected(startDate: Long, endDate: Long)
}
