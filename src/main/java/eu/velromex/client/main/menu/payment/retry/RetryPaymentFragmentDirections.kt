/*
 * Builds the navigation action to the add-card screen. The arguments bundle is rebuilt on each
 * access with the keys "title", "paymentId" and "cardId", and paymentId and cardId default to 0L
 * when omitted.
 */
package eu.velromex.client.main.menu.payment.retry

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.velromex.client.R

class RetryPaymentFragmentDirections private constructor() {
  private data class ToAddCardFragment(
    val title: String,
    val paymentId: Long = 0L,
    val cardId: Long = 0L
  ) : NavDirections {
    override val actionId: Int = R.id.toAddCardFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putLong("paymentId", this.paymentId)
        result.putLong("cardId", this.cardId)
        return result
      }
  }

  companion object {
    fun toAddCardFragment(
      title: String,
      paymentId: Long = 0L,
      cardId: Long = 0L
    ): NavDirections = ToAddCardFragment(title, paymentId, cardId)
  }
}
