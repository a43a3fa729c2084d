/*
 * A container view that builds a GMS MapView in each constructor, adds it as a child, and forwards
 * the common lifecycle calls to it one to one. The host must relay its activity or fragment
 * lifecycle in order, with onCreate first and onDestroy last, because the GMS view depends on
 * those calls. The map itself is only reached asynchronously: getMapAsync hands the callback a
 * wrapped map once GMS has one ready.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.MapOptions
import eu.velromex.library.utils.hmswrappers.maps.common.MapView
import eu.velromex.library.utils.hmswrappers.maps.common.OnMapReadyCallback

class GmsMapView : MapView {

    private val mapView: com.google.android.gms.maps.MapView

    constructor(context: Context) : super(context) {
        this.mapView = com.google.android.gms.maps.MapView(context)
        addView(mapView)
    }

    /**
     * The attributes go to both the parent view and the GMS view, so attributes set in XML also
     * reach the map.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.mapView = com.google.android.gms.maps.MapView(context, attrs)
        addView(mapView)
    }

    /**
     * The style attribute is forwarded along with the attributes to both the parent and the GMS
     * view.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.mapView = com.google.android.gms.maps.MapView(context, attrs, defStyleAttr)
        addView(mapView)
    }

    /**
     * The common options are converted with toGmsMapOptions before the GMS view is built, so here
     * options take effect only at construction.
     */
    constructor(context: Context, options: MapOptions) : super(context) {
        this.mapView = com.google.android.gms.maps.MapView(context, MapOptions.toGmsMapOptions(options))
        addView(mapView)
    }

    /**
     * The bundle is passed through unchanged so the GMS view can restore the state it saved
     * earlier.
     */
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
     * The GMS view writes its state into this bundle, which is later handed back to onCreate.
     */
    override fun onSaveInstanceState(mapViewSaveState: Bundle) {
        mapView.onSaveInstanceState(mapViewSaveState)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    /**
     * GMS calls this lambda once the map is ready, and the map is converted with Map.toChoiceMap
     * before it reaches the common callback.
     */
    override fun getMapAsync(callback: OnMapReadyCallback) {
            mapView.getMapAsync {
                // Wrap the GMS non-null Map instance in our Map wrapper.
                callback.onMapReady(Map.toChoiceMap(it))
            }
    }

}
