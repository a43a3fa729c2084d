// Stand-in for Mapbox Maps SDK v10's camera types (com.mapbox.maps, served by no registry here):
// camera options, camera bounds, coordinate bounds and edge insets (see MapView.kt).
package com.mapbox.maps

import com.mapbox.geojson.Point

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean)

class CameraBoundsOptions private constructor(val bounds: CoordinateBounds?, val minZoom: Double?) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var minZoom: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }

        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }

        fun build() = CameraBoundsOptions(bounds, minZoom)
    }
}

/** A camera change: the parts left null keep their current values. */
class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double?, val pitch: Double?) {
    fun toBuilder() = Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun bearing(bearing: Double?) = apply { this.bearing = bearing }

        fun pitch(pitch: Double?) = apply { this.pitch = pitch }

        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}
