/*
 * Runs a two-stage pulse on a card. The first animator scales the card back and forth, and can
 * also blend its background from one color to another. The second animator then returns the scale
 * to 1 and holds the background at the starting color. An AnimatorSet runs the two in order and
 * starts at once; the set is never returned to the caller.
 */
package eu.velromex.library.utils

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.google.android.material.card.MaterialCardView

object AnimationUtils {
    fun makeCardScaleUpAnimation(
        view: MaterialCardView,
        scaleUp: Float,
        withGradualBkgColor: Boolean? = false,
        fromBkgColor: Int? = null,
        toBkgColor: Int? = null,
        duration: Long? = null,
        repeatCount: Int? = null,
    ) {
        // A holder with one value animates from the view's current scale to scaleUp.
        val scaleUpAnimatorXHolder =
            PropertyValuesHolder
                .ofFloat("scaleX", scaleUp)
        val scaleUpAnimatorYHolder =
            PropertyValuesHolder
                .ofFloat("scaleY", scaleUp)
        val morphUpAnimatorColorHolder =
            PropertyValuesHolder
                .ofObject("cardBackgroundColor", ArgbEvaluator(), fromBkgColor, toBkgColor)

        // The color holder is added only for an explicit true, so false or null leaves the
        // background alone.
        val scaleUpAnimator = if (withGradualBkgColor == true) {
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                morphUpAnimatorColorHolder,
                scaleUpAnimatorXHolder,
                scaleUpAnimatorYHolder
            )
        } else {
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                scaleUpAnimatorXHolder,
                scaleUpAnimatorYHolder
            )
        }
        scaleUpAnimator.duration = duration ?: 2000L
        // REVERSE with the default repeatCount of 4 plays five passes (up, back, up, back, up), so
        // the card ends at scaleUp. At the default 2000 ms per pass, that takes 10 seconds. An odd
        // repeatCount would end back at the start scale instead.
        scaleUpAnimator.repeatCount = repeatCount ?: 4
        scaleUpAnimator.repeatMode = ObjectAnimator.REVERSE

        val scaleDownAnimatorXHolder =
            PropertyValuesHolder
                .ofFloat("scaleX", 1f)
        val scaleDownAnimatorYHolder =
            PropertyValuesHolder
                .ofFloat("scaleY", 1f)
        // Start and end are both fromBkgColor, so this stage sets the background to that color
        // rather than blending it.
        val morphDownAnimatorColorHolder =
            PropertyValuesHolder
                .ofObject("cardBackgroundColor", ArgbEvaluator(), fromBkgColor, fromBkgColor)

        val scaleDownAnimator = if (withGradualBkgColor == true) {
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                morphDownAnimatorColorHolder,
                scaleDownAnimatorXHolder,
                scaleDownAnimatorYHolder
            )
        } else {
            // This animator gets no duration of its own, so it keeps the platform default.
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                scaleDownAnimatorXHolder,
                scaleDownAnimatorYHolder
            )
        }

        val scaleUpAndDownAnimatorSet = AnimatorSet()
        // The down stage starts only after the up stage has finished all of its repeats.
        scaleUpAndDownAnimatorSet.play(scaleUpAnimator).before(scaleDownAnimator)
        scaleUpAndDownAnimatorSet.start()
    }
}
