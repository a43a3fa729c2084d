/*
 * Returns the activity's snackbar anchor view each time it is invoked.
 */
package eu.velromex.client.main

import android.view.View

internal class NextTransferSnackbarAnchor(private val activity: MainActivity) : () -> View {
    override fun invoke(): View = activity.getSnackbarAnchor()
}
