/*
 * Function object that, on each call, reads discountCampaigns from the view model's mainViewModel.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.MutableLiveData
import eu.velromex.library.repository.model.account.DiscountCampaign

internal class PaymentContractDiscountCampaigns(
    private val viewModel: OrderStartViewModel
) : () -> MutableLiveData<List<DiscountCampaign>?> {

    /**
     * The property is read at call time rather than captured, so it follows whatever instance
     * mainViewModel holds then.
     */
    override fun invoke() = viewModel.mainViewModel.discountCampaigns
}
