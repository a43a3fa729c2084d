/*
 * Waits for the view's first attach to a window, when its tree lifecycle owner can be found, then
 * hands that owner to the sheet's binding and sets the sheet's coroutine scope from it.
 */
package eu.velromex.client.widget

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.MainScope

// Attached State listener
class RequestBottomSheetAttachListener(
    private val attachedView: View,
    private val sheet: RequestBottomSheet
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Runs only for the first attach
        attachedView.removeOnAttachStateChangeListener(this)
        sheet.binding.lifecycleOwner = view.findViewTreeLifecycleOwner()
        // Without a tree owner, a new MainScope is used, so the sheet always gets some scope.
        sheet.thisCoroutineScope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Do nothing
    }
}
