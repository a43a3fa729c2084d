/*
 * Builds the navigation action from the blocked-drivers screen to the order details screen,
 * packing the chosen order item and the review source into a Bundle. The private action class can
 * only be made through the companion factory, which defaults the source to SIDE_MENU.
 */
package eu.velromex.client.main.menu.ordershistory.blockeddrivers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

class BlockedDriversFragmentDirections private constructor() {
  private data class ToNavOrderDetails(
    val orderItem: OrderHistoryItem,
    val sourceType: ReviewSource = ReviewSource.SIDE_MENU
  ) : NavDirections {
    override val actionId: Int = R.id.toNavOrderDetails

    /**
     * A new Bundle is built on every read. The receiving screen must read the same keys,
     * "orderItem" and "sourceType".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both is stored as Parcelable; if
      // neither matches, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
        result.putParcelable("orderItem", this.orderItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
        result.putSerializable("orderItem", this.orderItem as Serializable)
      } else {
        throw UnsupportedOperationException(OrderHistoryItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // With no else branch here, a source type that is neither Parcelable nor Serializable is
      // left out of the Bundle without an error.
      if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java)) {
        result.putParcelable("sourceType", this.sourceType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
        result.putSerializable("sourceType", this.sourceType as Serializable)
      }
      return result
    }
  }

  companion object {
    fun toNavOrderDetails(orderItem: OrderHistoryItem, sourceType: ReviewSource =
        ReviewSource.SIDE_MENU): NavDirections = ToNavOrderDetails(orderItem, sourceType)
  }
}
