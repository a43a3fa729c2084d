/*
 * Shows a destination street name on the marker, toggling its street box and pins with it.
 */
package eu.velromex.client.main.order.trip

import androidx.core.view.isVisible
import eu.velromex.client.databinding.MarkerDestinationBinding

internal class DestinationMarkerBinder(
    private val binding: MarkerDestinationBinding
) : (String?) -> Unit by { text ->
    binding.apply {
        tvDestination.text = text
        // Null, empty or whitespace-only text hides them, yet the text is still set.
        val isDestined = text?.isNotBlank() == true
        layoutStreetDestination.isVisible = isDestined
        pinDestTop.isVisible = isDestined
        pinDestBottom.isVisible = isDestined
    }
}
