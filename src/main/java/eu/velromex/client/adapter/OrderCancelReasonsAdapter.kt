/*
 * Shows cancel reason strings in a RecyclerView and passes the tapped string to itemClickListener.
 * The list is filled from the constructor and later through addItems, addItem and removeAll. Each
 * of these refreshes the whole view with notifyDataSetChanged.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.databinding.OrderCancelReasonItemBinding

class OrderCancelReasonsAdapter(reasonsList: List<String>? = null,
                                private val itemClickListener: (String) -> Unit ):
    RecyclerView.Adapter<OrderCancelReasonsAdapter.OrderReasonViewHolder>() {

    private var items = arrayListOf<String>()

    init {
        setHasStableIds(true)
        addItems(reasonsList)
    }

    inner class OrderReasonViewHolder(val binding: OrderCancelReasonItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.reasonBtn.text = item
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the position itself, so the third row has id 2 whatever text it holds.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderReasonViewHolder {
        val binding = OrderCancelReasonItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        // The position is range-checked so that a click reported for a row outside items, such as
        // after removeAll, is dropped instead of throwing.
        return OrderReasonViewHolder(binding).listenForClick { pos, _ ->
            if (pos >= 0 && pos < items.size)
                itemClickListener(items[pos])
        }
    }

    override fun onBindViewHolder(holder: OrderReasonViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * adds items on current list
     */
    fun addItems(list: List<String>?): Boolean {
        var itemsAdded = false
        // A null list returns false without a refresh. A non-null list always refreshes and
        // returns whether anything new was appended: adding [a, b] to [a] appends only b and
        // returns true.
        list?.let {
            it.forEach { item ->
                if (!items.contains(item)) {
                    items.add(item)
                    itemsAdded = true
                }
            }
            notifyDataSetChanged()
                  } ?: return false
        return itemsAdded
    }

    /**
     * Unlike addItems, this appends without checking for duplicates.
     */
    fun addItem(session: String) {
        items.add(session)
        notifyDataSetChanged()
    }

    fun getItem(position: Int) : String? {
        return items.getOrNull(position)
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }
}
