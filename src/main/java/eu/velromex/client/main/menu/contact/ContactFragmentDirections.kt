/*
 * Navigation actions for the contact screen, each wrapping one action id with no arguments; the
 * private constructor leaves the companion functions as the only entry points.
 */
package eu.velromex.client.main.menu.contact

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R

class ContactFragmentDirections private constructor() {
    companion object {
        fun toNavTermsConds(): NavDirections = ActionOnlyNavDirections(R.id.toNavTermsConds)

        fun toNavPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.toNavPrivacyPolicy)

        fun toNavFeedback(): NavDirections = ActionOnlyNavDirections(R.id.toNavFeedback)
    }
}
