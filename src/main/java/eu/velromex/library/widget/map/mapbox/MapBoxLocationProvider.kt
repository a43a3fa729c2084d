/*
 * Feeds externally supplied Locations to the Mapbox location puck. Consumers registered by the map
 * are kept in a set. changePosition stores the location, converts it to a Point and pushes the
 * position to each consumer, together with bearing and accuracy depending on state.
 * updatePuckBearingSource switches whether the location's own bearing is forwarded.
 */
package eu.velromex.library.widget.map.mapbox

import android.animation.ValueAnimator
import android.location.Location

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer2
import com.mapbox.maps.plugin.locationcomponent.LocationProvider

import java.util.concurrent.CopyOnWriteArraySet

internal class MapBoxLocationProvider : LocationProvider {
    private val locationConsumers = CopyOnWriteArraySet<LocationConsumer>()
    private var currentPuckBearingSource = PuckBearingSource.COURSE
    /**
     * Until changePosition is first called, this holds a freshly constructed Location, so
     * consumers registered early receive its default coordinates.
     */
    var lastLocation = Location("")

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        locationConsumers.add(locationConsumer)
        // Replays the stored location to all registered consumers, not just the new one, so a
        // newly attached puck shows the last known position immediately.
        changePosition(lastLocation)
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        locationConsumers.remove(locationConsumer)
    }

    fun changePosition(
            location: Location,
            latLngTransitionOptions: ((ValueAnimator) -> Unit)? = null,
            bearingTransitionOptions: ((ValueAnimator) -> Unit)? = null,
    ) {
        lastLocation = location
        val mapboxLocation = if (location.hasAltitude()) {
            Point.fromLngLat(location.longitude, location.latitude)
        } else {
            Point.fromLngLat(location.longitude, location.latitude)
        }
        locationConsumers.forEach { locationConsumer ->
            locationConsumer.onLocationUpdated(mapboxLocation, options = latLngTransitionOptions)
            // Bearing from the Location is sent only while the source is COURSE; with any other
            // source no bearing is pushed from here.
            if (currentPuckBearingSource == PuckBearingSource.COURSE) {
                locationConsumer.onBearingUpdated(
                        location.bearing.toDouble(),
                        options = bearingTransitionOptions
                )
            }
            // The accuracy radius exists only on the LocationConsumer2 interface, so plain
            // consumers never receive it.
            if (locationConsumer is LocationConsumer2) {
                locationConsumer.onAccuracyRadiusUpdated(location.accuracy.toDouble())
            }
        }
    }

    fun updatePuckBearingSource(source: PuckBearingSource) {
        if (source == currentPuckBearingSource) {
            return
        }
        currentPuckBearingSource = source
    }
}
