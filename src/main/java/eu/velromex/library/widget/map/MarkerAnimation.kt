/*
 * Moves and turns a map marker from coroutines. animateToPosition suspends while a ValueAnimator
 * slides the marker between two positions. animateHeading turns it one degree per delayed step
 * along the shorter arc that shortestAngleMovement picks. It keeps the reached angle in
 * currentAngle, one value shared by every marker.
 */
package eu.velromex.library.widget.map

import android.animation.ValueAnimator

import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Marker

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object MarkerAnimation {

    /**
     * Kept in 0..359 by the wrap-around steps and starts at 0. It is read instead of
     * marker.rotation.
     */
    private var currentAngle = 0

    private const val ROTATION_DEFAULT_DURATION = 4_000L
    private const val MIN_ANGLE = 0
    private const val FULL_ANGLE = 360
    private const val MAX_ANGLE = FULL_ANGLE - 1

    suspend fun animateToPosition(
        marker: Marker,
        endPosition: LatLng,
        duration: Long
    ) {
        val startPosition = marker.position
        if (endPosition == startPosition) return

        // Resumes when the animator finishes. ValueAnimator needs a Looper thread, so the caller
        // must run on one such as Main.
        return suspendCoroutine { continuation ->
            ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                interpolator = null // linear
                addUpdateListener { animation ->
                    val v = animation.animatedFraction
                    val newPosition = LatLngInterpolator.Linear.interpolate(
                        v,
                        startPosition,
                        endPosition
                    )
                    marker.position = newPosition
                }
                doOnEnd {
                    continuation.resume(Unit)
                }
                doOnCancel {
                    continuation.resume(Unit)
                }
                start()
            }
        }
    }

    suspend fun animateHeading(marker: Marker, endHeading: Int) {
        check(
            currentAngle in MIN_ANGLE..FULL_ANGLE && endHeading in MIN_ANGLE..FULL_ANGLE
        ) {
            "Angle must be between $MIN_ANGLE and $FULL_ANGLE degrees"
        }
        if (currentAngle == endHeading) {
            return
        }

        // Signed degrees to turn: positive counts up, negative counts down.
        val preferredStartAngle = shortestAngleMovement(currentAngle, endHeading)
        val shortestAngleLength = abs(preferredStartAngle)
        val sign = preferredStartAngle > 0
        if (shortestAngleLength < 0) {
            return
        }
        // Rotates one degree per step, a full turn taking ROTATION_DEFAULT_DURATION.
        val stepDuration = ROTATION_DEFAULT_DURATION / FULL_ANGLE
        // Each pass waits 4000 / 360 = 11 ms (integer division) and moves one degree, so a
        // 90-degree turn takes about 990 ms.
        for (i in 0 until shortestAngleLength) {
            delay(stepDuration)
            withContext(Dispatchers.Main) {
                // Passing 359 wraps to 0, and going below 0 wraps to 359.
                currentAngle = if (sign) {
                    if (currentAngle == MAX_ANGLE) 0 else currentAngle + 1
                } else {
                    if (currentAngle != 0) currentAngle - 1 else MAX_ANGLE
                }
                marker.rotation = currentAngle.toFloat()
            }
        }
    }

    /**
     * For 10 to 350, diff is 340 and the other way is -20, so it returns -20. For 0 to 180 both
     * have size 180, and the strict test keeps diff.
     */
    private fun shortestAngleMovement(startAngle: Int, endAngle: Int): Int {
        val diff = endAngle - startAngle
        val preferredStartAngle = if (diff < 0) diff + FULL_ANGLE else diff - FULL_ANGLE
        return if (abs(preferredStartAngle) < abs(diff)) {
            preferredStartAngle
        } else diff
    }
}
