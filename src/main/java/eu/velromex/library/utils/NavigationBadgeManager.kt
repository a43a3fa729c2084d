/*
 * Keeps count badges on navigation anchors: each section has a counter, and a menu anchor shows
 * the sum of all counters. Adding or removing a section badge, or setting either options object,
 * calls notifyMenuHierarchyChanged, which redraws section badges before the menu badge. Each
 * redraw detaches the badge last attached to an anchor, then attaches a fresh one with the current
 * number. Anchors come only from the options objects.
 */
package eu.velromex.library.utils

import android.content.Context
import android.view.View
import androidx.navigation.NavController
import com.google.android.material.badge.BadgeDrawable

class NavigationBadgeManager(
    private val context: Context,
    private val navController: NavController,
    private val topNavigationFragments: Set<Int>? = null,
) {


    /**
     * Last badge attached to the menu anchor, detached before the next one is attached.
     */
    private var menuBadge : UiUtils.BadgeInfo? = null

    var menuBadgeOptions : MenuBadgeOptions? = null
        set(mbOptions) {
            field = mbOptions
            notifyMenuHierarchyChanged()
        }

    var sectionBadgeOptions : SectionBadgeOptions? = null
        set(sbOptions) {
            field = sbOptions
            notifyMenuHierarchyChanged()
        }

    private val sectionsBadges = mutableMapOf<Int, UiUtils.BadgeInfo>()

    /**
     * Number of badges added per section id; removal sets the entry to zero rather than deleting
     * it, so the id is still visited on refresh.
     */
    private val sectionsBadgesCounter = mutableMapOf<Int, Int>()


    fun addSectionBadge(sectionId: Int, badgeOptions: ((BadgeDrawable) -> Unit)? = null) {
        // Each call adds one, so three calls for a section show 3 on its anchor.
        sectionsBadgesCounter[sectionId] = (sectionsBadgesCounter[sectionId] ?: 0) + 1

        notifyMenuHierarchyChanged()
    }

    fun removeSectionBadge(sectionId: Int) {
        sectionBadgeOptions?.anchorViewGetter?.invoke(sectionId)?.let { v ->
            sectionsBadges[sectionId]?.let { b ->
                UiUtils.safeDetachBadgeFromView(v, b)
                sectionsBadges.remove(sectionId)
            }
        }
        sectionsBadgesCounter[sectionId] = 0
        notifyMenuHierarchyChanged()
    }

    fun notifyMenuHierarchyChanged() {

        refreshSectionsBadges()

        refreshMenuBadge()
    }

    private fun refreshMenuBadge() {

        menuBadgeOptions?.anchorView?.let { v ->

            menuBadge?.let {  b ->
                UiUtils.safeDetachBadgeFromView(v, b)
            }

            // Without an explicit set, the menu badge appears only at the graph's start
            // destination.
            val tNavFragments = topNavigationFragments ?: setOf(navController.graph.startDestinationId)
            if (tNavFragments.contains(navController.currentDestination?.id)) {

                var totalNumber = 0
                for (number in sectionsBadgesCounter.values) {
                    totalNumber += number
                }
                // With counters {1: 2, 2: 0, 3: 3} the total is 5; a total of 0 leaves the menu
                // without a badge, since the old one was already detached.
                if (totalNumber == 0) return

                menuBadge = UiUtils.attachBadgeOnView(
                    context,
                    v
                ) {
                    menuBadgeOptions?.badgeOptions?.invoke(it)
                    it.number = totalNumber
                }
            }
        }
    }

    private fun refreshSectionsBadges() {

        for ((sectionId, badgeCount) in sectionsBadgesCounter.entries) {

             sectionBadgeOptions?.anchorViewGetter?.invoke(sectionId)?.let {

                 // The old badge is detached from whatever view the getter returns now, before a
                 // new badge replaces it in the map.
                 if (sectionsBadges[sectionId] != null) {
                     sectionBadgeOptions?.anchorViewGetter?.invoke(sectionId)?.let { oldAnchorView ->
                         sectionsBadges[sectionId]?.let {
                             UiUtils.safeDetachBadgeFromView(oldAnchorView, it)
                         }
                     }
                 }

                sectionBadgeOptions?.anchorViewGetter?.invoke(sectionId)?.let { anchorView ->

                    // A section without badges keeps no badge; the remaining sections are still refreshed
                    if (badgeCount == 0) return@let

                    sectionsBadges.put(
                        sectionId,
                        UiUtils.attachBadgeOnView(
                            context,
                            anchorView
                        ) {
                            sectionBadgeOptions?.badgeOptions?.invoke(it)
                            it.number = badgeCount
                        }
                    )
                }
            }
        }
    }

    data class MenuBadgeOptions(
        val anchorView: View?,
        val badgeOptions: (BadgeDrawable) -> Unit,
    )

    data class SectionBadgeOptions(
        val anchorViewGetter: (Int) -> View?,
        val badgeOptions: (BadgeDrawable) -> Unit,
    )


    init {
        /**
         * A destination change only affects where the menu badge may show, so section badges are
         * not redrawn here.
         */
        navController.addOnDestinationChangedListener { _, _, _ ->
            refreshMenuBadge()
        }
    }
}
