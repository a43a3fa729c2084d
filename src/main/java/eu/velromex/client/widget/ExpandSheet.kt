/*
 * Suspends while expandBottomSheet animates the sheet over finalAnimTime.
 */
package eu.velromex.client.widget

suspend fun RequestBottomSheet.expandSheet(
    finalAnimTime: Long
) {
    expandBottomSheet(
        animTime = finalAnimTime
    )
}
