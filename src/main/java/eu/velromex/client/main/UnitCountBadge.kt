/*
 * Sets the number shown on a badge to 1 whenever it is invoked.
 */
package eu.velromex.client.main

import com.google.android.material.badge.BadgeDrawable

internal object UnitCountBadge : (BadgeDrawable) -> Unit {
    override fun invoke(badge: BadgeDrawable) {
        badge.number = 1
    }

}
