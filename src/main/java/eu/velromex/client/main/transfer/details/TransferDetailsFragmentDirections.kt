/*
 * Builds the navigation action from the transfer details screen to the transfer info screen,
 * passing transitionName as its only argument.
 */
package eu.velromex.client.main.transfer.details

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.velromex.client.R

class TransferDetailsFragmentDirections private constructor() {
    private data class ToTransferInfoFragment(
        val transitionName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.toTransferInfoFragment

        /**
         * Builds a new Bundle on every read, and a null transitionName is stored under its key
         * rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transitionName", this.transitionName)
                return result
            }
    }

    companion object {
        fun toTransferInfoFragment(transitionName: String?): NavDirections = ToTransferInfoFragment(transitionName)
    }
}
