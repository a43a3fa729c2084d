/*
 * Gives every item in a RecyclerView, the last one included, a bottom offset of heightPx pixels
 * and sets no other side.
 */
package eu.velromex.library.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves heightPx pixels below each item of a list.
 */
class VerticalSpaceItemDecoration(private val heightPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = heightPx
    }
}
