/*
 * Places an HMS MapView inside the shared MapView container and forwards each lifecycle call to
 * it. The host drives the inner view's lifecycle only through these wrapper methods. getMapAsync
 * wraps the ready HMS map in the shared Map type before calling back.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import com.huawei.hms.maps.MapView

internal class HmsMapView : eu.velromex.library.utils.hmswrappers.maps.common.MapView {

    private val mapView: MapView

    /**
     * Passes the same attrs and style to this container and to the inner view, then adds the inner
     * view as a child.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        mapView = MapView(context, attrs, defStyleAttr)
        addView(mapView)
    }

    /**
     * Converts the shared options with toHmsMapOptions, builds the inner view from them and adds
     * it as a child.
     */
    constructor(
        context: Context,
        options: eu.velromex.library.utils.hmswrappers.maps.common.MapOptions,
    ) : super(context) {
        mapView = MapView(context, eu.velromex.library.utils.hmswrappers.maps.common.MapOptions.toHmsMapOptions(options))
        addView(mapView)
    }

    override fun onCreate(mapViewSavedInstanceState: Bundle?) {
        mapView.onCreate(mapViewSavedInstanceState)
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    /**
     * The inner view writes its state into the given bundle. Passing that bundle back to onCreate
     * restores it.
     */
    override fun onSaveInstanceState(mapViewSaveState: Bundle) {
        mapView.onSaveInstanceState(mapViewSaveState)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun getMapAsync(callback: eu.velromex.library.utils.hmswrappers.maps.common.OnMapReadyCallback) {
        // Each ready HMS map is wrapped with toChoiceMap before the shared callback sees it, so
        // callers never receive an HMS type.
        mapView.getMapAsync {
            callback.onMapReady(eu.velromex.library.utils.hmswrappers.maps.common.Map.toChoiceMap(it))
        }
    }
}
