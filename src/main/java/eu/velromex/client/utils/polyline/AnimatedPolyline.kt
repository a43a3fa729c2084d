package eu.velromex.client.utils.polyline

import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import eu.velromex.client.utils.polyline.PolylineOptionsExtensions.copyPolylineOptions
import eu.velromex.client.utils.polyline.PolylineOptionsExtensions.toPolylineOptions
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions
import kotlin.math.roundToInt

/**
 * Polyline that dynamically rendered on map with gradually disappearing path (alpha, strokeColor).
 * You can control the duration and the interpolator.
 */
class AnimatedPolyline(
    /** The map to render on. */
    private var map: Map,
    /** The points where the polyline is going to be rendered with as a [LatLng] in [List]. */
    private var points: List<LatLng>,
    /** The added points will be removed after, the remaining dynamic polyline will stay. */
    private var dynamicPolylineOptions: PolylineOptions = PolylineOptions(),
    /** The static polyline has an always staying path. */
    private var staticPolylineOptions: PolylineOptions = PolylineOptions(),
    /** The duration of the polyline draw. */
    duration: Long = 3000,
    /** Interpolator for the polyline's length (by default, the animator's own). */
    lengthInterpolator: TimeInterpolator? = null,
    /** Interpolator for alpha (by default, lengthInterpolator or linearInterpolator). */
    private val colorAlphaInterpolator: TimeInterpolator = lengthInterpolator ?: LinearInterpolator(),
    /** The listener adapter registered to animator. */
    private val animatorListenerAdapter: AnimatorListenerAdapter? = null
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator runs 0 to 100, read back as a percentage; for example a value of 25 becomes
     * 0.25 of the path.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    /**
     * Set in start and replacePoints; an update before either would fail on the uninitialized legs.
     */
    private lateinit var legs: List<Double>
    private var totalPathDistance: Double = 0.0

    private var staticPolyline: Polyline? = null
    private var dynamicPolyline: Polyline? = null

    private val handler = Handler(Looper.getMainLooper())
    private val startRunnable = Runnable { start() }

    init {
        animator.setDuration(
            duration
        )
        // Without a length interpolator the animator keeps its own default interpolator.
        if (lengthInterpolator != null) {
            animator.interpolator = lengthInterpolator
        }
        animator.addUpdateListener(this)
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter)
        }
    }

    /**
     * Replaces list of points on map if updated on unchanged object.
     */
    fun replacePoints(pointList: List<LatLng>) {
        // Only the dynamic polyline is redrawn here; legs and total distance follow the new points,
        // so a running animation reads legs that match them.
        points = pointList
        legs = CalculationHelper.calculateLegsLengths(map, points)
        totalPathDistance = legs.sum()

        renderDynamicPolylineOnMap(
            dynamicPolylineOptions.toPolylineOptions(pointList)
        )
    }

    /**
     * Start the animation.
     */
    fun start() {
        legs = CalculationHelper.calculateLegsLengths(map, points)
        totalPathDistance = legs.sum()
        // The update listener is re-added on every start, removed first so it is never doubled;
        // the adapter is re-added only when it was removed, such as after remove.
        animator.removeUpdateListener(this)
        animator.addUpdateListener(this)
        if (animatorListenerAdapter != null && (animator.listeners == null || !animator.listeners.contains(animatorListenerAdapter))) {
            animator.addListener(animatorListenerAdapter)
        }
        animator.start()
        // The static polyline is drawn after the animator starts, with the full point list, above
        // the map at zIndex 1.
        renderStaticPolylineOnMap(
            staticPolylineOptions.copyPolylineOptions().apply {
                zIndex = 1f
            }
        )
    }

    /**
     * Start the animation with delay.
     */
    fun startWithDelay(milliseconds: Long) {
        // Posting to the main looper means start always runs on the main thread even if called
        // from elsewhere.
        handler.postDelayed(startRunnable, milliseconds)
    }

    /**
     * Remove animator and the polylines from map.
     */
    fun remove() {
        handler.removeCallbacks(startRunnable)
        animator.removeUpdateListener(this)
        if (animatorListenerAdapter != null) {
            animator.removeListener(animatorListenerAdapter)
        }
        // Listeners are removed before cancel, so cancel does not reach the adapter.
        animator.cancel()
        staticPolyline?.remove()
        dynamicPolyline?.remove()
        // Clearing the references makes the next render add new polylines instead of updating
        // removed ones.
        staticPolyline = null
        dynamicPolyline = null
    }

    private fun renderStaticPolylineOnMap(polylineOptions: PolylineOptions) {
        if (staticPolyline == null) {
            staticPolyline = map.addPolyline(
                staticPolylineOptions.copyPolylineOptions()
            ).also {
                // The newly added line first gets all points, then is overwritten below with the
                // options' points.
                it?.points = points
            }
        }

        with(staticPolyline) {
            this?.isGeodesic = true
            this?.points = polylineOptions.points
            this?.color = polylineOptions.color
        }
    }

    private fun renderDynamicPolylineOnMap(polylineOptions: PolylineOptions) {
        if (dynamicPolyline == null) {
            dynamicPolyline = map.addPolyline(
                polylineOptions
            )
        }

        with(dynamicPolyline) {
            this?.isGeodesic = true
            this?.points = polylineOptions.points
            this?.color = polylineOptions.color
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentPercentage = animator.animatedValue as Float / 100
        // Alpha fades from full to zero as the animation advances; at 0.25 with a linear
        // interpolator the factor is 0.75.
        val transparency = 1f - colorAlphaInterpolator.getInterpolation(currentPercentage)

        // Distance drawn grows with the interpolated percentage; with a 1000 m path at 0.4, 400 m
        // is passed.
        val distPassed = totalPathDistance * currentPercentage
        val (polylines, stoppedSectionIndex) = CalculationHelper.polylineUntilSection(
            map,
            points, legs, distPassed
        )

        dynamicPolylineOptions.copyPolylineOptions().run {
            color = adjustAlpha(color, transparency)
            zIndex = 1f
            addAll(polylines)
            renderDynamicPolylineOnMap(this)
        }

        staticPolylineOptions.copyPolylineOptions().run {
            zIndex = 1f
            // The static line keeps only the points from the section where the dynamic line
            // stopped to the end.
            addAll(points.subList(stoppedSectionIndex, points.size))
            renderStaticPolylineOnMap(this)
        }
    }

    fun adjustAlpha(color: Int, factor: Float): Int {
        // Only alpha is scaled; for example alpha 200 with factor 0.5 becomes 100, and RGB stays
        // the same.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
