/*
 * Callers hold this interface and get it from a GoogleMap or HuaweiMap through toChoiceMap. Each
 * implementation converts common options, updates and listeners into its own SDK's types before it
 * calls the SDK map. handleSpecific reaches the SDK map for anything the interface does not cover.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import com.google.android.gms.maps.GoogleMap
import com.huawei.hms.maps.HuaweiMap

import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraIdleListener
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraMoveStartedListener
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.options.MarkerOptions
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions
import eu.velromex.library.utils.hmswrappers.maps.gms.GmsMap
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsMap

/**
 * A map of either mobile service; markers, lines and camera moves go to the wrapped SDK map.
 */
interface Map {
    val uiSettings: UiSettings
    val projection: Projection
    val cameraPosition: CameraPosition
    val maxZoomLevel: Float

    fun moveCamera(update: CameraUpdate)

    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?)

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?)

    /**
     * Null when the SDK returns no marker; GmsMap passes the SDK's nullable result through.
     */
    fun addMarker(options: MarkerOptions): Marker?

    fun addPolyline(options: PolylineOptions): Polyline

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun clear()

    /**
     * Null clears the listener, because GmsMap hands null straight to the SDK.
     */
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?)

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?)

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?)

    fun setOnCameraMoveListener(listener: () -> Unit)

    fun setOnMapLoadedCallback(callback: () -> Unit)

    companion object {
        fun toChoiceMap(map: GoogleMap): Map = GmsMap(map)

        fun toChoiceMap(map: HuaweiMap): Map = HmsMap(map)

        /**
         * Runs the block of the service the map belongs to, with the SDK's own map.
         */
        fun handleSpecific(map: Map, gms: (GoogleMap) -> Unit, hms: (HuaweiMap) -> Unit) {
            // The when is a statement, so it need not be exhaustive: a Map that is neither GmsMap
            // nor HmsMap runs neither block.
            when (map) {
                is GmsMap -> gms(map.map)
                is HmsMap -> hms(map.map)
            }
        }
    }
}
