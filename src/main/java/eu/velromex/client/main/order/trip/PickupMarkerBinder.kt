package eu.velromex.client.main.order.trip

import androidx.core.view.isVisible
import eu.velromex.client.R
import eu.velromex.client.databinding.MarkerPickupBinding
import eu.velromex.library.repository.model.order.OrderState

internal class PickupMarkerBinder(
    private val binding: MarkerPickupBinding,
    private val fragment: OrderTripFragment
) : (Int?) -> Unit by { min ->
    binding.apply {
        tvPickup.text = fragment.getString(R.string.arrives_in_capital).format(min)
        // The pickup label and pins show only while minutes are positive and the order is before
        // ArrivedAtPickup, with a null state treated as Unknown. A null minute value hides them.
        val visible = min != null && min > 0 && (fragment.viewModel.orderState.value
            ?: OrderState.Unknown) < OrderState.ArrivedAtPickup
        layoutStreetPickup.isVisible = visible
        pinPickBottom.isVisible = visible
        pinPickTop.isVisible = visible
    }
}
