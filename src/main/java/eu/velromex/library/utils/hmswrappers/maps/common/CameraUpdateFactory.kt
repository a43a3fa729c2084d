/*
 * Builds SDK-free CameraUpdate values without asking which service is available; the service
 * matters only when a map applies the update.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * Makes camera updates for either mobile service; reached as `CameraUpdateFactory.get()` or
 * `CameraUpdateFactory.Provider.get()`.
 */
object CameraUpdateFactory {
    fun get() = this

    object Provider {
        fun get() = CameraUpdateFactory
    }

    fun zoomBy(amount: Float): CameraUpdate = CameraUpdate.ZoomBy(amount)

    fun zoomIn(): CameraUpdate = CameraUpdate.ZoomIn

    fun zoomTo(zoom: Float): CameraUpdate = CameraUpdate.ZoomTo(zoom)

    /**
     * The padding is handed unchanged to the SDK's newLatLngBounds when the update is applied.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate.NewLatLngBounds(bounds, padding)

    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate.NewCameraPosition(cameraPosition)
}
