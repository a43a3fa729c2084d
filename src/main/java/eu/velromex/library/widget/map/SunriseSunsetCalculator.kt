/*
 * Estimates the sun's elevation for a latitude and longitude at the device's current time.
 * calculateSunHeight reads the local clock and zone offset and gets a Julian day from
 * dateToJulian. From that it counts Julian centuries, which drive polynomial series for
 * declination and a time correction. These give an hour angle and then a zenith angle; elevation
 * is 90 minus that, plus a refraction term.
 */
package eu.velromex.library.widget.map

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin

object SunriseSunsetCalculator {

    /**
     * Returns the current solar elevation in degrees at the given position,
     * corrected for atmospheric refraction.
     */
    fun calculateSunHeight(lat: Double, lon: Double): Double {
        val calendar = Calendar.getInstance()
        // Offset from UTC in milliseconds at this instant, daylight saving included.
        val tz = calendar.timeZone.getOffset(calendar.timeInMillis)
        val d =
            calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(
                Calendar.SECOND
            )
        // Fraction of the local day elapsed, e.g. 12:00:00 gives 43200 / 86400 = 0.5.
        val lc = d / 86400.0

        val tzh = tz / (1000.0 * 60 * 60)
        val ljd = dateToJulian(calendar.time)
        // Moves the date by the zone offset in days, then counts centuries of 36525 days from day
        // 2451545.
        val jc = (ljd - tzh / 24.0 - 2451545) / 36525

        val gmls = (280.46646 + jc * (36000.76983 + 0.0003032 * jc)) % 360
        val gmas = 357.52911 + jc * (35999.05029 - 0.0001537 * jc)
        val sea = 0.016708634 - jc * (0.000042037 + 0.0000001267 * jc)
        val custdecl = ((1.914602 - jc * (0.004817 + 0.000014 * jc)) * sin(Math.toRadians(gmas))
                + (0.019993 - 0.000101 * jc) * sin(Math.toRadians(2 * gmas)) +
                +0.000289 * sin(Math.toRadians(3 * gmas)))
        val stluong = gmls + custdecl
        val omg = 125.04 - 1934.136 * jc
        val lbda = stluong - 0.00569 - 0.00478 * sin(Math.toRadians(omg))
        val edt =
            23.0 + (26 + (21.448 - jc * (46.815 + jc * (0.00059 - jc * 0.001813))) / 60) / 60 + (
                    0.00256
                            * cos(Math.toRadians(omg)))
        val delta = Math.toDegrees(asin(sin(Math.toRadians(edt)) * sin(Math.toRadians(lbda))))

        var ag = edt / 2.0
        ag = Math.tan(Math.toRadians(ag)) * Math.tan(Math.toRadians(ag))
        // Time correction in minutes: the bracket is in radians, turned to degrees, times 4
        // minutes per degree.
        val agha =
            Math.toDegrees(
                sin(Math.toRadians(gmls) * 2) * ag
                        - 2 * sea * sin(Math.toRadians(gmas)) + 4 * sea * ag * sin(
                    Math.toRadians(
                        gmas
                    )
                ) * cos(
                    Math.toRadians(gmls) * 2
                )
                        - 0.5 * ag * ag * sin(Math.toRadians(gmls) * 4)
                        - 1.25 * sea * sea * sin(2 * Math.toRadians(gmas))
            ) * 4
        // True solar time in minutes. Longitude 15 with a one-hour offset adds 60 and removes 60.
        val tst = (lc * 1440 + agha + 4 * lon - 60 * tzh) % 1440
        // Hour angle in degrees, zero at solar noon: tst 720 gives 0, tst 0 gives -180.
        val tl = if (tst / 4 < 0) {
            tst / 4 + 180
        } else {
            tst / 4 - 180
        }
        // Spherical relation cos(zenith) = sin(lat)sin(delta) + cos(lat)cos(delta)cos(hour angle).
        val zenithRad =
            acos(
                sin(Math.toRadians(lat)) * sin(Math.toRadians(delta)) + cos(
                    Math.toRadians(
                        lat
                    )
                ) * cos(
                    Math.toRadians(delta)
                ) * cos(Math.toRadians(tl))
            )


        val zenithDeg = Math.toDegrees(zenithRad)
        val ta = 90 - zenithDeg
        // Refraction in arcseconds, picked by elevation band and divided by 3600 to get degrees.
        // It is zero above 85 degrees.
        val te =
            when {
                ta > 85 -> 0.0
                ta > 5 -> 58.1 / Math.tan(Math.toRadians(ta)) - 0.07 / Math.pow(
                    Math.tan(
                        Math.toRadians(ta)
                    ), 3.0
                ) +
                        0.000086 / Math.pow(Math.tan(Math.toRadians(ta)), 5.0)

                ta > -0.575 -> 1735 + ta * (-518.2 + ta * (103.4 + ta * (-12.79 + ta * 0.711)))
                else -> -20.772 / Math.tan(Math.toRadians(ta))
            } / 3600.0

        return ta + te
    }

    /**
     * Uses a year starting in March. In January, a is 1, y counts from the previous year and m is
     * 10; March gives a 0 and m 0.
     */
    private fun dateToJulian(`when`: Date): Double {
        val cal: Calendar = GregorianCalendar()
        cal.time = `when`
        var a = (14 - (cal[Calendar.MONTH] + 1)) / 12
        val y = cal[Calendar.YEAR] + 4800 - a
        val m = cal[Calendar.MONTH] + 1 + 12 * a - 3
        var j =
            cal[Calendar.DAY_OF_MONTH] + (153.0 * m + 2.0) / 5.0 + 365.0 * y + y.toDouble() / 4.0 - y.toDouble() / 100.0 + y.toDouble() / 400.0 - 32045.0
        j += cal[Calendar.HOUR_OF_DAY] / 24
        j += cal[Calendar.MINUTE] / (24 * 60)
        j += cal[Calendar.SECOND] / (24 * 60 * 60)
        return j
    }
}
