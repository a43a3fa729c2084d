/*
 * Builds the navigation action that carries the account-deletion data to the code validation
 * screen. The companion factory wraps five values in a private data class, and its arguments
 * getter packs them into a new Bundle under fixed string keys each time it is read, so the
 * destination must read those same keys.
 */
package eu.velromex.client.main.menu.account.delete

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.velromex.client.R

class DeleteAccountFragmentDirections private constructor() {
    companion object {
        fun toCodeValidationFragment(
            phoneNumber: String?,
            emailAddress: String?,
            code: Int,
            requestType: Int,
            deleteReasons: String,
        ): NavDirections = ToCodeValidationFragment(phoneNumber, emailAddress, code, requestType, deleteReasons)
    }

    /**
     * As a data class, two directions holding equal values compare equal.
     */
    private data class ToCodeValidationFragment(
        val phoneNumber: String?,
        val emailAddress: String?,
        val code: Int,
        val requestType: Int,
        val deleteReasons: String,
    ) : NavDirections {
        override val actionId: Int = R.id.toCodeValidationFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // A null phone number or email is still written under its key, as a null value.
                putString("phoneNumber", this@ToCodeValidationFragment.phoneNumber)
                putString("emailAddress", this@ToCodeValidationFragment.emailAddress)
                putInt("code", this@ToCodeValidationFragment.code)
                putInt("requestType", this@ToCodeValidationFragment.requestType)
                putString("deleteReasons", this@ToCodeValidationFragment.deleteReasons)
            }
    }
}
