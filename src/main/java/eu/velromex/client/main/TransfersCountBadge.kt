/*
 * Sets a badge's number from a shared mutable int reference. The badge therefore shows the count
 * held at the moment of invocation, not at construction.
 */
package eu.velromex.client.main

import com.google.android.material.badge.BadgeDrawable

import kotlin.jvm.internal.Ref

internal class TransfersCountBadge(private val transfersCount: Ref.IntRef) : (BadgeDrawable) -> Unit {
    override fun invoke(badge: BadgeDrawable) {
        badge.number = transfersCount.element
    }

}
