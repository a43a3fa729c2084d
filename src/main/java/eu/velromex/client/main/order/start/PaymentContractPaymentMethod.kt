/*
 * Function object that, on each call, reads paymentMethod from the view model's mainViewModel.
 */
package eu.velromex.client.main.order.start

import androidx.databinding.ObservableField
import eu.velromex.library.repository.model.payment.PaymentMethod

internal class PaymentContractPaymentMethod(
    private val viewModel: OrderStartViewModel
) : () -> ObservableField<PaymentMethod?> {

    /**
     * The property is read at call time rather than captured, so it follows the current
     * mainViewModel.
     */
    override fun invoke() = viewModel.mainViewModel.paymentMethod
}
