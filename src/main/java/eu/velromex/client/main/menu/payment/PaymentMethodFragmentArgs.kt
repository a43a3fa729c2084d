/*
 * Carries the single showBusinessTab navigation argument, which defaults to false, and converts it
 * to and from a Bundle or a SavedStateHandle under the same key. The to-methods always write the
 * field. The from-methods fall back to false when the key is absent, so a round trip keeps the
 * value.
 */
package eu.velromex.client.main.menu.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentMethodFragmentArgs(
  val showBusinessTab: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showBusinessTab", this.showBusinessTab)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showBusinessTab", this.showBusinessTab)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentMethodFragmentArgs {
      bundle.setClassLoader(PaymentMethodFragmentArgs::class.java.classLoader)
      val __showBusinessTab : Boolean
      if (bundle.containsKey("showBusinessTab")) {
        __showBusinessTab = bundle.getBoolean("showBusinessTab")
      } else {
        __showBusinessTab = false
      }
      return PaymentMethodFragmentArgs(__showBusinessTab)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentMethodFragmentArgs {
      val __showBusinessTab : Boolean?
      if (savedStateHandle.contains("showBusinessTab")) {
        __showBusinessTab = savedStateHandle["showBusinessTab"]
        // A key that is present but mapped to null is rejected here, whereas a missing key quietly
        // yields false.
        if (__showBusinessTab == null) {
          throw IllegalArgumentException("Argument \"showBusinessTab\" of type boolean does not support null values")
        }
      } else {
        __showBusinessTab = false
      }
      return PaymentMethodFragmentArgs(__showBusinessTab)
    }
  }
}
