/*
 * Suspends the calling coroutine while the sheet's animateVisibilityForAll animates every given
 * view to hidden over finalAnimTime.
 */
package eu.velromex.client.widget

import android.view.View

suspend fun RequestBottomSheet.animateTaxiViewsHidden(
    taxiToTransferViewsToHide: List<View>,
    finalAnimTime: Long
) {
    animateVisibilityForAll(
        views = taxiToTransferViewsToHide,
        visible = false,
        duration = finalAnimTime
    )
}
