/*
 * RecyclerView adapter that lists payment methods as rows with a single selected entry and reports
 * user actions through two optional callbacks. Rows come in through addItems, which skips
 * duplicates and keeps the list sorted by payment type. The highlighted row is tracked only as an
 * index in selectedPosition, which each bind compares against. A click does not change that index:
 * it fires itemSelected, and the selection moves only when selectItem or addItems is called. A
 * long press on a non-corporate card opens a delete menu that fires itemDeleted. Every change to
 * the list or selection redraws all rows.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.R
import eu.velromex.client.databinding.PaymentMethodItemBinding
import eu.velromex.client.utils.getDiscountShortTitle
import eu.velromex.client.utils.getIcon
import eu.velromex.client.utils.getTitle
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.Voucher

class PaymentMethodAdapter(
    var itemSelected: ((paymentMethod: PaymentMethod) -> Unit)? = null,
    var itemDeleted: ((PaymentMethod) -> Unit)? = null,
    val discount: List<DiscountCampaign>? = null
) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    private val items: ArrayList<PaymentMethod> = arrayListOf()
    private var mRecyclerView: RecyclerView? = null
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    init {
        setHasStableIds(true)
    }

    /**
     * The selection index is overwritten before the null check, so a null list still changes it
     * but returns false without redrawing. Equality decides duplicates: with [A] held, adding [A,
     * B] appends only B and returns true.
     */
    fun addItems(list: List<PaymentMethod>?, selectedPosition:Int = 0): Boolean {
        var added = false
        this.selectedPosition = selectedPosition
        list?.let {
            it.forEach { item ->
                if (!items.contains(item)) {
                    items.add(item)
                    added = true
                }
            }
            // Sorting happens after the merge, so a selectedPosition passed by the caller refers
            // to the sorted order.
            if(items.size > 1) items.sortBy { item -> item.paymentType.ordinal }
            notifyDataSetChanged()

        } ?: run {
            return false
        }
        return added
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.size

    /**
     * Card rows use their own id as the stable id, and every other method uses its hashCode.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return if (item is Card)
            item.id
        else item.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentMethodViewHolder = PaymentMethodViewHolder(
        PaymentMethodItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    fun removeItem(paymentMethod: PaymentMethod) {
        if (items.contains(paymentMethod)) {
            items.remove(paymentMethod)
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun selectItem(paymentMethod: PaymentMethod) {
        // indexOf gives -1, equal to NO_POSITION, when the method is absent, so no row is
        // highlighted.
        selectedPosition = items.indexOf(paymentMethod)
        // Cash is always shown in the first position
        if (paymentMethod is Cash) selectedPosition = 0
        notifyDataSetChanged()
    }

    inner class PaymentMethodViewHolder(
        val binding: PaymentMethodItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnLongClickListener {

        private lateinit var paymentMethod: PaymentMethod
        /**
         * Read once when the holder is created, so a reused holder can restore its normal title
         * color after showing an expired card in gray.
         */
        private val defaultTitleColors = binding.tvMethod.textColors

        init {binding.root.setOnLongClickListener(this) }

        fun bind(paymentMethod: PaymentMethod, position: Int) {
            this.paymentMethod = paymentMethod
            val context = binding.root.context
            binding.root.isSelected = position == selectedPosition
            // The listener keeps the position from this bind. Clicking the row that is already
            // selected does nothing.
            binding.root.setOnClickListener {
                if (position != selectedPosition)
                    itemSelected?.invoke(paymentMethod)
            }

            binding.iconIv.setImageDrawable(
                ContextCompat.getDrawable(context, paymentMethod.getIcon())
            )
            binding.tvMethod.text = paymentMethod.getTitle(context, null)
            binding.tvMethod.setTextColor(defaultTitleColors)
            binding.checkBox.isChecked =  position == selectedPosition
            binding.discountTv.text =  discount?.getDiscountShortTitle(paymentMethod)

            // Corporate cards cannot be long-pressed, so they never open the delete menu. Non-card
            // methods can never be long-pressed.
            if (paymentMethod is Card) {
                binding.root.isLongClickable = paymentMethod.type != CardType.CORPORATE
                if (paymentMethod.isExpired) {
                    // An expired card cannot be clicked, so it cannot be selected. A non-corporate
                    // expired card can still be long-pressed for deletion.
                    binding.root.setOnClickListener(null)
                    binding.tvMethod.setTextColor(ContextCompat.getColor(context, R.color.gray_translucid))
                    binding.tvExpire.text = context.resources.getString(R.string.card_expired)
                    binding.tvExpire.visibility = View.VISIBLE
                } else binding.tvExpire.visibility = View.GONE
            } else
                binding.root.isLongClickable = false

            if (paymentMethod is Voucher && paymentMethod.limitEnabled == true) {
                // The value is truncated, not rounded: 12.7 shows "12 lei". A value of 0.5 shows
                // "0 lei" but stays green, because the color check uses the unrounded value; only
                // 0 or below turns red.
                binding.tvAmount.text = "${paymentMethod.value.toInt()} lei"
                binding.tvAmount.setTextColor(
                    ContextCompat.getColor(context, if (paymentMethod.value > 0) R.color.st_green else R.color.st_red)
                )
                binding.layoutVoucherAmount.visibility = View.VISIBLE
            } else
                binding.layoutVoucherAmount.visibility = View.GONE
        }

        override fun onLongClick(view: View?): Boolean {
            PopupMenu(view?.context, view).apply {
                inflate(R.menu.menu_delete_card)
                setOnMenuItemClickListener {
                    // Any menu item deletes the method most recently bound to this holder.
                    itemDeleted?.invoke(paymentMethod)
                    true
                }
                show()
            }
            return true
        }

    }
}
