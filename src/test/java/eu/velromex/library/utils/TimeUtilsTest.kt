/*
 * Tests TimeUtils' formatting and interval helpers under a fixed zone. setZone makes
 * Europe/Bucharest the default before each test, and restoreZone puts back the JVM's previous
 * default afterwards. The default zone is JVM-wide, so without the restore it would leak into
 * later tests.
 */
package eu.velromex.library.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

import java.util.Calendar
import java.util.TimeZone

class TimeUtilsTest {
    private val defaultZone = TimeZone.getDefault()

    @Before
    fun setZone() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Bucharest"))

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun formatTimeShortFollowsItsFlags() {
        // (2 * 24 + 1) * 60 + 5 = 2945 minutes, times 60 = 176,700 seconds.
        val twoDaysOneHourFiveMinutes = ((2 * 24 + 1) * 60 + 5) * 60
        assertEquals("2d 1h 5m", TimeUtils.formatTimeShort(twoDaysOneHourFiveMinutes))
        // With days off, all 49 hours are expected as a single hour count.
        assertEquals("49h 5m", TimeUtils.formatTimeShort(twoDaysOneHourFiveMinutes, showDays = false, showHoursZero = true, showHoursLetter = true))
        // With the letters off, the expected form is hours:minutes, with the minutes padded to two
        // digits.
        assertEquals("2d 1:05", TimeUtils.formatTimeShort(twoDaysOneHourFiveMinutes, true, false, false))
        assertEquals("25m", TimeUtils.formatTimeShort(25 * 60, showHoursZero = false, showMinutesZero = true))
        assertEquals("0h 25m", TimeUtils.formatTimeShort(25 * 60, showHoursZero = true))
        assertEquals("1h", TimeUtils.formatTimeShort(3600, showMinutesZero = false))
        // 30 seconds is under a minute, and the default result is expected to be 0m.
        assertEquals("0m", TimeUtils.formatTimeShort(30))
    }

    @Test
    fun dateAndTimeComposeAndSplitInLocalTime() {
        // 2024-03-10 00:00 in Bucharest (UTC+2) is 2024-03-09 22:00 UTC.
        val day = 1710021600
        // day + 5 * 3600 is 05:00 local time that day. Composing it with 14:30 keeps the date and
        // replaces the time, giving day + 52,200 seconds.
        val start = TimeUtils.composeDateHourAndMinute(day + 5 * 3600, 14 to 30)
        assertEquals(day + (14 * 60 + 30) * 60, start)
        assertEquals(14 to 30, TimeUtils.getHourAndMinute(start))
        assertEquals("14:30", TimeUtils.formatDigitalTime(14, 30))
        assertEquals("10.03.2024", TimeUtils.getFormattedDate(start * 1000L))
        assertEquals("10.03.2024 14:30:00", TimeUtils.getFormattedDateTime(start * 1000L, true))
        // A date picked as UTC midnight is the same calendar date at local midnight.
        assertEquals(day * 1000L, TimeUtils.convertUTCMillisToLocalMillis(1710028800000L))
    }

    @Test
    fun dayAndWeekIntervalsCoverNow() {
        // now is cut to whole seconds to match the seconds-based intervals.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val (todayStart, todayEnd) = TimeUtils.getTodayStartEndAsSeconds()
        assertTrue(now in todayStart..todayEnd)
        assertTrue(TimeUtils.isTsToday(now))
        // One second before today's start must not count as today, which pins the interval's lower
        // edge.
        assertFalse(TimeUtils.isTsToday(todayStart - 1))
        // Yesterday must end exactly one second before today starts, so the two intervals leave no
        // gap and no overlap.
        assertEquals(todayStart - 1, TimeUtils.getYesterdayStartEndAsSeconds().second)
        val (weekStart, weekEnd) = TimeUtils.getCurrentWeekStartEndAsSeconds()
        assertTrue(now in weekStart..weekEnd)
        // The week must start on a Monday, read in the zone set above.
        assertEquals(Calendar.MONDAY, Calendar.getInstance().apply { timeInMillis = weekStart * 1000L }.get(Calendar.DAY_OF_WEEK))
        assertEquals(weekStart - 1, TimeUtils.getLastWeekStartEndAsSeconds().second)
    }
}
