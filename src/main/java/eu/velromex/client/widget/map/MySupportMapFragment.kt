/*
 * Wraps a map fragment so its view catches every touch, turns pinches into throttled camera zoom
 * steps and double taps into a zoom-in, and reports user drags to a registered SupportMapEvents.
 * Setting map makes this fragment the map's camera listener. onCameraMoveStarted marks moves that
 * come from a user gesture, and onCameraIdle then reports the position under the view's centre. A
 * double tap switches off the map's zoom gestures, and the next lifted finger switches them back
 * on after 50 ms through the main-thread handler. map must be set before any gesture reaches the
 * detectors, because they dereference it with !!.
 */
package eu.velromex.client.widget.map

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.MapFragment
import eu.velromex.library.utils.hmswrappers.maps.common.MapOptions
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraIdleListener
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnCameraMoveStartedListener

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

import kotlin.math.log

class MySupportMapFragment : MapFragment(), OnCameraMoveStartedListener,
    OnCameraIdleListener {
    /**
     * Both camera listeners are attached to the map assigned here, and assigning null leaves the
     * earlier map's listeners in place.
     */
    var map: Map? = null
        set(value) {
            field = value
            value?.setOnCameraMoveStartedListener(this)
            map?.setOnCameraIdleListener(this)
        }
    private lateinit var origContentView: View

    var callbackOnCameraMoveStarted: ((Int) -> Unit)? = null
    private var supportMapCallback: SupportMapEvents? = null
    private var callbackEventsEnabled = false
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * This is the span in pixels at the last applied zoom step, and -1 means the current pinch has
     * no baseline yet.
     */
    private var lastSpan = -1f
    /**
     * This is the event time of the last applied step, which keeps steps at least 50 ms apart to
     * match the 50 ms animation.
     */
    private var lastZoomTime = 0L
    private val disposables = CompositeDisposable()
    /**
     * It is set when a user gesture starts a camera move and cleared on every idle, so dragEnd
     * follows only such moves.
     */
    private var movedByUser = false
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(mapOptions: MapOptions? = null): MySupportMapFragment {
            val mapFragment = MySupportMapFragment()
            val args = Bundle()
            args.putParcelable("ARG_MAP_OPTIONS", mapOptions)
            mapFragment.arguments = args

            return mapFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The detectors below see every touch through the wrapper; a lifted finger gives the
        // map its zoom gestures back.
        origContentView = TouchableWrapper(requireContext()) { event ->
            gestureDetector?.onTouchEvent(event)
            scaleGestureDetector?.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP) enableScrolling()
        }.apply { addView(super.onCreateView(inflater, container, savedInstanceState)!!) }

        scaleGestureDetector = ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The first scale event of a pinch only records the baseline span, and later
                    // events zoom once 50 ms have passed; for example, a span going from 200 to
                    // 310 px zooms in by one level.
                    if (lastSpan == -1f)
                        lastSpan = detector.currentSpan
                    else if (detector.eventTime - lastZoomTime >= 50L) {
                        lastZoomTime = detector.eventTime
                        map!!.animateCamera(
                            CameraUpdateFactory.get().zoomBy(
                                getZoomValue(detector.currentSpan, lastSpan)
                            ), 50, null
                        )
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
            // This fires for every event of the second tap, so the map's zoom gestures are turned
            // off on each one, and the zoom-in runs only on ACTION_DOWN.
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                disableScrolling()
                if (e.actionMasked == MotionEvent.ACTION_DOWN)
                    map!!.animateCamera(CameraUpdateFactory.get().zoomIn(), 400, null)

                return true
            }
        })

        return origContentView
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    /**
     * It returns the touch wrapper that onCreateView built, so it must not be called before
     * onCreateView sets the lateinit.
     */
    override fun getView(): View? {
        return origContentView
    }

    override fun onCameraMoveStarted(reason: Int) {
        // reason 1: the camera was moved by a user gesture
        if (reason == 1) {
            movedByUser = true
            if (callbackEventsEnabled)
                supportMapCallback?.dragStart()
        }
        // This callback runs for every reason, including moves that are not started by the user.
        callbackOnCameraMoveStarted?.invoke(reason)
    }

    override fun onCameraIdle() {
        if (movedByUser && callbackEventsEnabled) {
            // The view's centre is mapped to a position; for example, a 1080×1920 view projects
            // the point (540, 960).
            val halfX = origContentView.width / 2
            val halfY = origContentView.height / 2
            val position = map!!.projection.fromScreenLocation(Point(halfX, halfY))
            supportMapCallback?.dragEnd(LatLng(position.latitude, position.longitude))
        }

        movedByUser = false
    }

    /**
     * Registering also turns events on, and setCallbackEventsEnabled can mute them later without
     * dropping the callback.
     */
    fun registerEventsCallback(supportMapCallback: SupportMapEvents) {
        this.supportMapCallback = supportMapCallback
        callbackEventsEnabled = true
    }

    fun setCallbackEventsEnabled(enabled: Boolean) {
        callbackEventsEnabled = enabled
    }


    // Converts the pinch span ratio into a zoom delta (logarithm base 1.55)
    private fun getZoomValue(currentSpan: Float, lastSpan: Float): Float {
        // A span that grows by a factor of 1.55 gives +1 zoom level, and a span that halves gives
        // about -1.58.
        val value = log(currentSpan.toDouble() / lastSpan, 1.55)
        return value.toFloat()
    }

    private fun enableScrolling() {
        // Re-enabling is posted with a 50 ms delay, and only when zoom gestures are currently off.
        if (map != null && !map!!.uiSettings.isZoomGesturesEnabled) {
            handler.postDelayed({
                map!!.uiSettings.isZoomGesturesEnabled = true
            }, 50)
        }
    }

    private fun disableScrolling() {
        // Pending re-enables from enableScrolling are dropped first, so a finger lifted from the
        // first tap cannot turn zoom gestures back on during the double tap.
        handler.removeCallbacksAndMessages(null)

        if (map != null && map!!.uiSettings.isZoomGesturesEnabled) {
            Timber.d("[disableScrolling] proceed")
            map!!.uiSettings.isZoomGesturesEnabled = false
        }
    }

    /**
     * dragStart runs when a user gesture starts moving the camera, and dragEnd runs with the
     * centre position once the camera is idle.
     */
    interface SupportMapEvents {
        fun dragStart()
        fun dragEnd(position: LatLng)
    }
}
