/*
 * Reports whether two location fixes are equal, and always returns false while a mock location is
 * active.
 */
package eu.velromex.library.repository.repos

import android.location.Location

import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.SystemUtils

internal object SendLocationUpdatesComparator :
    (Location, Location) -> Boolean {
    override fun invoke(t1: Location, t2: Location): Boolean {
        // Comparing won't work if we try to mock driver location
        if (DriverOrderRepositoryImplementation.activeMockLocation != null) return false

        // Both fixes must share mock status, match coordinates within DistanceUtils precision, and
        // have exactly equal speed, accuracy and fix time.
        return SystemUtils.isMockLocation(t1) == SystemUtils.isMockLocation(t2)
            && DistanceUtils.precisionEquals(t1.latitude, t2.latitude)
            && DistanceUtils.precisionEquals(t1.longitude, t2.longitude)
            && t1.speed == t2.speed
            && t1.accuracy == t2.accuracy
            && t1.elapsedRealtimeNanos == t2.elapsedRealtimeNanos
    }
}
