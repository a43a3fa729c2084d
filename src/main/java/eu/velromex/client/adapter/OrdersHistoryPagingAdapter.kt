/*
 * Binds paged order history entries into rows showing a localized weekday, time, month and day,
 * the pickup and destination addresses, and a colored status. A load-state listener records
 * whether appending has reached the end of pagination. onBindViewHolder uses that flag to hide the
 * separator under the final row only once no more pages can load. COMPARATOR lets the paging diff
 * match entries by orderId and rebind them when any other field differs.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.databinding.OrderHistoryItemBinding
import eu.velromex.client.utils.stringResId
import eu.velromex.client.utils.textColorId
import eu.velromex.library.repository.model.history.OrderHistoryItem

import java.util.Calendar
import java.util.Date
import java.util.Locale

class OrdersHistoryPagingAdapter(
    var itemClickListener: ((OrderHistoryItem) -> Unit)? = null):
    PagingDataAdapter<OrderHistoryItem, OrdersHistoryPagingAdapter.OrdersHistoryViewHolder>(COMPARATOR)
{
    inner class OrdersHistoryViewHolder(val binding : OrderHistoryItemBinding):
        RecyclerView.ViewHolder(binding.root)
    {
        fun bind(order : OrderHistoryItem, isLast : Boolean) {
            val locale =  Locale.getDefault()
            val calendar = Calendar.getInstance(locale)
            // timeStamp is treated as seconds and scaled to milliseconds for Date, so 1000 becomes
            // 1,000,000 ms.
            calendar.time = Date(order.timeStamp * 1000L)

            val dayWeekDisplayName =
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale)
            // Upper-cases only the first letter of the short weekday name in the default locale,
            // so "lun." becomes "Lun.".
            val dayWeekName =
                "${dayWeekDisplayName?.substring(0, 1)?.uppercase(locale)}${dayWeekDisplayName?.substring(1)}"

            // Zero-pads the 24-hour hour and the minute, so 9 and 5 become "09:05".
            val hourMinute  = String.format("%1\$02d:%2\$02d", calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE])

            val shortMonthName = calendar
                .getDisplayName(Calendar.MONTH, Calendar.SHORT, locale)

            // Pads single-digit days, so 7 becomes "07".
            val dayOfMonth = String.format("%1\$02d", calendar[Calendar.DAY_OF_MONTH])

            binding.root.setOnClickListener {
                itemClickListener?.invoke(order)
            }

            binding.hourTv.text = "$dayWeekName, $hourMinute"
            binding.monthTv.text = shortMonthName
            binding.dayOfMonthTv.text = dayOfMonth
            binding.pickupAddrTv.text = order.pickup?.address
            // A null or blank destination address is shown as a dash.
            if (order.destination?.address.isNullOrBlank())
                binding.destAddrTv.text = "-"
            else
                binding.destAddrTv.text = order.destination?.address

            binding.statusTv.text =
                binding.root.context.resources.getText(order.state.stringResId(null))
            binding.statusTv.setTextColor(
                ContextCompat.getColor(binding.root.context,
                    order.state.textColorId()))

            binding.separator.visibility = (if (isLast) View.GONE else View.VISIBLE)
        }
    }

    private var endOfPagination = false

    init {
        // Every load-state change overwrites the flag, so it drops back to false if appending
        // becomes possible again.
        addLoadStateListener { loadState ->
            endOfPagination = loadState.append.endOfPaginationReached
        }
    }

    override fun onBindViewHolder(holder: OrdersHistoryViewHolder, position: Int) {
        // Only the row at the last position gets isLast true, and only while endOfPagination is
        // set. A null placeholder item is left unbound.
        getItem(position)?.let { holder.bind(it, position == itemCount - 1 && endOfPagination) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersHistoryViewHolder {
        val binding = OrderHistoryItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return OrdersHistoryViewHolder(binding)
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<OrderHistoryItem>() {
            override fun areItemsTheSame(oldItem: OrderHistoryItem,
                                         newItem: OrderHistoryItem): Boolean =
                oldItem.orderId == newItem.orderId

            // Item equality decides whether a row with the same orderId needs rebinding.
            override fun areContentsTheSame(oldItem: OrderHistoryItem,
                                            newItem: OrderHistoryItem): Boolean =
                oldItem == newItem
        }
    }
}
