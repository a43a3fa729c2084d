/*
 * Shows blocked drivers in a RecyclerView, each row with a short name, the time of blocking and an
 * unblock button. The caller replaces the whole list through addItems. A row tap goes to
 * itemClickListener and an unblock tap goes to actionClickListener, each with the driver of that
 * row.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.R
import eu.velromex.client.databinding.BlockedDriverItemBinding
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.TimeUtils

class BlockedDriversAdapter (
    var itemClickListener: ((OrderDriver) -> Unit)? = null,
    var actionClickListener: ((OrderDriver) -> Unit)? = null)
    : RecyclerView.Adapter<BlockedDriversAdapter.BlockedDriverViewHolder>() {

    private var items: ArrayList<OrderDriver> = ArrayList()
    private var mRecyclerView: RecyclerView? = null

    init {
        // Stable ids come from the driver id in getItemId, so each id is expected to be unique
        // within the list.
        setHasStableIds(true)
    }

    fun addItems(list: List<OrderDriver>): Boolean {
        // The list is emptied first, so duplicates are checked only within the new input. A
        // repeated driver replaces its earlier entry in place, and the result is true exactly when
        // the input is non-empty.
        items.clear()
        var addedNew = false
        list.forEach { newItem ->
            if (!items.contains(newItem)) {
                items.add(newItem)
                addedNew = true
            } else {
                val index = items.indexOf(newItem)
                items[index] = newItem
            }

        }
        notifyDataSetChanged()
        return addedNew
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedDriverViewHolder {
        val binding = BlockedDriverItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return ( BlockedDriverViewHolder(binding) )
            .listenForClick { position, v ->
                if (position in 0 until items.size) {
                    itemClickListener?.invoke( items[position] )
                }
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BlockedDriverViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BlockedDriverViewHolder (val binding: BlockedDriverItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Only writes a debug log line; the row callback is wired in onCreateViewHolder.
            Logger.d("[RecyclerView] CLICK!")
        }

        fun bind(driver: OrderDriver) {
            binding.apply {
                // Shows the first name plus the last-name initial, for example "Anna K."; a missing
                // or empty last name shows the first name alone.
                title.text = driver.lastName?.firstOrNull()?.let { "${driver.firstName} $it." } ?: "${driver.firstName}"
                status.text = String.format(root.context.getString(R.string.blocked_at),
                    TimeUtils.getFormattedDateTime(driver.blockedTs * 1000, true))
                // Set again on every bind because holders are reused, so the callback gets the
                // driver currently shown.
                unblockClientButton.setOnClickListener {
                    actionClickListener?.invoke(driver)
                }
            }
        }

    }

}
