/*
 * Formats epoch timestamps and builds local day and week boundaries with Calendar in the device's
 * default zone. Each formatter makes a new SimpleDateFormat per call, so no formatter is shared
 * between threads. All ranges start from dayStart, which zeroes today's time fields before
 * shifting by whole days, and interval turns two such boundaries into inclusive second pairs.
 */
package eu.velromex.library.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time formatting in the device's time zone. Timestamps named millis are epoch
 * milliseconds; those named seconds or ts are epoch seconds.
 */
object TimeUtils {

    /**
     * Locale.US fixes the digits and symbols whatever the device language is.
     */
    private fun format(pattern: String, millis: Long): String = SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    private fun calendarAt(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }

    /**
     * DAY_OF_YEAR arithmetic rolls over month and year ends: -1 on January 1 gives December 31.
     */
    private fun dayStart(daysFromToday: Int) = Calendar.getInstance().apply {
        resetCurrentDayToStart(this)
        add(Calendar.DAY_OF_YEAR, daysFromToday)
    }

    /**
     * Monday 00:00 of the week that is weeksFromThisWeek away from the current one.
     */
    private fun weekStart(weeksFromThisWeek: Int) = dayStart(0).apply {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 is the number of days since
        // Monday: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        add(Calendar.WEEK_OF_YEAR, weeksFromThisWeek)
    }

    /**
     * From the first second of the start day up to the last second before the end day.
     */
    private fun interval(start: Calendar, end: Calendar) = Pair((start.timeInMillis / 1000).toInt(), (end.timeInMillis / 1000).toInt() - 1)

    /**
     * The pair ends one second before next midnight, normally S to S + 86399. On a daylight-saving
     * change day it spans an hour more or less.
     */
    fun getTodayStartEndAsSeconds() = interval(dayStart(0), dayStart(1))

    fun getYesterdayStartEndAsSeconds() = interval(dayStart(-1), dayStart(0))

    fun getLastWeekStartEndAsSeconds() = interval(weekStart(-1), weekStart(0))

    fun getCurrentWeekStartEndAsSeconds() = interval(weekStart(0), weekStart(1))

    fun resetCurrentDayToStart(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Multiplying by 1000L widens to Long first, so large second counts don't overflow Int. The
     * start is inclusive and next midnight exclusive.
     */
    fun isTsToday(seconds: Int) = (seconds * 1000L).let { it >= dayStart(0).timeInMillis && it < dayStart(1).timeInMillis }

    fun getFormattedDate(millis: Long) = format("dd.MM.yyyy", millis)

    fun getFormattedTime(seconds: Int) = format("HH:mm", seconds * 1000L)

    fun getShortFormattedTime(seconds: Int) = format("dd.MM HH:mm", seconds * 1000L)

    fun getTransferFormattedTime(seconds: Int) = format("dd.MM.yyyy HH:mm", seconds * 1000L)

    fun getFormattedDateTime(millis: Long, withSeconds: Boolean) = format(if (withSeconds) "dd.MM.yyyy HH:mm:ss" else "dd.MM.yyyy HH:mm", millis)

    fun getFormattedHourAndMinute(millis: Long, withSeconds: Boolean) = format(if (withSeconds) "HH:mm:ss" else "HH:mm", millis)

    /**
     * Log line prefix.
     */
    fun getFullDateTime(millis: Long) = format("yyyy-MM-dd HH:mm:ss.SSS", millis)

    /**
     * Fit for a file name.
     */
    fun getInternalDateTime(millis: Long) = format("yyyy-MM-dd_HH-mm-ss", millis)

    /**
     * Pads to two digits: 7 and 5 give 07:05.
     */
    fun formatDigitalTime(hour: Int, minute: Int) = String.format(Locale.US, "%02d:%02d", hour, minute)

    /**
     * Rounded up, so 61 seconds are 2 minutes.
     */
    fun secondsToMinutes(seconds: Int) = (seconds + 59) / 60

    fun getHourAndMinute(seconds: Int) = calendarAt(seconds * 1000L).let { Pair(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) }

    /**
     * The day of dateTs at the given hour and minute, in seconds.
     */
    fun composeDateHourAndMinute(dateTs: Int, hourAndMinute: Pair<Int, Int>): Int = calendarAt(dateTs * 1000L).apply {
        // Calendar is lenient by default, so out-of-range values roll over: hour 25 gives 01:00
        // the next day.
        resetCurrentDayToStart(this)
        set(Calendar.HOUR_OF_DAY, hourAndMinute.first)
        set(Calendar.MINUTE, hourAndMinute.second)
    }.let { (it.timeInMillis / 1000).toInt() }

    /**
     * A date picked in UTC (midnight UTC) as the same calendar date at local midnight.
     */
    fun convertUTCMillisToLocalMillis(millis: Long): Long = millis - TimeZone.getDefault().getOffset(millis)

    /**
     * A duration such as "1d 2h 5m". Without days, the days count as hours. Zero hours or minutes
     * are left out unless asked for; without the hours letter, hours and minutes read as "2:05".
     */
    fun formatTimeShort(
        seconds: Int,
        showDays: Boolean = true,
        showHoursZero: Boolean = false,
        showHoursLetter: Boolean = true,
        showMinutesZero: Boolean = true,
    ): String {
        // Leftover seconds are dropped: 119 s is 1 minute.
        val totalMinutes = seconds / 60
        val days = if (showDays) totalMinutes / (24 * 60) else 0
        // Hours left after whole days, or all hours when days are off. For example, 90000 s is
        // 1500 min, giving "1d 1h 0m", or "25h 0m" with showDays false.
        val hours = totalMinutes / 60 - days * 24
        val minutes = totalMinutes % 60
        val showHours = hours > 0 || showHoursZero
        return listOfNotNull(
            "${days}d".takeIf { days > 0 },
            when {
                // With hours hidden, 300 s gives "5m". Zero minutes with showMinutesZero false
                // gives nothing here, and ifEmpty then returns "0m".
                !showHours -> "${minutes}m".takeIf { minutes > 0 || showMinutesZero }
                // 7500 s is 125 min, printed as "2:05".
                !showHoursLetter -> String.format(Locale.US, "%d:%02d", hours, minutes)
                else -> "${hours}h" + (" ${minutes}m".takeIf { minutes > 0 || showMinutesZero } ?: "")
            }
        ).joinToString(" ").ifEmpty { "0m" }
    }
}
