/*
 * Extension functions that attach click or swipe callbacks to a view holder and return the same
 * holder, so they can be chained when the holder is created.
 */
package eu.velromex.client.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView.ViewHolder> T.listenForClick(event: (position: Int, type: Int) -> Unit): T {

  itemView.setOnClickListener {
      // The position is read when the click happens, so it reflects later moves. It can be
      // NO_POSITION (-1) if the holder is no longer bound.
      event.invoke(absoluteAdapterPosition, itemViewType)
  }

  return this
}

fun <T : RecyclerView.ViewHolder> T.listenForSwipe(
  recyclerView: RecyclerView,
  event: (position: Int) -> Unit
): T {

  // Drag flags of 0 disable moving, and both left and right swipes are reported.
  val swipeToDeleteCallback = object : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
  ) {
    override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder
    ): Boolean {

      return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

      val position = viewHolder.adapterPosition

      // Skips NO_POSITION (-1), which is returned when the holder is no longer bound.
      if (position < 0) {
        return
      }

      event.invoke(position)
    }
  }

    // The helper covers the whole RecyclerView, not only this holder. Swipes are not handled until
    // 500 ms after the call.
    recyclerView.postDelayed({
        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(recyclerView)
    }, 500L)

  return this
}
