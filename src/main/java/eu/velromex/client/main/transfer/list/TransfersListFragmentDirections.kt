/*
 * Builds the navigation action from the transfer list to the details screen. The companion factory
 * wraps its arguments in a private NavDirections value. Each time its arguments getter is read, it
 * packs those values into a fresh Bundle under fixed string keys.
 */
package eu.velromex.client.main.transfer.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.client.R
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import java.io.Serializable

class TransfersListFragmentDirections private constructor() {
  private data class ToTransferDetailsFragment(
    public val completeTransferModel: ClientTransferModel?,
    public val transferId: Long,
    public val transitionName: String?,
    public val clientEvent: ClientEvent? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.toTransferDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The model type is checked at runtime, and Parcelable is tried before Serializable. A
        // type implementing neither makes reading the arguments throw, even when the model is
        // null.
        if (Parcelable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
          result.putParcelable("completeTransferModel", this.completeTransferModel as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientTransferModel::class.java)) {
          result.putSerializable("completeTransferModel", this.completeTransferModel as
              Serializable?)
        } else {
          throw UnsupportedOperationException(ClientTransferModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("transferId", this.transferId)
        // Unlike the model, an event type that is neither Parcelable nor Serializable is left out
        // of the bundle without throwing.
        if (Parcelable::class.java.isAssignableFrom(ClientEvent::class.java)) {
          result.putParcelable("clientEvent", this.clientEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClientEvent::class.java)) {
          result.putSerializable("clientEvent", this.clientEvent as Serializable?)
        }
        result.putString("transitionName", this.transitionName)
        return result
      }
  }

  public companion object {
    /**
     * clientEvent defaults to null, so callers without an event can omit it.
     */
    public fun toTransferDetailsFragment(
      completeTransferModel: ClientTransferModel?,
      transferId: Long,
      transitionName: String?,
      clientEvent: ClientEvent? = null,
    ): NavDirections = ToTransferDetailsFragment(completeTransferModel, transferId, transitionName,
        clientEvent)
  }
}
