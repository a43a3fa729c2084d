/*
 * Builds navigation directions away from the card payment selector screen. The companion's factory
 * methods wrap their arguments in private data classes that implement NavDirections. Each class
 * pairs a fixed action id with a Bundle that is rebuilt every time arguments is read. Callers only
 * see NavDirections.
 */
package eu.velromex.client.main.menu.payment.cardselector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.library.repository.model.payment.Card
import java.io.Serializable

class CardPaymentSelectorFragmentDirections private constructor() {
  companion object {
    /**
     * A paymentId or cardId left at its default of 0 is still written into the bundle, so the
     * destination always gets both keys.
     */
    fun toAddCardFragment(
      title: String,
      paymentId: Long = 0,
      cardId: Long = 0
    ): NavDirections = ToAddCardFragment(title, paymentId, cardId)

    fun toBillingDetails(operationMode: Int, selectedCard: Card?): NavDirections =
        ToBillingDetails(operationMode, selectedCard)
  }

  private data class ToAddCardFragment(
    val title: String,
    val paymentId: Long = 0,
    val cardId: Long = 0
  ) : NavDirections {
    override val actionId: Int = R.id.toAddCardFragment

    /**
     * Getter, so each access returns a fresh Bundle whose keys must match the destination's
     * argument names.
     */
    override val arguments: Bundle
      get() {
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

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("operation_mode", this.operationMode)
        // The card is stored as Parcelable when possible, otherwise as Serializable
        if(Parcelable::class.java.isAssignableFrom(Card::class.java)) {
          result.putParcelable("selected_card", this.selectedCard as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Card::class.java)) {
          result.putSerializable("selected_card", this.selectedCard as Serializable?)
        } else {
          // Raised when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(Card::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
