/*
 * Wraps the Huawei map fragment to replace its zoom gestures and to report drags made by the user.
 * onCreateView places the map view inside a TouchableWrapper, which passes each touch event to a
 * pinch detector and a double-tap detector. Pinches become throttled zoomBy animations and double
 * taps become a zoomIn. The map's own zoom gestures are turned off during a double tap and turned
 * back on 50 ms after the finger lifts. The camera listeners track moves caused by gestures and,
 * when callbacks are enabled, report dragStart and the final centre position to the registered
 * SupportMapEvents. map must be set before touches arrive, because the detectors dereference it.
 */
package eu.velromex.client.widget.map

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.LatLng

import eu.velromex.library.system.logging.Logger

import kotlin.math.ln

class HmsMapFragment : SupportMapFragment(), HuaweiMap.OnCameraMoveStartedListener, HuaweiMap.OnCameraIdleListener {

    private lateinit var origContentView: View
    private var gestureDetector: GestureDetector? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * -1 means the current pinch has no reference span yet. onScaleBegin and onScaleEnd reset it
     * to this value.
     */
    private var lastSpan = -1f
    private var lastZoomTime: Long = 0
    private val handler = Handler()

    /**
     * Assigning a map registers this fragment as its camera listener. Assigning null registers
     * nothing.
     */
    var map: HuaweiMap? = null
        set(value) {
            field = value
            map?.setOnCameraMoveStartedListener(this)
            map?.setOnCameraIdleListener(this)
        }

    private var movedByUser = false
    private var callbackEventsEnabled = false
    private var supportMapCallback: SupportMapEvents? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        origContentView = TouchableWrapper(requireContext()) { event ->
            gestureDetector?.onTouchEvent(event)
            scaleGestureDetector?.onTouchEvent(event)
            // Lifting the finger schedules zoom gestures to come back on after a double tap turned
            // them off.
            if (event.actionMasked == MotionEvent.ACTION_UP) enableScrolling()
        }.apply { addView(super.onCreateView(inflater, parent, savedInstanceState)!!) }

        scaleGestureDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The first scale event only records the span. Later events zoom relative to the
                // span of the previous step.
                if (lastSpan == -1f) {
                    lastSpan = detector.currentSpan
                } else if (detector.eventTime - lastZoomTime >= 50) {
                    lastZoomTime = detector.eventTime
                    val zoom = getZoomValue(detector.currentSpan, lastSpan)
                    map!!.animateCamera(CameraUpdateFactory.zoomBy(zoom), 50, null)
                    lastSpan = detector.currentSpan
                }
                return false
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                lastSpan = -1f
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                lastSpan = -1f
            }
        })

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                // Turns off the map's own zoom gestures first, so the map does not also zoom on
                // this double tap. Only the DOWN event of the second tap triggers zoomIn; its move
                // and UP events are ignored.
                disableScrolling()
                if (e.actionMasked == MotionEvent.ACTION_DOWN)
                    map!!.animateCamera(CameraUpdateFactory.zoomIn(), 400, null)
                return true
            }
        })

        return origContentView
    }

    /**
     * Returns the original content view.
     */
    override fun getView(): View {
        // Callers get the wrapper, not the inner map view. The field is lateinit, so calling this
        // before onCreateView throws.
        return origContentView
    }

    private fun enableScrolling() {
        if (map?.uiSettings?.isZoomGesturesEnabled == false) {
            //Postpone enabling zoom gestures a little.
            handler.postDelayed({ map!!.uiSettings.isZoomGesturesEnabled = true }, 50)
        }
    }

    private fun disableScrolling() {
        // Drops any pending re-enable, so an earlier finger lift cannot turn zoom gestures back on
        // during this double tap.
        handler.removeCallbacksAndMessages(null)
        if (map?.uiSettings?.isZoomGesturesEnabled == true) {
            Logger.d("[disableScrolling] proceed")
            map!!.uiSettings.isZoomGesturesEnabled = false
        }
    }

    private fun getZoomValue(currentSpan: Float, lastSpan: Float): Float {
        // Converts the span ratio into zoom levels with base 1.55. A span that grows from 200 to
        // 310 px gives +1 level, shrinking from 310 to 200 px gives -1, and doubling the span
        // gives about 1.58.
        val value = ln(currentSpan.toDouble() / lastSpan) / ln(1.55)
        return value.toFloat()
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only camera moves caused by gestures mark the camera as moved by the user. Other move
        // reasons are ignored.
        when (reason) {
            HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                movedByUser = true
                if (callbackEventsEnabled) {
                    supportMapCallback?.dragStart()
                }
            }
        }
    }

    override fun onCameraIdle() {
        // Reports the map coordinate under the wrapper's centre pixel, for example (540, 960) for
        // a 1080 by 1920 view.
        if (movedByUser && callbackEventsEnabled) {
            val centerWidth = origContentView.width / 2
            val centerHeight = origContentView.height / 2
            val latLng = map!!.projection.fromScreenLocation(Point(centerWidth, centerHeight))
            supportMapCallback?.dragEnd(LatLng(latLng.latitude, latLng.longitude))
        }
        // Reset on every idle, so a later move not caused by a gesture is not reported as a drag.
        movedByUser = false
    }

    /**
     * Registering also enables callbacks. setCallbackEventsEnabled can mute them later without
     * removing the listener.
     */
    fun registerEventsCallback(supportMapCallback: SupportMapEvents) {
        this.supportMapCallback = supportMapCallback
        this.callbackEventsEnabled = true
    }

    fun setCallbackEventsEnabled(enabled: Boolean) {
        this.callbackEventsEnabled = enabled
    }

    abstract class SupportMapEvents {
        abstract fun dragStart()

        abstract fun dragEnd(latLng: LatLng)
    }
}
