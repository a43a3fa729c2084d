/*
 * Suspending sheet extension that delegates collapsing the given views to collapseAll.
 */
package eu.velromex.client.widget

import android.view.View

internal suspend fun RequestBottomSheet.collapseTransferViews(
    views: List<View>,
    animTime: Long
) {
    collapseAll(views, animTime)
}
