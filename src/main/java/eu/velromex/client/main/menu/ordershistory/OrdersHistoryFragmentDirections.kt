/*
 * Builds the navigation directions that lead out of the orders history screen. One direction
 * carries an order and a review source as bundle arguments. The other carries only an action id.
 * Callers get NavDirections from the companion factories, and the private data class packs its
 * fields into a new Bundle every time arguments is read.
 */
package eu.velromex.client.main.menu.ordershistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

class OrdersHistoryFragmentDirections private constructor() {
  companion object {
    fun toNavOrderDetails(
        orderItem: OrderHistoryItem,
        sourceType: ReviewSource = ReviewSource.SIDE_MENU,
    ): NavDirections = ToNavOrderDetails(orderItem, sourceType)

    fun toBlockedDriversList(): NavDirections =
        ActionOnlyNavDirections(R.id.toBlockedDriversList)
  }

  private data class ToNavOrderDetails(
    val orderItem: OrderHistoryItem,
    val sourceType: ReviewSource = ReviewSource.SIDE_MENU,
  ) : NavDirections {
    override val actionId: Int = R.id.toNavOrderDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type checks run against the declared classes, so the branch taken is fixed for a
        // given build. If OrderHistoryItem is neither Parcelable nor Serializable, every read of
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putSerializable("orderItem", this.orderItem as Serializable)
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike orderItem, sourceType has no failing branch: if ReviewSource is neither type, the
        // key is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          result.putParcelable("sourceType", this.sourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          result.putSerializable("sourceType", this.sourceType as Serializable)
        }
        return result
      }
  }
}
