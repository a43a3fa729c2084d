/*
 * Handles a selected drawer menu item. The transfers and business trips items go through dedicated
 * activity methods, and any other item's id is passed to the nav controller as the navigation
 * target.
 */
package eu.velromex.client.main

import android.view.MenuItem

import androidx.navigation.NavOptions

import eu.velromex.client.R

internal class NavigationMenuItemAction(
    private val menuItem: MenuItem,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        when (menuItem.itemId) {
            R.id.nav_my_transfers -> {
                activity.goToTransfersListFragment()
            }
            R.id.nav_business_trips -> {
                activity.goToPaymentMethodsBusiness()
            }
            else -> {
                // An empty builder produces default NavOptions, so no pop-up behaviour is set.
                val builder = NavOptions.Builder()
                // The item id must be a destination or action known to the current graph, or
                // navigate throws.
                activity.navController.navigate(
                    menuItem.itemId,
                    null,
                    builder.run { build() })
            }
        }
    }
}
