/*
 * No-argument callback that dismisses the wait dialog fragment it was built with.
 */
package eu.velromex.client.main

import eu.velromex.client.widget.dialog.WaitDialogFragment

internal class DismissWaitDialogAction(private val waitingDialog: WaitDialogFragment) : () -> Unit {
    override fun invoke() {
        waitingDialog.dismiss()
    }
}
