/*
 * Suspends while animateVisibilityForAll animates every given view to visible over finalAnimTime.
 */
package eu.velromex.client.widget

import android.view.View

suspend fun RequestBottomSheet.showTransferViews(
    transferVisibleViews: List<View>,
    finalAnimTime: Long
) {
    animateVisibilityForAll(
        views = transferVisibleViews,
        visible = true,
        duration = finalAnimTime
    )
}
