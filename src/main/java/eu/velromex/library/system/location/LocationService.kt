/*
 * Declares the location operations. Its companion holds one mutable fix shared by all
 * implementations and the rule that picks between two fixes.
 */
package eu.velromex.library.system.location

import android.location.Location

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Device location. The last fix any implementation chose is kept in currentLocation.
 */
interface LocationService {
    fun getLastKnownLocation(): Single<Location>

    fun getLastCachedLocation(): Location?

    fun getLocationUpdates(minDistance: Float = 10f, updateInterval: Long = 5000L): Flowable<Location>

    fun getLocationUpdatesSync(minTime: Long): Flowable<Location>

    fun observeGpsState(minDistance: Float = 0f, minTime: Long = 1000L): Observable<Boolean>

    companion object {
        private const val TWO_MINUTES = 2 * 60 * 1000L

        var currentLocation: Location? = null

        /**
         * The better of two fixes: a fix more than two minutes newer wins, one more than two
         * minutes older loses; otherwise the more accurate one, or the newer one from the same
         * provider when it is at most 200 m less accurate.
         */
        fun getBetterLocation(newLocation: Location, current: Location?): Location {
            if (current == null) return newLocation
            // Location.time is in epoch milliseconds, so TWO_MINUTES is 120000 ms.
            val timeDelta = newLocation.time - current.time
            val accuracyDelta = newLocation.accuracy - current.accuracy
            return when {
                timeDelta > TWO_MINUTES -> newLocation
                timeDelta < -TWO_MINUTES -> current
                // A smaller accuracy value is better: 8 m against 20 m gives -12, so within two
                // minutes either way the new fix wins.
                accuracyDelta < 0 -> newLocation
                // A newer fix from the same provider also wins if it is at most 200 m worse. For
                // example, 150 m against 20 m gives 130 and wins, while 250 m gives 230 and keeps
                // current.
                timeDelta > 0 && accuracyDelta <= 200 && newLocation.provider == current.provider -> newLocation
                else -> current
            }
        }
    }
}
