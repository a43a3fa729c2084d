/*
 * Cancellation handler that logs and then cancels the given view animator; the cause passed in is
 * ignored.
 */
package eu.velromex.client.widget

import android.view.ViewPropertyAnimator

import eu.velromex.library.system.logging.Logger

private class CancelAnimation(private val anim: ViewPropertyAnimator) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Logger.animDebug("Cancel anim!!!#@$#@$")
        anim.cancel()
    }
}
