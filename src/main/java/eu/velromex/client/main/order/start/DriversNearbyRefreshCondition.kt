/*
 * Refresh runs only if the pre-order view is visible, the tab is taxi and the origin has not moved
 * while idle.
 */
package eu.velromex.client.main.order.start

import eu.velromex.client.utils.isTaxi
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.library.system.logging.Logger

internal object DriversNearbyRefreshCondition : (Boolean?, BottomSheetTab?, Boolean?) -> Boolean {
    override fun invoke(preOrderVisible: Boolean?, currentTab: BottomSheetTab?, originLocationMovedWhileScreenIdle: Boolean?): Boolean {
        Logger.d { "preOrderVisible: $preOrderVisible, currentTab: $currentTab" }
        // A null argument throws from !! rather than yielding false.
        return preOrderVisible!! &&
                currentTab!!.isTaxi() &&
                !originLocationMovedWhileScreenIdle!!
    }
}
