/*
 * MapFragment picks a GMS or HMS subclass, adds it to its layout and relays each fragment
 * lifecycle call to the matching abstract method. The three constructors pass straight to
 * FrameLayout.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view holding the map view of one mobile service; the host forwards its lifecycle to it.
 */
abstract class MapView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun onCreate(mapViewSavedInstanceState: Bundle?)

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onSaveInstanceState(mapViewSaveState: Bundle)

    abstract fun onLowMemory()

    /**
     * The callback receives the common Map, not the SDK map; MapFragment stores it and runs its
     * queued blocks there.
     */
    abstract fun getMapAsync(callback: OnMapReadyCallback)
}
