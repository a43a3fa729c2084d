/*
 * Holds the transfer details screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle for AndroidX Navigation. toBundle pairs with fromBundle and toSavedStateHandle
 * with fromSavedStateHandle, and each pair uses the same four string keys, so renaming a key in
 * one method means renaming it in its partner. The Parcelable or Serializable choice depends only
 * on the declared classes, so every call takes the same branch. Reading throws
 * IllegalArgumentException when a required key is absent.
 */
package eu.velromex.client.main.transfer.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import java.io.Serializable

/**
 * completeTransferModel and transitionName are nullable but required: their key must be present
 * even when the value under it is null. Only clientEvent may be absent, and then it defaults to
 * null.
 */
data class TransferDetailsFragmentArgs(
    val completeTransferModel: ClientTransferModel?,
    val transferId: Long,
    val transitionName: String?,
    val clientEvent: ClientEvent? = null,
    ) : NavArgs {
    /**
     * Writes each key even when its value is null, so fromBundle finds every required key.
     * Example: transferId 42 with a null model and a null transitionName gives "transferId" = 42L
     * and both other keys holding null, and fromBundle rebuilds equal arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is stored as
        // Parcelable. A model type implementing neither makes the call throw before anything is
        // written.
        if (Parcelable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
            result.putParcelable("completeTransferModel", this.completeTransferModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
            result.putSerializable("completeTransferModel", this.completeTransferModel as Serializable?)
        } else {
            throw UnsupportedOperationException(ClientTransferModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("transferId", this.transferId)
        // Unlike the model, a clientEvent type implementing neither interface is skipped without
        // an exception, so no "clientEvent" key is written and fromBundle returns null for it.
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result.putParcelable("clientEvent", this.clientEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result.putSerializable("clientEvent", this.clientEvent as Serializable?)
        }
        result.putString("transitionName", this.transitionName)
        return result
    }

    /**
     * Mirrors toBundle key for key for use by fromSavedStateHandle, with the same Parcelable-first
     * choice and the same exception for the model.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
            result.set("completeTransferModel", this.completeTransferModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
            result.set("completeTransferModel", this.completeTransferModel as Serializable?)
        } else {
            throw UnsupportedOperationException(ClientTransferModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("transferId", this.transferId)
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result.set("clientEvent", this.clientEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
            result.set("clientEvent", this.clientEvent as Serializable?)
        }
        result.set("transitionName", this.transitionName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferDetailsFragmentArgs {
            // Sets the class loader before any get call, so Parcelable values of the app's own
            // classes can be unmarshalled.
            bundle.setClassLoader(TransferDetailsFragmentArgs::class.java.classLoader)
            val __completeTransferModel : ClientTransferModel?
            if (bundle.containsKey("completeTransferModel")) {
                if (Parcelable::class.java.isAssignableFrom(ClientTransferModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
                    // get returns the stored object untyped. The nullable cast lets a key that
                    // holds null yield a null model.
                    __completeTransferModel = bundle.get("completeTransferModel") as ClientTransferModel?
                } else {
                    throw UnsupportedOperationException(ClientTransferModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"completeTransferModel\" is missing and does not have an android:defaultValue")
            }
            val __transferId : Long
            if (bundle.containsKey("transferId")) {
                // getLong is reached only after containsKey, so its default of 0 is never used for
                // a missing key.
                __transferId = bundle.getLong("transferId")
            } else {
                throw IllegalArgumentException("Required argument \"transferId\" is missing and does not have an android:defaultValue")
            }
            val __clientEvent : ClientEvent?
            if (bundle.containsKey("clientEvent")) {
                if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
                    __clientEvent = bundle.get("clientEvent") as ClientEvent?
                } else {
                    throw UnsupportedOperationException(ClientEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __clientEvent = null
            }
            var __transitionName : String? = null
            if (bundle.containsKey("transitionName")) {
                // A key that is present but holds null gives a null transitionName; only a missing
                // key throws.
                __transitionName = bundle.getString("transitionName")
            } else {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in declared property order, so transitionName comes before
            // clientEvent even though it is read last.
            return TransferDetailsFragmentArgs(__completeTransferModel, __transferId, __transitionName, __clientEvent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransferDetailsFragmentArgs {
            val __completeTransferModel : ClientTransferModel?
            if (savedStateHandle.contains("completeTransferModel")) {
                if (Parcelable::class.java.isAssignableFrom(ClientTransferModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
                    __completeTransferModel = savedStateHandle.get<ClientTransferModel?>("completeTransferModel")
                } else {
                    throw UnsupportedOperationException(ClientTransferModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"completeTransferModel\" is missing and does not have an android:defaultValue")
            }
            val __transferId : Long?
            if (savedStateHandle.contains("transferId")) {
                // Unlike Bundle.getLong, the handle can hold null under this key, so a null
                // transferId is rejected explicitly.
                __transferId = savedStateHandle["transferId"]
                if (__transferId == null) {
                    throw IllegalArgumentException("Argument \"transferId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transferId\" is missing and does not have an android:defaultValue")
            }
            val __clientEvent : ClientEvent?
            if (savedStateHandle.contains("clientEvent")) {
                if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
                    __clientEvent = savedStateHandle.get<ClientEvent?>("clientEvent")
                } else {
                    throw UnsupportedOperationException(ClientEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __clientEvent = null
            }
            val __transitionName : String?
            if (savedStateHandle.contains("transitionName")) {
                __transitionName = savedStateHandle["transitionName"]
            }
            else {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            // __transferId is smart-cast to Long because the null branch above throws.
            return TransferDetailsFragmentArgs(__completeTransferModel, __transferId, __transitionName, __clientEvent)
        }
    }
}
