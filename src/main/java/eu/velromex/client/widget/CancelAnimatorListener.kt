/*
 * Bridges an Animator to a suspended coroutine: the continuation resumes with false only on
 * cancellation, so an animation that ends normally never resumes it here.
 */
package eu.velromex.client.widget

import android.animation.Animator

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class CancelAnimatorListener(val continuation: CancellableContinuation<Boolean>) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        continuation.resume(false)
    }

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
