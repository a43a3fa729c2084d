/*
 * Holds two boolean navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys isRegistration and isDeleteEnabled. Each reader falls back to
 * the constructor defaults, true and false, when a key is absent, so an empty Bundle yields (true,
 * false). The writers always store both keys, so a round trip keeps the values as they were.
 */
package eu.velromex.client.main.menu.account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MyAccountFragmentArgs(
  val isRegistration: Boolean = true,
  val isDeleteEnabled: Boolean = false
) : NavArgs {
  /**
   * The key strings here must match those read in fromBundle, or the reader quietly falls back to
   * the defaults.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isRegistration", this.isRegistration)
    result.putBoolean("isDeleteEnabled", this.isDeleteEnabled)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isRegistration", this.isRegistration)
    result.set("isDeleteEnabled", this.isDeleteEnabled)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyAccountFragmentArgs {
      bundle.classLoader = MyAccountFragmentArgs::class.java.classLoader
      val __isRegistration : Boolean
      // The containsKey check tells an absent key apart from a stored false, because getBoolean
      // alone returns false for both.
      if (bundle.containsKey("isRegistration")) {
        __isRegistration = bundle.getBoolean("isRegistration")
      } else {
        __isRegistration = true
      }
      val __isDeleteEnabled : Boolean
      if (bundle.containsKey("isDeleteEnabled")) {
        __isDeleteEnabled = bundle.getBoolean("isDeleteEnabled")
      } else {
        __isDeleteEnabled = false
      }
      return MyAccountFragmentArgs(__isRegistration, __isDeleteEnabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyAccountFragmentArgs {
      val __isRegistration : Boolean?
      if (savedStateHandle.contains("isRegistration")) {
        // A key that is present but holds null is rejected with an exception rather than replaced
        // by the default.
        __isRegistration = savedStateHandle["isRegistration"]
        if (__isRegistration == null) {
          throw IllegalArgumentException("Argument \"isRegistration\" of type boolean does not support null values")
        }
      } else {
        __isRegistration = true
      }
      val __isDeleteEnabled : Boolean?
      if (savedStateHandle.contains("isDeleteEnabled")) {
        __isDeleteEnabled = savedStateHandle["isDeleteEnabled"]
        if (__isDeleteEnabled == null) {
          throw IllegalArgumentException("Argument \"isDeleteEnabled\" of type boolean does not support null values")
        }
      } else {
        __isDeleteEnabled = false
      }
      return MyAccountFragmentArgs(__isRegistration, __isDeleteEnabled)
    }
  }
}
