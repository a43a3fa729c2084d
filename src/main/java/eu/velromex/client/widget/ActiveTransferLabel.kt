/*
 * Callback that shows the sheet's active-transfer label when active is true and hides it with GONE
 * otherwise.
 */
package eu.velromex.client.widget

import android.view.View

internal class ActiveTransferLabel(
    private val sheet: RequestBottomSheet,
    private val active: Boolean
) : () -> Unit {
    override fun invoke() {
        sheet.binding.hasActiveTransferTv.visibility =
            if (active) View.VISIBLE else View.GONE
    }
}
