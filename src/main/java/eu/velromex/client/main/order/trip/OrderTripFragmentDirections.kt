/*
 * Builds the navigation action from the trip screen to order details, packing the order item and
 * review source into the argument Bundle. Callers use the companion factory, while the private
 * data class holds the arguments and converts them on each read of arguments.
 */
package eu.velromex.client.main.order.trip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

class OrderTripFragmentDirections private constructor() {
  private data class ToNavOrderDetails(
    val orderItem: OrderHistoryItem,
    val sourceType: ReviewSource = ReviewSource.SIDE_MENU
  ) : NavDirections {
    override val actionId: Int = R.id.toNavOrderDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, so the branch taken is the same for every call; a
        // type that is neither Parcelable nor Serializable throws when arguments are read.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putSerializable("orderItem", this.orderItem as Serializable)
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike orderItem, a sourceType that fits neither branch is left out of the Bundle
        // without an error.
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
