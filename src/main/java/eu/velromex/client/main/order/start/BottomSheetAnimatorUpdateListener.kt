/*
 * Recomputes the fragment's map logo on every frame of the bottom-sheet animation it is attached
 * to.
 */
package eu.velromex.client.main.order.start

import android.animation.ValueAnimator

internal class BottomSheetAnimatorUpdateListener(private val fragment: OrderStartFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        fragment.computeMapLogo()
    }
}
