/*
 * Hands every touch event to the onTouch callback before normal dispatch; the callback returns
 * nothing, so it can watch events but never consume them.
 */
package eu.velromex.client.widget.map

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Wraps the map's view so the map fragment sees every touch before the map does.
 */
class TouchableWrapper(context: Context, private val onTouch: (MotionEvent) -> Unit) : FrameLayout(context) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
