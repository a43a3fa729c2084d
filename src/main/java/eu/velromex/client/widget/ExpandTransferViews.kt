/*
 * Suspending sheet extension that delegates expanding the given views to expandAll.
 */
package eu.velromex.client.widget

import android.view.View

internal suspend fun RequestBottomSheet.expandTransferViews(
    views: List<View>,
    animTime: Long
) {
    expandAll(views, animTime)
}
