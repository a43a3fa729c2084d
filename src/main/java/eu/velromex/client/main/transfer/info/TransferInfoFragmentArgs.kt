/*
 * Carries one navigation argument, the nullable transitionName, between a Bundle or
 * SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under the
 * "transitionName" key. fromBundle and fromSavedStateHandle read it back from that key, and throw
 * if the key is absent.
 */
package eu.velromex.client.main.transfer.info

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TransferInfoFragmentArgs(
    val transitionName: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transitionName", this.transitionName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("transitionName", this.transitionName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferInfoFragmentArgs {
            // Sets the bundle's class loader to this class's loader before anything is read, so
            // any unparcelling done by the reads below uses it.
            bundle.classLoader = TransferInfoFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null: a key mapped to null yields args
            // with a null transitionName, while a missing key throws IllegalArgumentException.
            val __transitionName : String?
            if (bundle.containsKey("transitionName")) {
                __transitionName = bundle.getString("transitionName")
            } else {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            return TransferInfoFragmentArgs(__transitionName)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransferInfoFragmentArgs {
            // Same rule as fromBundle: a key holding null is accepted, an absent key throws.
            val __transitionName : String?
            if (savedStateHandle.contains("transitionName")) {
                __transitionName = savedStateHandle["transitionName"]
            } else {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            return TransferInfoFragmentArgs(__transitionName)
        }
    }
}
