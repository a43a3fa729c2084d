/*
 * Suspends while collapseBottomSheet animates the sheet over finalAnimTime.
 */
package eu.velromex.client.widget

suspend fun RequestBottomSheet.collapseSheet(
    finalAnimTime: Long
) {
    collapseBottomSheet(
        animTime = finalAnimTime
    )
}
