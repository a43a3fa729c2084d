/*
 * Counterpart to the cancel listener: resumes the held continuation with true only when the
 * animation ends, and ignores cancel, repeat and start.
 */
package eu.velromex.client.widget

import android.animation.Animator

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class EndAnimatorListener(val continuation: CancellableContinuation<Boolean>) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        continuation.resume(true)
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
