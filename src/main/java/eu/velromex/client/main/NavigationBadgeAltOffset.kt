/*
 * Shifts a badge 2 dp horizontally and 4 dp vertically from its anchor, with each dp value
 * converted to pixels using the activity.
 */
package eu.velromex.client.main

import com.google.android.material.badge.BadgeDrawable

import eu.velromex.library.widget.monthpicker.ResolutionHelper

internal class NavigationBadgeAltOffset(private val activity: MainActivity) : (BadgeDrawable) -> Unit {
    override fun invoke(badge: BadgeDrawable) {
        badge.horizontalOffset = ResolutionHelper.transformDpToPx(2, activity)
        badge.verticalOffset = ResolutionHelper.transformDpToPx(4, activity)
    }
}
