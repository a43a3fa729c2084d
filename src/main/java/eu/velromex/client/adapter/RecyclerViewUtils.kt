/*
 * Read the visible range of rows from a LinearLayoutManager; any other layout manager reports 0.
 */
package eu.velromex.client.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

fun RecyclerView.visibleItemCount() : Int {
    val firstVisiblePosition = firstVisiblePosition()
    // This is last minus first, so rows 3 to 7 give 4. The clamp turns negative results into 0.
    return max(0, lastVisiblePosition() - firstVisiblePosition)
}

fun RecyclerView.firstVisiblePosition(): Int {
    val layoutManager = layoutManager
    return if (layoutManager is LinearLayoutManager) layoutManager.findFirstVisibleItemPosition()
    else 0
}

fun RecyclerView.lastVisiblePosition() : Int {
    val layoutManager = layoutManager
    return if (layoutManager is LinearLayoutManager) layoutManager.findLastVisibleItemPosition()
    else 0
}
