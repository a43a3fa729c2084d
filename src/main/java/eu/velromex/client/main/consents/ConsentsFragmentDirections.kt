/*
 * Builds the NavDirections for the two actions that leave the consents screen. Each wraps an
 * action ID with no arguments, and the private constructor leaves these factory functions as the
 * only entry.
 */
package eu.velromex.client.main.consents

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R

class ConsentsFragmentDirections private constructor() {
    companion object {
        fun toPrivacyPolicyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toPrivacyPolicyFragment)

        fun toTermsConditionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toTermsConditionsFragment)
    }
}
