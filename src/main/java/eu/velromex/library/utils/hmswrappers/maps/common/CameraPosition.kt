/*
 * A plain value the map wrappers convert to and from each SDK's camera position; the Builder
 * offers the same values in builder style.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * Camera target, zoom, tilt and bearing, independent of the map SDK.
 */
data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float = 0f, val bearing: Float = 0f) {

    class Builder {
        /**
         * Unset fields build as target 0,0 with zoom, tilt and bearing 0, so build() never fails.
         */
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        fun setTarget(target: LatLng) = apply { this.target = target }

        fun setZoom(zoom: Float) = apply { this.zoom = zoom }

        fun setTilt(tilt: Float) = apply { this.tilt = tilt }

        fun setBearing(bearing: Float) = apply { this.bearing = bearing }

        fun build() = CameraPosition(target, zoom, tilt, bearing)
    }
}
