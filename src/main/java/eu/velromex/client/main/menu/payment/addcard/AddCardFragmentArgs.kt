package eu.velromex.client.main.menu.payment.addcard

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the add-card screen: a title, and for re-authorising a failed payment (3-D Secure)
 * the payment and card ids; 0 for both means a new card is registered.
 */
data class AddCardFragmentArgs(
  val title: String,
  val paymentId: Long = 0L,
  val cardId: Long = 0L
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddCardFragmentArgs {
      bundle.classLoader = AddCardFragmentArgs::class.java.classLoader
      val title = bundle.getString("title")
          ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      return AddCardFragmentArgs(title, bundle.getLong("paymentId", 0L), bundle.getLong("cardId", 0L))
    }
  }
}
