/*
 * Base bottom sheet dialog fragment that opens fully expanded, can stretch to the full parent
 * height, and ties Rx subscriptions to its lifecycle. The sheet is set up in the dialog's show
 * listener, because that is when the design_bottom_sheet frame and its BottomSheetBehavior are
 * looked up. Keyboard hiding goes through UiUtils before the sheet is closed.
 */
package eu.velromex.library.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.velromex.library.R
import eu.velromex.library.utils.UiUtils

import io.reactivex.disposables.CompositeDisposable

abstract class BaseFullScreenBottomSheetDialogFragment(val fullHeight: Boolean = false) :
    BottomSheetDialogFragment() {

    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Skipping the collapsed state means dragging down hides the sheet instead of stopping
            // at the peek height.
            behavior.setSkipCollapsed(true)
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if(fullHeight){
                val layoutParams = bottomSheet.layoutParams
                // Without this, fitting to contents would leave the sheet only as tall as its
                // content.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
            }
        }
        return dialog
    }
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    fun hideKeyboardAndDismiss(view: View) {
        // If the keyboard was open, dismiss shortly after it hides; otherwise dismiss right away
        if (!hideKeyboard(view) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable { this@BaseFullScreenBottomSheetDialogFragment.dismiss() }, 200)
        }) {
            dismiss()
        }
    }
    /**
     * hideKeyboardAndDismiss dismisses directly when this returns false, and otherwise leaves the
     * dismiss to the callback.
     */
    fun hideKeyboard(view: View, callback: () -> Unit): Boolean {
        return UiUtils.hideKbd(requireContext(), view, callback)
    }
}
