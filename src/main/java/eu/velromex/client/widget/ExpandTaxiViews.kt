/*
 * Suspends while expandAll animates the given views over finalAnimTime, passing the list on
 * unchanged.
 */
package eu.velromex.client.widget

import android.view.View

suspend fun RequestBottomSheet.expandTaxiViews(
    taxiToTransferExpandableViews: List<View>,
    finalAnimTime: Long
) {
    expandAll(
        views = taxiToTransferExpandableViews,
        duration = finalAnimTime
    )
}
