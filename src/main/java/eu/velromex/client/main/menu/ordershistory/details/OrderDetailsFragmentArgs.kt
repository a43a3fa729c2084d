/*
 * Carries an order history entry and the place a review was opened from into the order-details
 * screen, and converts them to and from a Bundle or a SavedStateHandle. The keys "orderItem" and
 * "sourceType" are shared by the writers and the readers, so they must stay the same on both
 * sides. The writers pick Parcelable over Serializable by checking the class at runtime. The
 * readers require "orderItem" to be present and non-null, and fall back to SIDE_MENU when
 * "sourceType" is absent.
 */
package eu.velromex.client.main.menu.ordershistory.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

/**
 * orderItem has no default, so callers must always supply it; sourceType defaults to SIDE_MENU,
 * the same value the readers use when the key is missing.
 */
public data class OrderDetailsFragmentArgs(
  public val orderItem: OrderHistoryItem,
  public val sourceType: ReviewSource = ReviewSource.SIDE_MENU,
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
      __result.putParcelable("orderItem", this.orderItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
      __result.putSerializable("orderItem", this.orderItem as Serializable)
    } else {
      // Reached only when OrderHistoryItem implements neither interface, in which case the item
      // cannot be put into the Bundle at all.
      throw UnsupportedOperationException(OrderHistoryItem::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // ReviewSource is an enum, and enums are Serializable, so the second branch is the one taken;
    // with no else here, an unstorable value would simply be left out and read back as SIDE_MENU.
    if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java)) {
      __result.putParcelable("sourceType", this.sourceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
      __result.putSerializable("sourceType", this.sourceType as Serializable)
    }
    return __result
  }

  /**
   * Applies the same type checks and keys as toBundle, but writes into a fresh SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
      __result.set("orderItem", this.orderItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
      __result.set("orderItem", this.orderItem as Serializable)
    } else {
      throw UnsupportedOperationException(OrderHistoryItem::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java)) {
      __result.set("sourceType", this.sourceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
      __result.set("sourceType", this.sourceType as Serializable)
    }
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      // Without this class loader, the Bundle might not resolve app-defined classes when it
      // unpacks the stored values.
      bundle.setClassLoader(OrderDetailsFragmentArgs::class.java.getClassLoader())
      val __orderItem : OrderHistoryItem?
      if (bundle.containsKey("orderItem")) {
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          // The cast is to a nullable type, so a stored null gets past it and is rejected by the
          // explicit check below; a value of the wrong type throws ClassCastException instead.
          __orderItem = bundle.get("orderItem") as OrderHistoryItem?
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderItem == null) {
          throw IllegalArgumentException("Argument \"orderItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing orderItem is an error because, unlike sourceType, it has no fallback value.
        throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
      }
      val __sourceType : ReviewSource?
      if (bundle.containsKey("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java) ||
            Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          __sourceType = bundle.get("sourceType") as ReviewSource?
        } else {
          throw UnsupportedOperationException(ReviewSource::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sourceType == null) {
          throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gives the default, but a key that is present with a null value still
        // throws above.
        __sourceType = ReviewSource.SIDE_MENU
      }
      return OrderDetailsFragmentArgs(__orderItem, __sourceType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderDetailsFragmentArgs {
      val __orderItem : OrderHistoryItem?
      if (savedStateHandle.contains("orderItem")) {
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          __orderItem = savedStateHandle["orderItem"]
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderItem == null) {
          throw IllegalArgumentException("Argument \"orderItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderItem\" is missing and does not have an android:defaultValue")
      }
      val __sourceType : ReviewSource?
      if (savedStateHandle.contains("sourceType")) {
        if (Parcelable::class.java.isAssignableFrom(ReviewSource::class.java) ||
            Serializable::class.java.isAssignableFrom(ReviewSource::class.java)) {
          __sourceType = savedStateHandle["sourceType"]
        } else {
          throw UnsupportedOperationException(ReviewSource::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sourceType == null) {
          throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value")
        }
      } else {
        // Uses the same fallback as fromBundle and the constructor default, so every entry point
        // agrees.
        __sourceType = ReviewSource.SIDE_MENU
      }
      return OrderDetailsFragmentArgs(__orderItem, __sourceType)
    }
  }
}
