/*
 * Ends a tab switch: clears the animation flag, runs the callback, then stores the new tab and
 * reports the old and new tabs.
 */
package eu.velromex.client.widget

fun RequestBottomSheet.finishTabSwitch(
    onAnimFinished: (() -> Unit)?,
    newBottomSheetTab: BottomSheetTab
) {
    viewModel.animationInProgress.value = false
    requestLayout()
    onAnimFinished?.invoke()
    val prevValue = bottomSheetTab
    // Read before the tab is overwritten below, so it describes the tab being left.
    viewModel.lastTabWasTaxi =
        (viewModel.currentBottomSheetTab.value == BottomSheetTab.Taxi)
    viewModel.currentBottomSheetTab.value = newBottomSheetTab
    onTabSwitchEnded?.invoke(prevValue, newBottomSheetTab)
}
