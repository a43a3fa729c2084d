/*
 * Builds the navigation action from the code validation screen to the my-account destination.
 * toMyAccountFragment wraps two flags in a private NavDirections whose actionId is
 * R.id.toMyAccountFragment. Its arguments Bundle is rebuilt on each access. The private
 * constructor leaves the companion factory as the only entry point, with defaults isRegistration
 * true and isDeleteEnabled false.
 */
package eu.velromex.client.auth.codevalidation

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.velromex.client.R

class CodeValidationFragmentDirections private constructor() {
    private data class ToMyAccountFragment(
            val isRegistration: Boolean = true,
            val isDeleteEnabled: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.toMyAccountFragment

        /**
         * The getter creates a new Bundle on every read, so changing the returned Bundle does not
         * affect later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isRegistration", this.isRegistration)
                result.putBoolean("isDeleteEnabled", this.isDeleteEnabled)
                return result
            }
    }

    companion object {
        fun toMyAccountFragment(isRegistration: Boolean = true, isDeleteEnabled: Boolean = false): NavDirections =
                ToMyAccountFragment(isRegistration, isDeleteEnabled)
    }
}
