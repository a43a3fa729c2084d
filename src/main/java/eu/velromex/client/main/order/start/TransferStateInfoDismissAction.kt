/*
 * Wraps dismissing the owning fragment's transfer state info dialog as a no-argument function.
 */
package eu.velromex.client.main.order.start

internal class TransferStateInfoDismissAction(private val fragment: OrderStartFragment) : () -> Unit {
    override fun invoke() {
        fragment.transferStateInfoDialog.dismiss()
    }
}
