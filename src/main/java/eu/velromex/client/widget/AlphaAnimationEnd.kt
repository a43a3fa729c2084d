/*
 * Runnable run when an alpha animation ends: it sets the view's final visibility, logs, then
 * resumes the waiting coroutine with true.
 */
package eu.velromex.client.widget

import android.view.View

import eu.velromex.library.system.logging.Logger

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

private class AlphaAnimationEnd(
    private val view: View,
    private val visible: Boolean,
    private val continuation: CancellableContinuation<Boolean>
) : Runnable {
    override fun run() {
        // GONE rather than INVISIBLE, so a hidden view also stops taking layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
        Logger.animDebug("Alpha animation finished!")
        continuation.resume(true)
    }
}
