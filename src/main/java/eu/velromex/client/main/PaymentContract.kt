/*
 * Declares the payment state an implementer exposes for binding (discount campaigns, the payment
 * method and the payment profile) and a handler for the change-payment click.
 */
package eu.velromex.client.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.PaymentMethod

interface PaymentContract {
    /**
     * Both the property and the list it holds may be null, so readers must check both.
     */
    val discountCampaigns: MutableLiveData<List<DiscountCampaign>?>?
    val paymentMethod: ObservableField<PaymentMethod?>
    val paymentProfile: MutableLiveData<PaymentProfile>
    fun onChangePaymentClick()
}
