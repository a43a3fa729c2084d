/*
 * Holds the two navigation arguments of the transfer host screen: a required transfer id and an
 * optional client event. It converts them to and from a Bundle or a SavedStateHandle. Each writer
 * stores the values under the keys "jumpToTransferId" and "jumpWithClientEvent", and each reader
 * looks them up under the same keys, so those strings must match across all four methods. Readers
 * throw when the id is missing and fall back to null when the event key is missing.
 */
package eu.velromex.client.main.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.events.ClientEvent
import java.io.Serializable

/**
 * jumpWithClientEvent defaults to null, so callers may build the arguments from the id alone.
 */
data class TransferHostFragmentArgs(
    val jumpToTransferId: Long,
    val jumpWithClientEvent: ClientEvent? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("jumpToTransferId", this.jumpToTransferId)
        // The event is stored as a Parcelable when ClientEvent implements Parcelable, and as a
        // Serializable otherwise; if ClientEvent is neither, no event entry is written, and the
        // readers then return null for it.
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result.putParcelable("jumpWithClientEvent", this.jumpWithClientEvent as Parcelable?)
        } else if (Serializable::class.java
            .isAssignableFrom(ClientEvent::class.java)
        ) {
            result.putSerializable("jumpWithClientEvent", this.jumpWithClientEvent as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["jumpToTransferId"] = this.jumpToTransferId
        // Uses the same type test and the same order as toBundle, so both containers hold the
        // event in the same form.
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result["jumpWithClientEvent"] = this.jumpWithClientEvent as Parcelable?
        } else if (Serializable::class.java
            .isAssignableFrom(ClientEvent::class.java)
        ) {
            result["jumpWithClientEvent"] = this.jumpWithClientEvent as Serializable?
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferHostFragmentArgs {
            // Sets the class loader before any read so the bundle can rebuild the stored event
            // object.
            bundle.classLoader = TransferHostFragmentArgs::class.java.classLoader
            val __jumpToTransferId : Long
            if (bundle.containsKey("jumpToTransferId")) {
                __jumpToTransferId = bundle.getLong("jumpToTransferId")
            } else {
                // A missing id is an error because, unlike the event, it has no default.
                throw IllegalArgumentException("Required argument \"jumpToTransferId\" is missing and does not have an android:defaultValue")
            }
            val __jumpWithClientEvent : ClientEvent?
            if (bundle.containsKey("jumpWithClientEvent")) {
                if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
                    // bundle.get returns whichever form was stored, and the cast restores the
                    // ClientEvent type; a stored null stays null.
                    __jumpWithClientEvent =
                        bundle.get("jumpWithClientEvent") as ClientEvent?
                } else {
                    throw UnsupportedOperationException(ClientEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __jumpWithClientEvent = null
            }
            return TransferHostFragmentArgs(__jumpToTransferId, __jumpWithClientEvent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TransferHostFragmentArgs {
            val __jumpToTransferId : Long?
            if (savedStateHandle.contains("jumpToTransferId")) {
                __jumpToTransferId = savedStateHandle["jumpToTransferId"]
                // The id is a non-null Long, so a key that is present but maps to null is rejected
                // rather than turned into zero.
                if (__jumpToTransferId == null) {
                    throw IllegalArgumentException("Argument \"jumpToTransferId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jumpToTransferId\" is missing and does not have an android:defaultValue")
            }
            val __jumpWithClientEvent : ClientEvent?
            if (savedStateHandle.contains("jumpWithClientEvent")) {
                if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
                    // The handle's value is read untyped and then cast to ClientEvent? by the
                    // assignment.
                    __jumpWithClientEvent = savedStateHandle["jumpWithClientEvent"]
                } else {
                    throw UnsupportedOperationException(ClientEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __jumpWithClientEvent = null
            }
            // __jumpToTransferId is smart-cast to Long here, since both paths that could leave it
            // null throw first.
            return TransferHostFragmentArgs(__jumpToTransferId, __jumpWithClientEvent)
        }
    }
}
