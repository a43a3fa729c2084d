/*
 * Keeps number badges on navigation drawer sections plus a summary badge on a separate menu anchor
 * view. Section badges are stored by id in sectionsBadges. Every add, every remove and every
 * destination change reported by the NavController recomputes the menu badge. The menu badge shows
 * the sum of the section numbers whose ids still resolve to a menu item or a view in the first
 * header, and only on a top-level destination. notifyMenuHierarchyChanged re-attaches the stored
 * badges to freshly looked-up anchors after the menu is rebuilt.
 */
package eu.velromex.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.navigation.NavController

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationView

import eu.velromex.library.utils.UiUtils.BadgeInfo
import eu.velromex.library.utils.UiUtils.attachBadgeOnView
import eu.velromex.library.utils.UiUtils.safeDetachBadgeFromView

@Suppress("MemberVisibilityCanBePrivate", "unused")
class DrawerNavigationBadgeManager(
    private val context: Context,
    private val navController: NavController,
    private val navigationView: NavigationView,
    private val sectionBadgeOptions: SectionBadgeOptions,
    private val menuBadgeOptions: MenuBadgeOptions,
    private val topNavigationFragments: Set<Int>? = null
) {
    data class SectionBadgeOptions(
        val anchorViewGetter: (sectionId: Int) -> View?,
        val badgeOptions: (BadgeDrawable) -> Unit
    )

    data class MenuBadgeOptions(
        val anchorView: View?,
        val badgeOptions: (BadgeDrawable) -> Unit
    )

    /**
     * An entry exists only if an anchor view was found when the badge was added.
     */
    private val sectionsBadges: MutableMap<Int, BadgeInfo> = mutableMapOf()
    private var menuBadge: BadgeInfo? = null

    init {
        navController.addOnDestinationChangedListener { _, _, _ ->
            refreshMenuBadge()
        }
    }

    /**
     * This function gets the anchor view from [SectionBadgeOptions.anchorViewGetter]
     * and adds a new badge to that view.
     *
     * Usage example:
     * ```
     *  manager.addSectionBadge(R.id.option_home) { badge ->
     *       badge.number = 2
     *       badge.backgroundColor = getColor(android.R.color.holo_green_dark)
     *  }
     * ```
     */
    fun addSectionBadge(sectionId: Int, badgeOptions: ((BadgeDrawable) -> Unit)? = null) {
        // Adding to an id that already has a badge replaces it, so the new badge starts from only
        // the options passed in this call.
        if (sectionsBadges[sectionId] != null) {
            removeSectionBadge(sectionId)
        }
        // With no anchor view nothing is stored, but the menu badge is still refreshed.
        sectionBadgeOptions.anchorViewGetter(sectionId)?.let { view ->
            sectionsBadges[sectionId] = attachBadgeOnView(context, view) { badge ->
                badgeOptions?.invoke(badge)
            }
        }
        refreshMenuBadge()
    }

    fun removeSectionBadge(sectionId: Int) {
        // Removal needs the anchor view. If the getter returns null for the id, the entry stays in
        // sectionsBadges and keeps counting toward the menu total.
        sectionBadgeOptions.anchorViewGetter(sectionId)?.let { anchorView ->
            sectionsBadges[sectionId]?.let { badgeInfo ->
                safeDetachBadgeFromView(anchorView, badgeInfo)
                sectionsBadges.remove(sectionId)
            }
        }
        refreshMenuBadge()
    }

    /**
     * Re-attaches the section badges to their anchor views and refreshes the menu badge
     * after the menu hierarchy has changed.
     */
    fun notifyMenuHierarchyChanged() {
        refreshSectionsBadges()
        refreshMenuBadge()
    }

    private fun refreshMenuBadge() {
        menuBadgeOptions.anchorView?.let { anchorView ->
            menuBadge?.let { safeDetachBadgeFromView(anchorView, it) }
            // Without topNavigationFragments, only the graph's start destination counts as
            // top-level.
            val topLevelDestinations = topNavigationFragments ?: setOf(navController.graph.startDestinationId)
            // On any other destination the old menu badge has already been detached above, so no
            // menu badge is shown.
            if (navController.currentDestination?.id in topLevelDestinations) {
                // Example: sections A=2, B=3 and C=4, where C's id is in neither the menu nor the
                // header, give a total of 5.
                val globalBadgeValue = sectionsBadges.filterKeys { sectionId ->
                    navigationView.menu.findItem(sectionId) != null ||
                            navigationView.getHeaderView(0).findViewById<View>(sectionId) != null
                }.values.sumOf {
                    it.badgeDrawable.number
                }
                // A zero total leaves the anchor with no badge at all.
                if (globalBadgeValue == 0) {
                    return
                }
                menuBadge = attachBadgeOnView(context, anchorView) { badge ->
                    menuBadgeOptions.badgeOptions(badge)
                    // The number is set after the caller's options, so those options cannot
                    // override the total.
                    badge.number = globalBadgeValue
                }
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun refreshSectionsBadges() {
        // Each stored BadgeDrawable is reused, so its number and styling survive the re-attach.
        // Entries whose anchor no longer resolves are left as they are.
        sectionsBadges.forEach { (sectionId, badgeInfo) ->
            sectionBadgeOptions.anchorViewGetter(sectionId)?.let { anchorView ->
                safeDetachBadgeFromView(anchorView, badgeInfo)
                attachBadgeOnView(anchorView, badgeInfo.badgeDrawable)
            }
        }
    }
}
