/*
 * Callback that navigates the activity's nav controller to the referral destination.
 */
package eu.velromex.client.main

import eu.velromex.client.R

internal class ReferralNavigationAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate(R.id.nav_referral)
    }
}
