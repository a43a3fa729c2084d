/*
 * Carries two navigation arguments for the billing details screen, an integer operation mode and
 * an optional Card, and converts them to and from a Bundle or a SavedStateHandle. Both directions
 * use the same keys, "operation_mode" and "selected_card", so either form written here can be read
 * back by the matching factory. On reading, both keys must be present, or an
 * IllegalArgumentException is thrown, but the stored card value may be null.
 */
package eu.velromex.client.main.menu.payment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.payment.Card
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class BillingDetailsFragmentArgs(val operationMode:Int, val selectedCard:Card?):
    NavArgs {
    fun toBundle(): Bundle {
        val result=Bundle()
        result.putInt("operation_mode",this.operationMode)
        // Parcelable is tested before Serializable, so a Card implementing both is stored as
        // Parcelable. The test looks at the declared Card class, not the value, so it throws even
        // when selectedCard is null if Card implements neither.
        if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
            result.putParcelable("selected_card", this.selectedCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
            result.putSerializable("selected_card", this.selectedCard as Serializable?)
        } else {
            throw UnsupportedOperationException(Card::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result=SavedStateHandle()
        // Uses the same keys and type checks as toBundle, so fromSavedStateHandle can restore what
        // is written here.
        result.set("operation_mode",this.operationMode)
        if (Parcelable::class.java.isAssignableFrom(Card::class.java)) {
            result.set("selected_card", this.selectedCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Card::class.java)) {
            result.set("selected_card", this.selectedCard as Serializable?)
        } else {
            throw UnsupportedOperationException(Card::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillingDetailsFragmentArgs {
            // Sets the class loader the Bundle uses when unparceling stored objects, so the Card
            // value is resolved through this class's loader.
            bundle.classLoader =
                BillingDetailsFragmentArgs::class.java.classLoader
            val __operation_mode : Int
            if (bundle.containsKey("operation_mode")) {
                __operation_mode = bundle.getInt("operation_mode")
            } else {
                throw IllegalArgumentException("Required argument \"operation_mode\" is missing and does not have an android:defaultValue")
            }
            val __selected_card : Card?
            if (bundle.containsKey("selected_card")) {
                if (Parcelable::class.java.isAssignableFrom(Card::class.java) ||
                    Serializable::class.java.isAssignableFrom(Card::class.java)) {
                    // A value of another type under this key fails the cast with a
                    // ClassCastException.
                    __selected_card = bundle.get("selected_card") as Card?
                } else {
                    throw UnsupportedOperationException(Card::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selected_card\" is missing and does not have an android:defaultValue")
            }
            return BillingDetailsFragmentArgs(__operation_mode, __selected_card)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BillingDetailsFragmentArgs {
            val __operation_mode : Int?
            if (savedStateHandle.contains("operation_mode")) {
                // A SavedStateHandle can hold a null under a present key, so presence alone does
                // not guarantee a value.
                __operation_mode = savedStateHandle["operation_mode"]
                if (__operation_mode == null) {
                    // Int is not nullable, so a stored null is rejected here rather than passed to
                    // the constructor.
                    throw IllegalArgumentException("Argument \"operation_mode\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operation_mode\" is missing and does not have an android:defaultValue")
            }
            val __selected_card : Card?
            if (savedStateHandle.contains("selected_card")) {
                if (Parcelable::class.java.isAssignableFrom(Card::class.java) ||
                    Serializable::class.java.isAssignableFrom(Card::class.java)) {
                    __selected_card = savedStateHandle["selected_card"]
                } else {
                    throw UnsupportedOperationException(Card::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selected_card\" is missing and does not have an android:defaultValue")
            }
            // The null check above lets the nullable local be passed where an Int is required.
            return BillingDetailsFragmentArgs(__operation_mode, __selected_card)
        }
    }
}
