/*
 * One picker page: a display name plus start and end epoch seconds.
 */
package eu.velromex.library.widget.monthpicker

data class MonthElement(val name: String, val startDate: Long, val endDate: Long)
