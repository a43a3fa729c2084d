// Stand-in for Mapbox Maps SDK v10's gestures plugin (served by no registry here): it keeps the
// scroll switch and the move listeners; the plain map view makes no gestures of its own.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor() {
    var scrollEnabled = true
    val moveListeners = LinkedHashSet<OnMoveListener>()

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }
}

val MapView.gestures: GesturesPlugin
    get() = plugin(GesturesPlugin::class) { GesturesPlugin() }
