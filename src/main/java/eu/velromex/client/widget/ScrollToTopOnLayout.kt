/*
 * One-shot layout listener that scrolls the sheet's scroll view back to the top after the next
 * layout pass.
 */
package eu.velromex.client.widget

import android.view.View

private class ScrollToTopOnLayout(
    private val sheet: RequestBottomSheet
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so later layouts leave the user's scroll position alone.
        view.removeOnLayoutChangeListener(this)
        with (sheet.binding) {
            scrollView.scrollTo(0, 0)
        }
    }
}
