/*
 * Animates RecyclerView rows as they first appear and can feed a list into the adapter one item at
 * a time with a pause between items. The lastPosition field holds the highest adapter position
 * already animated, and the adapter callbacks reset or advance it. The scroll listener compares
 * that field with the last visible position to decide which rows still need the slide-in
 * animation. addItemsWithDelayAnim locks vertical scrolling while it feeds items and releases the
 * lock at the end.
 */
package eu.velromex.client.utils

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.R
import eu.velromex.client.adapter.GenericDataAdapter
import eu.velromex.library.system.logging.Logger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import timber.log.Timber

class RecyclerViewAnimator<T : Any>(
        val context: Context,
        private val lifecycleCoroutineScope: LifecycleCoroutineScope,
        val recyclerView: RecyclerView,
        val adapter: GenericDataAdapter<in T, *>,
        val animRes: Int = R.anim.slide_in_down) {

    /**
     * The value -1 means nothing has been animated yet, so the next onScrolled call animates every
     * visible row at once.
     */
    private var lastPosition = -1
    private var scrollingEnabled = true

    /**
     * This cast relies on the LinearLayoutManager subclass that init installs; any other manager
     * set later would make it throw ClassCastException.
     */
    private val layoutManager: LinearLayoutManager
        get() = recyclerView.layoutManager as LinearLayoutManager

    init {
        // After a diff sync, lastPosition is set to the last index, which marks every current item
        // as already animated so that only rows beyond it animate on scroll.
        adapter.doWhen(removeAllItems = {
            lastPosition = -1
            layoutManager.removeAllViews()

            Logger.d { "Removed all items" }
        }, diffAndSync = {
            lastPosition = adapter.itemCount - 1
        })

        // canScrollVertically reads scrollingEnabled on each call, so flipping the flag locks or
        // unlocks scrolling without replacing the manager.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return scrollingEnabled
            }
        }

        // Clearing first leaves this listener as the only scroll listener on the RecyclerView.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                Logger.d { "On scrolled!" }

                // For example, if the first callback sees rows 0 to 4 visible, all five animate
                // and lastPosition becomes 4. If a later scroll makes row 6 the last visible,
                // lastPosition jumps to 6 and only the last child animates.
                if (lastPosition == -1) {
                    animateInitialViews(lastVisibleItemPos)
                } else if (lastVisibleItemPos > lastPosition) {
                    lastPosition = lastVisibleItemPos
                    animateLastView()
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun addItemsWithDelayAnim(list: List<T>, delayBetweenItems: Duration, onAnimFinished: (() -> Unit)? = null) {
        (lifecycleCoroutineScope + Dispatchers.Default).launch {
            scrollingEnabled = false
            var applyDelay = false
            var pastVisible = false
            for ((index, item) in list.withIndex()) {
                Logger.d { "Last visible pos: ${layoutManager.findLastVisibleItemPosition()}. Index: $index" }

                withContext(Dispatchers.Main) {
                    // addItem returns false for an item already in the list, and that item then
                    // gets no pause.
                    applyDelay = adapter.addItem(item, null, false)

                    if (applyDelay) {
                        Logger.d { "Item added!" }
                    } else {
                        Logger.d { "Item with index: $index is already in list!" }
                    }

                    // The last index always triggers a refresh, so the list is redrawn even when
                    // the final item was a duplicate.
                    if (applyDelay || index == list.lastIndex) {
                        adapter.notifyDataSetChanged()
                    }
                }

                // Once pastVisible is set, the remaining items get a zero delay, which still
                // yields between iterations.
                if (applyDelay && !pastVisible) {
                    delay(delayBetweenItems)
                } else {
                    delay(0.toDuration(DurationUnit.MILLISECONDS))
                }
                // Drop the delay once items land past the last visible position
                if (index - 1 > layoutManager.findLastVisibleItemPosition()) {
                    pastVisible = true
                }
            }
            // Both steps run on Dispatchers.Default, so onAnimFinished is invoked off the main
            // thread.
            scrollingEnabled = true
            onAnimFinished?.invoke()
        }
    }

    private fun animateLastView() {
        Logger.d { "Animate last position: $lastPosition" }
        val childCount = recyclerView.childCount - 1
        // Skips when there are no children or when the last child's adapter position is below
        // lastPosition.
        if (childCount < 0 || lastPosition > recyclerView.getChildAdapterPosition(recyclerView.getChildAt(childCount))) {
            Logger.d { "Item already animated! Skip!" }
            return
        }
        val viewToAnimate = recyclerView.getChildAt(childCount)
        viewToAnimate?.let {
            Logger.d { "Last position view: $lastPosition" }
            setAnimation(viewToAnimate, context)
        }
    }

    private fun setAnimation(viewToAnimate: View, context: Context) {
        val animation = AnimationUtils.loadAnimation(context, animRes)
        viewToAnimate.startAnimation(animation)
        Logger.d { "Animation started on ${viewToAnimate.hashCode()}!" }
    }

    private fun animateInitialViews(lastVisibleItemPos: Int) {
        lastPosition = lastVisibleItemPos
        // getChildAt takes a child index, not an adapter position, and null children are skipped.
        for (i in 0..lastVisibleItemPos) {
            Logger.d { "Animate initial position: $i" }
            val viewToAnimate = recyclerView.getChildAt(i)
            viewToAnimate?.let {
                setAnimation(viewToAnimate, context)
            }
        }
    }
}
