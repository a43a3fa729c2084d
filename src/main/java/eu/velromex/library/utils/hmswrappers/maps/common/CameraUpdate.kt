/*
 * Each variant only records its arguments; GmsMap's toGms turns each one into a single SDK factory
 * call, and its exhaustive when needs a branch for any new variant.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * A camera change, described without the map SDK; the map turns it into its own update when it is
 * applied.
 */
sealed class CameraUpdate {
    data class ZoomBy(val amount: Float) : CameraUpdate()

    object ZoomIn : CameraUpdate()

    data class ZoomTo(val zoom: Float) : CameraUpdate()

    data class NewLatLngBounds(val bounds: LatLngBounds, val padding: Int) : CameraUpdate()

    data class NewCameraPosition(val cameraPosition: CameraPosition) : CameraUpdate()
}
