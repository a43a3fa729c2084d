// Stand-in for Mapbox Maps SDK v10's camera animations plugin (served by no registry here): the
// plain map has no animation, so flyTo and easeTo set the camera at once.
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val interpolator: TimeInterpolator?) {
    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun build() = MapAnimationOptions(duration, interpolator)
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    /**
     * Both ignore animationOptions, so a duration or interpolator has no effect, unlike Mapbox,
     * which animates with them.
     */
    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = map.setCamera(cameraOptions)

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = map.setCamera(cameraOptions)
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugin(CameraAnimationsPlugin::class) { CameraAnimationsPlugin(getMapboxMap()) }
