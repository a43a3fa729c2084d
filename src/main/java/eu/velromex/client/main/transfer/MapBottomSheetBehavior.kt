/*
 * Keeps a ConstraintLayout (the map) sized and placed against a sibling RequestBottomSheet inside
 * a CoordinatorLayout. On each sheet move it derives the sheet's height from the parent height
 * minus bottom padding minus the sheet's top. It remembers the Taxi tab's height, and the map's
 * margin and height follow only that value. After the child's next layout it works out the visible
 * and overlapped map heights and reports them once to the listener.
 */
package eu.velromex.client.main.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import eu.velromex.client.ClientApplication
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.client.widget.RequestBottomSheet
import eu.velromex.library.widget.monthpicker.ResolutionHelper

class MapBottomSheetBehavior(
    context: Context,
    attributeSet: AttributeSet,
) : CoordinatorLayout.Behavior<ConstraintLayout>(context, attributeSet) {

    /**
     * Receives (visibleMapHeight, overlappedMapHeight) after each relayout triggered below; while
     * null the values are only stored.
     */
    private var mapHeightListener: ((Int, Int) -> Unit)? = null

    var overlappedMapHeight: Int = 0
        private set

    /**
     * Sheet height last seen on a settled Taxi tab; other tabs cover the map instead of resizing
     * it.
     */
    private var taxiBottomSheetHeight: Int = 0

    var visibleMapHeight: Int = 0
        private set

    fun setOnMapHeightChangeListener(listener: (Int, Int) -> Unit) {
        mapHeightListener = listener
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View,
    ): Boolean {
        return dependency is RequestBottomSheet
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        dependency: View,
    ): Boolean {
        return if (dependency is RequestBottomSheet) {
            val coordinatorLayoutHeight = parent.height - parent.paddingBottom
            val bottomSheetHeight = coordinatorLayoutHeight - dependency.top
            // && binds before ||, so any tab's height is also taken while this is still 0 on the
            // first pass.
            if (dependency.bottomSheetTab == BottomSheetTab.Taxi && !dependency.animationInProgress || taxiBottomSheetHeight == 0) {
                taxiBottomSheetHeight = bottomSheetHeight
            }
            val mapLayoutHeight = coordinatorLayoutHeight - taxiBottomSheetHeight

            // if height of map changes then so should visible map height
            // and the map height listener should be invoked with the new values
            child.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // One-shot listener: removed on first call so listeners don't pile up across
                    // sheet moves.
                    view.removeOnLayoutChangeListener(this)
                    // Example: parent 2000, Taxi sheet 600, current tab's sheet 800 gives visible
                    // 1200, child height 1400 + tolerance, overlapped 200 + tolerance.
                    visibleMapHeight = coordinatorLayoutHeight - bottomSheetHeight
                    overlappedMapHeight = child.height - visibleMapHeight
                    mapHeightListener?.invoke(
                        visibleMapHeight,
                        overlappedMapHeight,
                    )
                }
            })

            // if height of BottomSheet changes, the map layout is repositioned
            // to stay right above the taxi BottomSheet
            val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
            // Margin shrinks and height grows by the same tolerance, so the map's top stays put
            // while its bottom reaches under the sheet's rounded corners.
            layoutParams.bottomMargin =
                taxiBottomSheetHeight - bottomSheetRoundCornersTolerance
            layoutParams.height = mapLayoutHeight + bottomSheetRoundCornersTolerance
            child.layoutParams = layoutParams
            // True tells CoordinatorLayout the child's layout was changed.
            true
        } else {
            false
        }
    }

    companion object {

        /**
         * 48dp in pixels, computed once; if the conversion throws, a raw 48 px is used.
         */
        val bottomSheetRoundCornersTolerance by lazy {
            runCatching {
                ResolutionHelper.transformDpToPx(
                    48,
                    ClientApplication.instance.applicationContext
                )
            }.getOrDefault(48)
        }
    }
}
