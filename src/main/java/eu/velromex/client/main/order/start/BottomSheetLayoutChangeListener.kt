/*
 * Sets or animates the fragment's middle layout once, on the next layout pass, based on the old
 * and new bottom-sheet tabs it was built with.
 */
package eu.velromex.client.main.order.start

import android.view.View
import eu.velromex.client.widget.BottomSheetTab

class BottomSheetLayoutChangeListener(
    private val fragment: OrderStartFragment,
    private val oldTab: BottomSheetTab?,
    private val newTab: BottomSheetTab?,
    private val animTime: Long
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first so the listener runs only once; translationYBy is relative, so running on
        // every later layout would stack offsets.
        v.removeOnLayoutChangeListener(this)
        // Read after layout so the real height is used, e.g. height 200 with
        // initialButtonsTranslation 40 puts a Transfer-only sheet at 240.
        val height = fragment.binding.middleLayout.height

        when {
            // Same tab on both sides means no switch, so the final state is set at once without
            // animation.
            oldTab == newTab && newTab == BottomSheetTab.Taxi -> {
                fragment.binding.middleLayout.alpha = 1f
                fragment.binding.middleLayout.translationY = fragment.initialButtonsTranslation
            }
            oldTab == newTab && newTab == BottomSheetTab.Transfer -> {
                fragment.binding.middleLayout.alpha = 0f
                fragment.binding.middleLayout.translationY = height + fragment.initialButtonsTranslation
            }
            // Only the Taxi-to-Transfer slide recomputes the map logo per frame; any other pair,
            // including a null tab, leaves the layout untouched.
            oldTab == BottomSheetTab.Taxi && newTab == BottomSheetTab.Transfer -> {
                fragment.binding.middleLayout
                    .animate()
                    .alpha(0f)
                    .translationYBy(height.toFloat())
                    .setDuration(animTime + 100)
                    .setUpdateListener(BottomSheetAnimatorUpdateListener(fragment))
                    .start()
            }
            oldTab == BottomSheetTab.Transfer && newTab == BottomSheetTab.Taxi -> {
                fragment.binding.middleLayout
                    .animate()
                    .alpha(1f)
                    .translationYBy(-1f * height.toFloat())
                    .setDuration(animTime + 100)
                    .start()
            }
        }
    }
}
