/*
 * Function object that, on each call, reads paymentProfile from the view model's mainViewModel.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.MutableLiveData
import eu.velromex.library.repository.model.account.PaymentProfile

internal class PaymentContractPaymentProfile(
    private val viewModel: OrderStartViewModel
) : () -> MutableLiveData<PaymentProfile> {

    /**
     * The property is read at call time rather than captured, so it follows the current
     * mainViewModel.
     */
    override fun invoke() = viewModel.mainViewModel.paymentProfile
}
