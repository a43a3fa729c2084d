// Stand-in for the taxi dispatch server that can't be had: routes by great-circle interpolation, the
// polyline encoding the client decodes (precision 6) and a Directions-shaped route reply.
package backend

import kotlin.math.*

data class LL(val lat: Double, val lng: Double)

private const val R = 6371000.0
private fun rad(d: Double) = Math.toRadians(d)

fun dist(a: LL, b: LL): Double {
    val h = sin(rad(b.lat - a.lat) / 2).pow(2) + cos(rad(a.lat)) * cos(rad(b.lat)) * sin(rad(b.lng - a.lng) / 2).pow(2)
    return 2 * R * asin(sqrt(min(1.0, h)))
}

fun bearing(a: LL, b: LL): Double {
    val y = sin(rad(b.lng - a.lng)) * cos(rad(b.lat))
    val x = cos(rad(a.lat)) * sin(rad(b.lat)) - sin(rad(a.lat)) * cos(rad(b.lat)) * cos(rad(b.lng - a.lng))
    return (Math.toDegrees(atan2(y, x)) + 360) % 360
}

/** Point at fraction [f] of the great circle from [a] to [b]. */
fun between(a: LL, b: LL, f: Double): LL {
    val d = dist(a, b) / R
    if (d < 1e-9) return a
    val s = sin(d)
    val ka = sin((1 - f) * d) / s
    val kb = sin(f * d) / s
    val (la1, lo1, la2, lo2) = listOf(rad(a.lat), rad(a.lng), rad(b.lat), rad(b.lng))
    val x = ka * cos(la1) * cos(lo1) + kb * cos(la2) * cos(lo2)
    val y = ka * cos(la1) * sin(lo1) + kb * cos(la2) * sin(lo2)
    val z = ka * sin(la1) + kb * sin(la2)
    return LL(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
}

/** A driveable path through [stops], a point every [step] metres at most. */
class Route(stops: List<LL>, step: Double = 40.0) {
    val points = ArrayList<LL>()
    val cum = ArrayList<Double>()
    /** Index in [points] of each stop given. */
    val stopIdx = ArrayList<Int>()

    init {
        stops.forEachIndexed { i, p ->
            if (i > 0) {
                val a = stops[i - 1]
                val n = max(1, ceil(dist(a, p) / step).toInt())
                for (k in 1..n) add(between(a, p, k.toDouble() / n))
            } else add(p)
            stopIdx += points.size - 1
        }
    }

    private fun add(p: LL) {
        cum += if (points.isEmpty()) 0.0 else cum.last() + dist(points.last(), p)
        points += p
    }

    val length get() = cum.last()

    /** Position and heading after [d] metres. */
    fun at(d: Double): Pair<LL, Double> {
        val i = cum.indexOfFirst { it >= d }.let { if (it < 0) points.size - 1 else it }
        if (i == 0) return points[0] to (if (points.size > 1) bearing(points[0], points[1]) else 0.0)
        val seg = cum[i] - cum[i - 1]
        val f = if (seg <= 0) 1.0 else ((d - cum[i - 1]) / seg).coerceIn(0.0, 1.0)
        return between(points[i - 1], points[i], f) to bearing(points[i - 1], points[i])
    }

    /** The rest of the path from [d] metres on. */
    fun rest(d: Double): List<LL> = listOf(at(d).first) + points.filterIndexed { i, _ -> cum[i] > d }
}

fun encodePolyline(points: List<LL>, precision: Int = 6): String {
    val f = 10.0.pow(precision)
    val sb = StringBuilder()
    var pLat = 0L
    var pLng = 0L
    fun enc(v: Long) {
        var x = if (v < 0) (v shl 1).inv() else v shl 1
        while (x >= 0x20) { sb.append(((0x20 or (x and 0x1f).toInt()) + 63).toChar()); x = x shr 5 }
        sb.append((x + 63).toInt().toChar())
    }
    for (p in points) {
        val la = Math.round(p.lat * f)
        val lo = Math.round(p.lng * f)
        enc(la - pLat); enc(lo - pLng)
        pLat = la; pLng = lo
    }
    return sb.toString()
}

/** Average city speed used for the durations and ETAs shown to the client (m/s, 30 km/h). */
const val CITY_SPEED = 8.33

/** Directions-shaped reply for [stops] (code, routes with polyline6 geometry and legs, waypoints). */
fun directions(stops: List<LL>): Map<String, Any?> {
    // The route runs in straight great-circle steps between the given stops, and every duration
    // and weight below is its length at the fixed CITY_SPEED, unlike a real Directions service,
    // which follows the road network and times each road by its own speed.
    val route = Route(stops)
    val legs = stops.indices.drop(1).map { i ->
        val d = route.cum[route.stopIdx[i]] - route.cum[route.stopIdx[i - 1]]
        mapOf("distance" to d, "duration" to d / CITY_SPEED, "weight" to d / CITY_SPEED, "summary" to "", "steps" to emptyList<Any>())
    }
    return mapOf(
        "code" to "Ok",
        "routes" to listOf(mapOf(
            "distance" to route.length, "duration" to route.length / CITY_SPEED, "weight" to route.length / CITY_SPEED,
            "weight_name" to "auto", "geometry" to encodePolyline(route.points), "legs" to legs,
        )),
        "waypoints" to stops.map { mapOf("name" to "", "location" to listOf(it.lng, it.lat)) },
    )
}
