package eu.velromex.library.utils

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarManager {
    private var currentSnackbar: SnackbarManagerItem? = null
    /**
     * A set keyed on data-class equality, so the same snackbar and tag pair is queued only once.
     * firstOrNull follows insertion order because mutableSetOf keeps it.
     */
    private val snackbarsQueue: MutableSet<SnackbarManagerItem> = mutableSetOf()

    /**
     * Add a Snackbar to be shown. It is shown right away unless another Snackbar
     * is currently visible, in which case it waits in the queue.
     *
     * @param tag Optional tag to differentiate between different types of Snackbars without
     * the need to have references to them
     */
    fun show(snackbar: Snackbar, tag: String? = null) {
        snackbarsQueue += SnackbarManagerItem(snackbar, tag)
        tryShowNextSnackbar()
    }

    /**
     * Remove a Snackbar from the queue. If the Snackbar is currently visible, it will be dismissed.
     */
    fun dismiss(snackbar: Snackbar): Boolean {
        // Returns true only when the visible snackbar was dismissed. A snackbar that was only
        // queued gives false.
        snackbarsQueue.removeAll { it.snackbar == snackbar }
        currentSnackbar?.let {
            if (it.snackbar == snackbar) {
                it.snackbar.dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Remove a Snackbar from the queue by its tag. If the current Snackbar has this tag,
     * it will be dismissed.
     *
     * @param dismissCurrent If true it will dismiss the current Snackbar if its tag is found.
     */
    fun dismissByTag(tag: String, dismissCurrent: Boolean = true): Boolean {
        snackbarsQueue.removeAll { it.tag == tag }
        if (dismissCurrent) {
            currentSnackbar?.let {
                if (it.tag == tag) {
                    // This dismisses by snackbar, so queued entries with the same snackbar but
                    // another tag are removed as well.
                    dismiss(it.snackbar)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Try to show Snackbars from the queue. If there is a Snackbar currently visible,
     * this will not do anything.
     */
    private fun tryShowNextSnackbar() {
        // A current snackbar that was shown and has since gone no longer blocks the queue.
        if (currentSnackbar?.snackbar?.isShown == true)
            return

        val nextRequest = snackbarsQueue.firstOrNull()
        nextRequest?.let {
            nextRequest.snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onShown(transientBottomBar: Snackbar) {
                    super.onShown(transientBottomBar)
                }

                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Each dismissal shows the next queued snackbar, which drains the queue one
                    // snackbar at a time.
                    tryShowNextSnackbar()
                }
            })
            nextRequest.snackbar.show()
            // This is set after show(), so the same call can't show a second snackbar before
            // isShown is true.
            currentSnackbar = it
            snackbarsQueue -= it
        }
    }
}
