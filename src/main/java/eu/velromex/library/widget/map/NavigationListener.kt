/*
 * Declares callbacks for a navigation run: start and update carry distance and duration, plus
 * completion, error and reroute.
 */
package eu.velromex.library.widget.map

import android.location.Location

interface NavigationListener {
    fun onNavigationStarted(distance: Float, duration: Double)
    fun onNavigationCompleted()
    fun onNavigationUpdate(distance: Float, duration: Double)
    fun onNavigationError(throwable: Throwable)

    fun onNavigationReroute(origin: Location, destination: Location)
}
