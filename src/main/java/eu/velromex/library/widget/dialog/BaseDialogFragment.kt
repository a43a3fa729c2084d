/*
 * Base dialog fragment that ties Rx cleanup to its lifecycle, draws its window edge to edge,
 * optionally blocks the back key, and adds show and dismiss helpers that check isAdded first.
 * Actions given to showIfNotShownAndApply and dismiss(doOnDismiss) are stored in private fields.
 * They run once, in onViewCreated and onDetach respectively, and are then cleared. Subscriptions
 * in compositeDisposable are cleared when the view is destroyed and disposed when the fragment is
 * destroyed.
 */
package eu.velromex.library.widget.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import dev.chrisbanes.insetter.Insetter

import io.reactivex.disposables.CompositeDisposable

open class BaseDialogFragment(private val backEnabled: Boolean = false) : DialogFragment() {
    /**
     * Set by dismiss(doOnDismiss), then invoked and cleared in onDetach, so a later detach does
     * not run it again.
     */
    private var pendingOnDismissAction: (() -> Unit)? = null
    /**
     * Set by showIfNotShownAndApply only when the dialog is not yet added, and consumed once in
     * onViewCreated.
     */
    private var pendingOnShowAction: (() -> Unit)? = null

    /**
     * Clearing it in onDestroyView lets it be reused for a recreated view. Disposing it in
     * onDestroy means anything added afterwards is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * By default this applies Insetter to the window's decor view with a null insets listener.
     * Override it to change how insets are applied.
     */
    open fun onApplyFullScreen() {
        dialog?.window?.let {
            Insetter.builder().setOnApplyInsetsListener(null).applyToView(it.decorView)
        }

    }

    override fun onResume() {
        super.onResume()
        if (!backEnabled) {
            // Swallow the back key so the dialog cannot be closed with it
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog?.window?.let {
            // Lets the dialog window draw behind the system bars, leaving inset handling to
            // onApplyFullScreen, which is called next.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        onApplyFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingOnShowAction?.invoke()
        pendingOnShowAction = null
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Sends the standard show through the overload below with no custom animations.
        show(manager, tag, null)
    }

    override fun onDetach() {
        super.onDetach()
        pendingOnDismissAction?.invoke()
        pendingOnDismissAction = null
    }

    /**
     * Builds its own transaction so enter and exit animations (first, second) can be set.
     * Committing with state loss allowed means a show after state is saved does not throw.
     */
    fun show(manager: FragmentManager, tag: String?, animations: Pair<Int, Int>? = null) {
        val tr = manager.beginTransaction()
        animations?.let {
            tr.setCustomAnimations(it.first, it.second)
        }
        tr.remove(this)
        tr.add(this, tag)
        tr.commitAllowingStateLoss()
    }
    fun setStatusBarAndNavigationColor(lightStatusBars: Boolean, lightNavigationBars: Boolean) {
        dialog?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = lightStatusBars
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightNavigationBars = lightNavigationBars
        }
    }

    override fun dismiss() {
        // A fragment that is not added is skipped, so repeated dismiss calls do nothing. Dismissal
        // allows state loss, so it does not throw after state is saved.
        if (isAdded) {
            val childFragmentManager = childFragmentManager
            val tr = childFragmentManager.beginTransaction()
            super.dismissAllowingStateLoss()
            tr.commitAllowingStateLoss()
        }
    }

    /**
     * The action is stored before dismissing and runs later from onDetach, not synchronously here.
     */
    fun dismiss(doOnDismiss: () -> Unit) {
        pendingOnDismissAction = doOnDismiss
        dismiss()
    }

    /**
     * Returns true only when the fragment was added and dismiss was called. For example, it
     * returns false for a dialog that was never shown.
     */
    open fun dismissIfShown(): Boolean {
        var didDismiss = false
        if (!isAdded) {
            return didDismiss
        }
        dismiss()
        didDismiss = true
        return didDismiss
    }

    fun dismissIfShown(doOnDismiss: () -> Unit) {
        if (isAdded) {
            dismiss(doOnDismiss)
        }
    }

    fun showIfNotShown(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded) {
            this.show(fragmentManager, tag)
        }
    }

    /**
     * Uses DialogFragment.show(transaction, tag), which commits the given transaction.
     */
    fun showIfNotShown(fragmentTransaction: FragmentTransaction, tag: String?) {
        if (!this.isAdded) {
            this.show(fragmentTransaction, tag)
        }
    }

    /**
     * If the dialog is already added, doOnShow runs right away. Otherwise it is stored and runs
     * from onViewCreated once the shown dialog creates its view.
     */
    fun showIfNotShownAndApply(fragmentManager: FragmentManager, tag: String?, doOnShow: () -> Unit) {
        if (isAdded) {
            return doOnShow.invoke()
        }
        pendingOnShowAction = doOnShow
        this.show(fragmentManager, tag)
    }


}
