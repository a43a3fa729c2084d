/*
 * A dialog fragment shown in the library's FullScreenDialog style, whose close path hides an open
 * keyboard before dismissing. onDismissClick picks the path. hideKeyboardAndDismiss asks UiUtils
 * to hide the keyboard, and when the keyboard was open, it dismisses from a main-looper post
 * inside the callback.
 */
package eu.velromex.library.widget.dialog

import android.os.Handler
import android.os.Looper
import android.view.View

import eu.velromex.library.R
import eu.velromex.library.utils.UiUtils

/**
 * A BaseDialogFragment that fills the screen. Its keyboard helpers work like those of
 * BaseFullScreenBottomSheetDialogFragment, called on a view or with it.
 */
open class BaseFullScreenDialogFragment(backEnabled: Boolean = false) : BaseDialogFragment(backEnabled) {
    override fun getTheme(): Int = R.style.FullScreenDialog

    /**
     * The key the dialog's result is set under; callers set it before showing the dialog.
     */
    var requestKey: String = javaClass.name

    /**
     * True when the keyboard was open; the callback runs once it has gone.
     */
    fun hideKeyboard(view: View, callback: () -> Unit): Boolean = UiUtils.hideKbd(requireContext(), view, callback)

    /**
     * The JVM name is needed because this extension compiles to hideKeyboard(View, Function0), the
     * same signature as the member above, and the two would clash.
     */
    @JvmName("hideKeyboardOfView")
    fun View.hideKeyboard(callback: () -> Unit) = hideKeyboard(this, callback)

    /**
     * Dismisses at once, or 200 ms after an open keyboard has gone.
     */
    fun hideKeyboardAndDismiss(view: View) {
        if (!hideKeyboard(view) { Handler(Looper.getMainLooper()).postDelayed({ dismissIfShown() }, 200) }) {
            dismissIfShown()
        }
    }

    /**
     * Renamed for the same reason as hideKeyboardOfView.
     */
    @JvmName("hideKeyboardAndDismissView")
    fun View.hideKeyboardAndDismiss() = hideKeyboardAndDismiss(this)

    /**
     * The close action: with the view that has the keyboard, the keyboard goes first.
     */
    fun onDismissClick(view: View? = null) {
        if (view == null) dismissIfShown() else hideKeyboardAndDismiss(view)
    }
}
