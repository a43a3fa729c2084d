/*
 * Gives fragments a subscription bag that is cleared with the view, a single wait dialog driven by
 * a LiveData flag, and a title setter for the action bar. listenForWaitingDialog observes the flag
 * and calls showWaitDialog or hideWaitDialog, and onDestroyView cleans up both before the view
 * goes.
 */
package eu.velromex.client

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import eu.velromex.client.widget.dialog.WaitDialogFragment
import eu.velromex.client.widget.dialog.WaitingDialogBehaviour
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the app's fragments: subscriptions that end with the fragment's view, the wait dialog
 * and the title shown in the activity's action bar.
 */
open class BaseFragment : Fragment() {

    /**
     * Cleared, not disposed, in onDestroyView, so it accepts new subscriptions when the view is
     * created again.
     */
    val compositeDisposable = CompositeDisposable()

    private var waitDialog: WaitDialogFragment? = null

    /** Shown as the action bar title of the hosting activity, where it has one. */
    var customTitle: String? = null
        set(value) {
            field = value
            (activity as? AppCompatActivity)?.supportActionBar?.title = value
        }

    fun listenForWaitingDialog(viewModel: WaitingDialogBehaviour, message: String? = null) =
        listenForWaitingDialog(viewModel.waitingVisible, message)

    fun listenForWaitingDialog(waitingVisible: LiveData<Boolean>, message: String? = null) {
        // Tied to viewLifecycleOwner, so call this only while the view exists; the observer is
        // dropped when the view is destroyed.
        waitingVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == true) showWaitDialog(message) else hideWaitDialog()
        }
    }

    fun showWaitDialog(message: String? = null) {
        // Skips the request when a dialog is already showing, the fragment is detached or the
        // state is saved, since showing a dialog fragment then would fail; a skipped request is
        // simply lost.
        if (waitDialog == null && isAdded && !parentFragmentManager.isStateSaved) {
            waitDialog = WaitDialogFragment.show(message ?: getString(R.string.please_wait), this)
        }
    }

    fun hideWaitDialog() {
        waitDialog?.dismissAllowingStateLoss()
        waitDialog = null
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        hideWaitDialog()
        super.onDestroyView()
    }
}
