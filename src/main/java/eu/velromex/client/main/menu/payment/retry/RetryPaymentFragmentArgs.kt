/*
 * Carries the one required Debt argument for the retry payment screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "debt". The writers check at runtime which
 * interface Debt implements to choose how to store it. The readers demand that the key is present
 * and non-null, and throw otherwise.
 */
package eu.velromex.client.main.menu.payment.retry

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.account.Debt
import java.io.Serializable

data class RetryPaymentFragmentArgs(
  val debt: Debt
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Debt that implements both interfaces is stored as
    // Parcelable. If it implements neither, UnsupportedOperationException is thrown before
    // anything is stored.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Debt::class.java)) {
      result.set("debt", this.debt as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Debt::class.java)) {
      result.set("debt", this.debt as Serializable)
    } else {
      throw UnsupportedOperationException(Debt::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RetryPaymentFragmentArgs {
      // Points the bundle at this class's loader so that the stored Debt can be unmarshalled when
      // it is read back.
      bundle.classLoader = RetryPaymentFragmentArgs::class.java.classLoader
      val __debt : Debt?
      if (bundle.containsKey("debt")) {
        if (Parcelable::class.java.isAssignableFrom(Debt::class.java) ||
            Serializable::class.java.isAssignableFrom(Debt::class.java)) {
          // bundle.get returns the entry however it was put, and the cast to Debt? leaves a null
          // entry for the check below.
          __debt = bundle.get("debt") as Debt?
        } else {
          throw UnsupportedOperationException(Debt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected like a missing key, so callers always get a
        // non-null Debt.
        if (__debt == null) {
          throw IllegalArgumentException("Argument \"debt\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"debt\" is missing and does not have an android:defaultValue")
      }
      return RetryPaymentFragmentArgs(__debt)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RetryPaymentFragmentArgs {
      val __debt : Debt?
      if (savedStateHandle.contains("debt")) {
        if (Parcelable::class.java.isAssignableFrom(Debt::class.java) ||
            Serializable::class.java.isAssignableFrom(Debt::class.java)) {
          __debt = savedStateHandle.get<Debt?>("debt")
        } else {
          throw UnsupportedOperationException(Debt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__debt == null) {
          throw IllegalArgumentException("Argument \"debt\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"debt\" is missing and does not have an android:defaultValue")
      }
      return RetryPaymentFragmentArgs(__debt)
    }
  }
}
