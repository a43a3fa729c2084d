// Stand-in for Mapbox Maps SDK v10's location component plugin (served by no registry here): it
// takes the locations, bearings and accuracy radii its provider sends and keeps the latest for the
// puck; the plain map draws no puck.
package com.mapbox.maps.plugin.locationcomponent

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

interface LocationConsumer {
    fun onLocationUpdated(location: Point, options: ((ValueAnimator) -> Unit)? = null)

    fun onBearingUpdated(bearing: Double, options: ((ValueAnimator) -> Unit)? = null)
}

interface LocationConsumer2 : LocationConsumer {
    fun onAccuracyRadiusUpdated(radius: Double)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)

    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

class LocationComponentPlugin internal constructor(private val mapView: MapView) : LocationConsumer2 {
    var enabled = false
    var locationPuck: LocationPuck = LocationPuck2D()
    var location: Point? = null
        private set
    var bearing = 0.0
        private set
    var accuracyRadius = 0.0
        private set
    private var provider: LocationProvider? = null

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(this)
        provider = locationProvider
        locationProvider.registerLocationConsumer(this)
    }

    override fun onLocationUpdated(location: Point, options: ((ValueAnimator) -> Unit)?) {
        this.location = location
        mapView.invalidate()
    }

    override fun onBearingUpdated(bearing: Double, options: ((ValueAnimator) -> Unit)?) {
        this.bearing = bearing
    }

    override fun onAccuracyRadiusUpdated(radius: Double) {
        accuracyRadius = radius
    }
}

val MapView.location: LocationComponentPlugin
    get() = plugin(LocationComponentPlugin::class) { LocationComponentPlugin(this) }
