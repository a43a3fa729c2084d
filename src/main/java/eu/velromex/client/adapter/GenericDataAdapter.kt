package eu.velromex.client.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter class that provides a generic data adapter to
 * reduce shareable data adapter code In Android
 *
 * @param T The item data type that is contained on the list
 * @param V View holder class
 *
 * @property items List of items in data
 */
abstract class GenericDataAdapter<T : Any, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {

    private var doWhenAddItem: ((data: T) -> Unit)? = null
    private var doWhenAddItems: ((data: List<T>) -> Unit)? = null
    private var doWhenRemoveAllItems: (() -> Unit)? = null
    private var doWhenDiffAndSync: (() -> Unit)? = null

    /**
     * Items stay unique under addItem, because it relies on equals; computeDiffsAndSync and
     * subclasses can still insert duplicates.
     */
    protected var items = arrayListOf<T>()

    override fun getItemCount() = items.size

    /**
     * Adds all items into data
     *
     * @param data List of generic items
     * @return true if at least one item has been added
     */
    fun addItems(data: List<T>) = data.fold(false) { added, item ->
        // every item is added, so addItem is evaluated before the accumulated result
        addItem(item = item, notifyDataSetChanged = false) || added
    }.also {
        // Refreshes even when no item was added, including for an empty list.
        notifyDataSetChanged()

        // Receives the full input list, including duplicates that were skipped.
        doWhenAddItems?.invoke(data)
    }

    /**
     * Adds a single generic item into data
     *
     * @param item Item data
     * @param index Optional set the item to a specific position in list
     * @param notifyDataSetChanged Calls Android's notifyDataSetChanged to refresh view holders
     * @return true if the item was not yet in the list and has been added
     */
    fun addItem(item: T, index: Int? = null, notifyDataSetChanged: Boolean = true) = (!items.contains(item)).also { added ->
        if (added) {
            // An index outside 0..size makes add throw, and the callback below is skipped.
            index?.let { items.add(index, item) } ?: items.add(item)
            if (notifyDataSetChanged) notifyDataSetChanged()
        }
    }.also {
        // Runs even when the item was already present and nothing was added.
        doWhenAddItem?.invoke(item)
    }

    /**
     * List of of new items (given a list of data) with data changes synchronized with the adapter.
     *
     * @param newList New list of items to be compared and synced with the adapter
     * @param areItemsTheSame Function that decides what an item should be to be considered the same
     * @param areContentsTheSame Function that decides the conditions required for the content
     * of an item to be considered the same
     */
    fun computeDiffsAndSync(
        newList: List<T>,
        areItemsTheSame: (T, T) -> Boolean,
        areContentsTheSame: (T, T) -> Boolean) {

        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // The old list is read lazily by DiffUtil, so items must not change until
            // calculateDiff returns.
            override fun getOldListSize(): Int  = items.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areItemsTheSame(items[oldItemPosition], newList[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areContentsTheSame(items[oldItemPosition], newList[newItemPosition])
        }).apply {
            // The diff must be computed against the old contents, so the list is replaced only
            // after calculateDiff and before dispatching.
            items.clear()
            items.addAll(newList)

            // Issues fine-grained notifications, so the list must already hold the new items when
            // the view binds.
            dispatchUpdatesTo(this@GenericDataAdapter)
        }

        doWhenDiffAndSync?.invoke()
    }

    /**
     * Remove all items from the data list.
     */
    fun removeAll() {
        items.clear()
        notifyDataSetChanged()

        doWhenRemoveAllItems?.invoke()
    }

    /**
     * Convenience function for implementing extra code when performing item actions
     *
     * @param addItem Action to perform when an item has been added
     * @param addItems Action to perform when items has been added
     * @param removeAllItems Action to perform when all items has been cleared
     * @param diffAndSync Action to perform when differences has been computed and synced
     */
    fun doWhen(addItem: ((items: T) -> Unit)? = null,
               addItems: ((items: List<T>) -> Unit)? = null,
               removeAllItems: (() -> Unit)? = null,
               diffAndSync: (() -> Unit)? = null) {
        // Every call overwrites all four callbacks, so an omitted argument clears the one set
        // before.
        doWhenAddItem = addItem
        doWhenAddItems = addItems
        doWhenRemoveAllItems = removeAllItems
        doWhenDiffAndSync = diffAndSync
    }
}
