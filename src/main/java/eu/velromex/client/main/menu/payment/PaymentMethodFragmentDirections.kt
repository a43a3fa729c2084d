/*
 * Builds NavDirections objects for three destinations, each pairing an R.id action with a Bundle
 * of arguments. Callers can reach them only through the companion factories, because the outer
 * constructor and the direction classes are private. Each factory returns a data class whose
 * arguments getter builds a fresh Bundle on every read. Object arguments are stored as Parcelable
 * or Serializable according to which interface their class implements, checked at runtime, and an
 * UnsupportedOperationException is thrown if neither applies.
 */
package eu.velromex.client.main.menu.payment

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.VoucherDestinations
import java.io.Serializable

class PaymentMethodFragmentDirections private constructor() {
  private data class ToAddCardFragment(
    val title: String,
    val paymentId: Long = 0,
    val cardId: Long = 0
  ) : NavDirections {
    override val actionId: Int = R.id.toAddCardFragment

    /**
     * All three values are written on every read, so a paymentId or cardId the caller omitted
     * still reaches the destination as 0.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("title", this.title)
      result.putLong("paymentId", this.paymentId)
      result.putLong("cardId", this.cardId)
      return result
    }
  }

  private data class ToBillingDetails(
    val operationMode: Int,
    val selectedCard: Card?
  ) : NavDirections {
    override val actionId: Int = R.id.toBillingDetails

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The key is operation_mode rather than the property name, so the receiving side must read
      // this exact string.
      result.putInt("operation_mode", this.operationMode)
      // Parcelable is tried first, so a Card that implements both interfaces is stored as
      // Parcelable, and a null selectedCard passes through either nullable cast.
      if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
        result.putParcelable("selected_card", this.selectedCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
        result.putSerializable("selected_card", this.selectedCard as Serializable?)
      } else {
        throw UnsupportedOperationException(Card::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ToSetFixedAddressFragment(
    val voucherDestinations: VoucherDestinations,
    val currentLocation: Location?
  ) : NavDirections {
    override val actionId: Int = R.id.toSetFixedAddressFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
        // voucherDestinations is non-null, so it is cast to a non-nullable type, unlike the
        // nullable currentLocation below.
        result.putParcelable("voucherDestinations", this.voucherDestinations as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
        result.putSerializable("voucherDestinations",
            this.voucherDestinations as Serializable)
      } else {
        throw UnsupportedOperationException(VoucherDestinations::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Location implements Parcelable, so only this branch runs, and a null currentLocation is
      // stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
        result.putParcelable("currentLocation", this.currentLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
        result.putSerializable("currentLocation", this.currentLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(Location::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toAddCardFragment(
      title: String,
      paymentId: Long = 0,
      cardId: Long = 0
    ): NavDirections = ToAddCardFragment(title, paymentId, cardId)

    fun toSetFixedAddressFragment(voucherDestinations: VoucherDestinations,
        currentLocation: Location?): NavDirections =
        ToSetFixedAddressFragment(voucherDestinations, currentLocation)

    fun toBillingDetails(operationMode: Int, selectedCard: Card?): NavDirections =
        ToBillingDetails(operationMode, selectedCard)
  }
}
