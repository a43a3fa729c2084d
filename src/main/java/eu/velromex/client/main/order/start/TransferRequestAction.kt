/*
 * Submits the transfer form details currently held by the view model to the fragment.
 */
package eu.velromex.client.main.order.start

import eu.velromex.client.main.transfer.data.TransferFormModel

internal class TransferRequestAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        // With no form details yet, the action returns early and nothing is sent.
        val formParams: TransferFormModel = fragment.viewModel.liveTransferFormDetails.value
            ?: return

        fragment.onTransferRequest(formParams)
    }

}
