/*
 * Shifts a badge 6 dp both vertically and horizontally from its anchor, with each value converted
 * to pixels using the activity.
 */
package eu.velromex.client.main

import com.google.android.material.badge.BadgeDrawable

import eu.velromex.library.widget.monthpicker.ResolutionHelper

internal class NavigationBadgeDefaultOffset(private val activity: MainActivity) : (BadgeDrawable) -> Unit {
    override fun invoke(badge: BadgeDrawable) {
        badge.verticalOffset = ResolutionHelper.transformDpToPx(6, activity)
        badge.horizontalOffset = ResolutionHelper.transformDpToPx(6, activity)
    }
}
