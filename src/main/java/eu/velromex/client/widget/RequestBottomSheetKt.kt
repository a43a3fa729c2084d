/*
 * Suspending helpers that animate a view's layout height or top margin with a decelerating
 * ValueAnimator. Each frame writes the interpolated value into the view's layout params and
 * requests layout. The caller is resumed with true when the animation ends. withViews runs one
 * suspending block per view in parallel and returns once all have finished, so several of these
 * animations can run together.
 */
@file:JvmName("RequestBottomSheetKt")

package eu.velromex.client.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import eu.velromex.library.system.logging.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The body is empty, so every animDebug call logs nothing, although each message string is still
 * built.
 */
internal fun Logger.animDebug(logMessage: String) {
    // Animation debug logging is disabled
}

internal suspend fun animateViewHeight(
    v: View,
    initialHeight: Int,
    targetHeight: Int,
    duration: Long
): Boolean = suspendCancellableCoroutine { cont ->

    Logger.animDebug("Animate height $initialHeight -> $targetHeight with duration: $duration")

    // Set up the animation
    val valueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight).apply {
        // ofInt makes animatedValue an Int, for example stepping from 0 toward 300, and each step
        // only takes effect after requestLayout.
        addUpdateListener { animation ->
            v.layoutParams.apply {
                height = animation.animatedValue as Int
            }
            v.requestLayout()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // Ensure we end exactly at the target height
                v.layoutParams.apply {
                    height = targetHeight
                }
                Logger.animDebug("Set final height to $targetHeight")
                v.requestLayout()
                cont.resume(true)
            }

            override fun onAnimationCancel(p0: Animator) {
                // Do nothing
            }

            override fun onAnimationRepeat(p0: Animator) {
                // Do nothing
            }

        })
        this.duration = duration
        // DecelerateInterpolator makes the value change fast at first and slowly near the target.
        interpolator = DecelerateInterpolator()
    }
    valueAnimator.start()
}

/**
 * Unlike animateViewHeight, the end handler sets finalMargin rather than targetMargin, so the view
 * can animate toward one margin and then land on another.
 */
internal suspend fun animateViewTopMargin(
    view: View,
    initialMargin: Int,
    targetMargin: Int,
    duration: Long,
    @Suppress("SameParameterValue") finalMargin: Int
): Boolean = suspendCancellableCoroutine { cont ->

    if (view.layoutParams !is ViewGroup.MarginLayoutParams) {
        // That's unexpected
        cont.resume(true)
        // This returns only from the lambda; the continuation has already resumed, so no animator
        // is created for views whose params carry no margins.
        return@suspendCancellableCoroutine
    }

    val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams

    marginParams.apply {
        // Inside this apply block, topMargin is read from marginParams, so the log shows the
        // margin before animating, which may differ from initialMargin.
        Logger.animDebug("Animate margin $initialMargin -> $targetMargin with duration: $duration. Original margin: ${topMargin}")

        // Set up the animation
        val valueAnimator = ValueAnimator.ofInt(initialMargin, targetMargin).apply {
            // The same MarginLayoutParams object is changed on every frame, so requestLayout is
            // what applies each new margin.
            addUpdateListener { animation ->
                marginParams.apply {
                    topMargin = animation.animatedValue as Int
                }
                view.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Ensure we end exactly at the final margin
                    marginParams.apply {
                        topMargin = finalMargin
                    }
                    view.requestLayout()
                    cont.resume(true)
                }

                override fun onAnimationCancel(p0: Animator) {
                    // Do nothing
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // Do nothing
                }

            })
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }
        valueAnimator.start()
    }
}

/**
 * Runs the [callback] for every view concurrently and suspends until all of them complete
 */
suspend fun withViews(
    views: List<View>,
    callback: suspend (View) -> Unit
): Unit = coroutineScope {
    // One async child is started per view before any is awaited, so the callbacks overlap. An
    // empty list returns at once, and a failing callback makes coroutineScope cancel the rest and
    // rethrow.
    views.map { view ->
        async {
            callback(view)
        }
    }.awaitAll()
}
