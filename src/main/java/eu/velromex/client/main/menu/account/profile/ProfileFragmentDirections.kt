/*
 * Supplies the navigation actions that leave the profile screen. Two take no arguments and use
 * ActionOnlyNavDirections, while toNavMyAccount carries two flags in a private data class that
 * writes them into a new Bundle each time arguments is read.
 */
package eu.velromex.client.main.menu.account.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R

class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * With the defaults, a plain call opens the account screen as not a registration and with
         * deletion allowed.
         */
        fun toNavMyAccount(isRegistration: Boolean = false, isDeleteEnabled: Boolean = true): NavDirections = ToNavMyAccount(isRegistration, isDeleteEnabled)

        fun toDeleteAccountFragment(): NavDirections = ActionOnlyNavDirections(R.id.toDeleteAccountFragment)

        fun toFavoriteAddressesFragment(): NavDirections = ActionOnlyNavDirections(R.id.toFavoriteAddressesFragment)
    }

    private data class ToNavMyAccount(
        val isRegistration: Boolean = false,
        val isDeleteEnabled: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.toNavMyAccount

        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys must match the argument names the destination reads.
                putBoolean("isRegistration", this@ToNavMyAccount.isRegistration)
                putBoolean("isDeleteEnabled", this@ToNavMyAccount.isDeleteEnabled)
            }
    }
}
