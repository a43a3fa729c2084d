/*
 * Filters incoming locations. A fix counts as good only if it is not from the passive provider,
 * has accuracy under 200 m and is under 120 s old. It must then beat the stored previous location
 * through movement, a provider change or better accuracy. With no stored location, any fix passes.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import android.os.SystemClock
import eu.velromex.library.system.logging.Logger

/**
 * Age is truncated to whole seconds, so 119.9 s becomes 119 and passes, while 120 s fails;
 * betterAccuracy means accuracy below the previous one (0 when none) or below 5 m.
 */
val SendLocationUpdatesLocationCheck : (Location) -> Boolean = { location ->
    Logger.d(">> New GPS location received: $location")

    val providerGood = location.provider != "passive"
    val accuracyGood = location.hasAccuracy() && location.accuracy < 200f
    val ageGood = SystemClock.elapsedRealtimeNanos().minus(location.elapsedRealtimeNanos).div(1000000000) < 120L

    val locationGood = providerGood && accuracyGood && ageGood

    Logger.d(">> New GPS location GOOD? : locationGood: $locationGood; providerGood: $providerGood; accuracyGood = $accuracyGood; ageGood: $ageGood;")

    val previousLocation = DriverOrderRepositoryImplementation.lastKnownLocation

    // Check that the position is better than the previous one
    val lastSpeed0 = previousLocation?.speed ?: 0f == 0f
    val isMoving = !(location.speed == 0f)
    val sameProvider = previousLocation?.provider == location.provider
    val betterAccuracy = location.accuracy.let { it < previousLocation?.accuracy ?: 0f || it < 5f }
    val locationReallyGood = previousLocation == null || (locationGood && (isMoving || (!sameProvider && betterAccuracy) || (lastSpeed0 && !isMoving && betterAccuracy) || (!lastSpeed0 && !isMoving && sameProvider)))

    if (locationReallyGood && location.speed < 2f) {
        // An accepted fix slower than 2 m/s takes the stored bearing, and keeps its own only when
        // none is stored.
        location.bearing = DriverOrderRepositoryImplementation.lastKnownLocation?.bearing ?: location.bearing
    }

    Logger.d(">> New GPS location REALLY GOOD? : locationReallyGood: $locationReallyGood; lastSpeed0: $lastSpeed0; isMoving: $isMoving; sameProvider: $sameProvider; betterAccuracy: $betterAccuracy;")

    locationReallyGood
}
