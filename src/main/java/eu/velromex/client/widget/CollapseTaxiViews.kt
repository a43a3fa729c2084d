/*
 * Suspends while collapseAll animates the given views over finalAnimTime, passing the list on
 * unchanged.
 */
package eu.velromex.client.widget

import android.view.View

suspend fun RequestBottomSheet.collapseTaxiViews(
    taxiToTransferCollapsableViews: List<View>,
    finalAnimTime: Long
) {
    collapseAll(
        views = taxiToTransferCollapsableViews,
        duration = finalAnimTime
    )
}
