/*
 * Builds the navigation actions that lead away from the order start screen. Each action pairs a
 * destination action id with a Bundle of its arguments. Callers go only through the companion
 * factory functions, because the classes that carry arguments are private. Actions without
 * arguments use ActionOnlyNavDirections. Each arguments getter builds a new Bundle every time it
 * is read, and it chooses Parcelable or Serializable storage for object values by checking the
 * declared class at runtime.
 */
package eu.velromex.client.main.order.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

class OrderStartFragmentDirections private constructor() {
  private data class ToNavMyAccount(
    val isRegistration: Boolean = false,
    val isDeleteEnabled: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.toNavMyAccount

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are always written, so the receiving side still sees false and true when the
        // factory was called with its defaults.
        result.putBoolean("isRegistration", this.isRegistration)
        result.putBoolean("isDeleteEnabled", this.isDeleteEnabled)
        return result
      }
  }

  private data class ToNavOrderDetails(
    val orderItem: OrderHistoryItem,
    val sourceType: ReviewSource = ReviewSource.SIDE_MENU
  ) : NavDirections {
    override val actionId: Int = R.id.toNavOrderDetails

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is stored as
        // Parcelable. A class that implements neither throws only when arguments is read, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putSerializable("orderItem", this.orderItem as Serializable)
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike orderItem, a ReviewSource that is neither Parcelable nor Serializable is left out
        // of the Bundle without any error.
        if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          result.putParcelable("sourceType", this.sourceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          result.putSerializable("sourceType", this.sourceType as Serializable)
        }
        return result
      }
  }

  private data class ToNavPaymentMethods(val showBusinessTab: Boolean = false) : NavDirections {
    override val actionId: Int = R.id.toNavPaymentMethods

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showBusinessTab", this.showBusinessTab)
        return result
      }
  }

  private data class ToRetryPaymentFragment(val debt: Debt) : NavDirections {
    override val actionId: Int = R.id.toRetryPaymentFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // This uses the same Parcelable-first check as orderItem, so a Debt of neither kind fails
        // only when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(Debt::class.java)) {
          result.putParcelable("debt", this.debt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Debt::class.java)) {
          result.putSerializable("debt", this.debt as Serializable)
        } else {
          throw UnsupportedOperationException(Debt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToTransferHostFragment(
    val jumpToTransferId: Long,
    val jumpWithClientEvent: ClientEvent? = null
  ) : NavDirections {
    override val actionId: Int = R.id.toTransferHostFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("jumpToTransferId", this.jumpToTransferId)
        // The nullable casts let a null jumpWithClientEvent be stored as a null entry under its
        // key. If ClientEvent is neither Parcelable nor Serializable, the key is left out without
        // an error.
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
          result.putParcelable("jumpWithClientEvent", this.jumpWithClientEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
          result.putSerializable("jumpWithClientEvent", this.jumpWithClientEvent as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Actions with no arguments need no private class, because ActionOnlyNavDirections carries
     * only the id.
     */
    fun toOrderTripFragment(): NavDirections = ActionOnlyNavDirections(R.id.toOrderTripFragment)

    fun toNavPaymentMethods(showBusinessTab: Boolean = false): NavDirections = ToNavPaymentMethods(
        showBusinessTab)

    /**
     * The SIDE_MENU default matches the data class default, so calling with or without sourceType
     * gives the same Bundle.
     */
    fun toNavOrderDetails(orderItem: OrderHistoryItem, sourceType: ReviewSource =
        ReviewSource.SIDE_MENU): NavDirections = ToNavOrderDetails(orderItem, sourceType)

    fun toNavMyAccount(isRegistration: Boolean = false, isDeleteEnabled: Boolean = true):
        NavDirections = ToNavMyAccount(isRegistration, isDeleteEnabled)

    fun toRetryPaymentFragment(debt: Debt): NavDirections = ToRetryPaymentFragment(debt)

    fun toPartnersFragment(): NavDirections = ActionOnlyNavDirections(R.id.toPartnersFragment)

    fun toTransferHostFragment(jumpToTransferId: Long, jumpWithClientEvent: ClientEvent? = null):
        NavDirections = ToTransferHostFragment(jumpToTransferId, jumpWithClientEvent)
  }
}
