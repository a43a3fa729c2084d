package eu.velromex.client.widget

import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.utils.BuildConfigHelper

/**
 * Tabs of the bottom sheet, each with a position and a title.
 */
sealed class BottomSheetTab(val position: Int, val tabTitle: String) {
    /**
     * The title is resolved once, when the object is first used; if the resource lookup throws,
     * the literal text is used instead.
     */
    data object Taxi : BottomSheetTab(
        position = 0,
        tabTitle = try {
            ClientApplication.resourceProvider.getString(
                if (BuildConfigHelper.isVelroMex()) R.string.bottom_sheet_tab_taxi
                else R.string.bottom_sheet_tab_taxi_non_velromex
            )
        } catch (ignored: Throwable) {
            "Taxi & Ride"
        }
    )

    data object Transfer : BottomSheetTab(
        position = 1,
        tabTitle = try {
            ClientApplication.resourceProvider.getString(
                R.string.bottom_sheet_tab_transfer
            )
        } catch (ignored: Throwable) {
            "Transfer"
        }
    )

    companion object {
        fun getByPosition(position: Int) = getAllTabs().find { it.position == position }

        // Transfer is listed only in builds where isVelroMex() is true, so in other builds
        // getByPosition(1) returns null.
        fun getAllTabs(): List<BottomSheetTab> = if (BuildConfigHelper.isVelroMex()) {
            listOf(Taxi, Transfer)
        } else {
            listOf(Taxi)
        }
    }
}
