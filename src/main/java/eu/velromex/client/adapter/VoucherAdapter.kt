/*
 * Shows a list of vouchers in which at most one is marked active. The vouchers are held in a local
 * list that skips entries already present by equals and reports stable ids from each voucher's id.
 * Tapping activate sends the voucher to the listener and, for non-floating types, selects it.
 * Selecting rebinds every row so that only the selected one shows the active state and text.
 * clearItems empties the list and resets the selection.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.R
import eu.velromex.client.databinding.VoucherItemBinding
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.utils.TimeUtils

class VoucherAdapter(
        var activateClickListener: ((Voucher) -> Unit)? = null,
        var shareClickListener: ((Voucher) -> Unit)? = null
) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {
    private var mRecyclerView: RecyclerView? = null
    private var items = ArrayList<Voucher>()
    /**
     * Index into items of the active voucher. NO_POSITION (-1) means none is active.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    init {
        // Stable ids rely on getItemId returning a distinct voucher id for each item.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val binding =
                VoucherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoucherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class VoucherViewHolder(val binding: VoucherItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(voucher: Voucher, position: Int) {
            val context = binding.root.context
            // Selection is compared with the bound position, so after selectItem's full refresh
            // every row resets its selected state.
            binding.root.isSelected = position == selectedPosition
            binding.voucherTv.text = voucher.notes?.uppercase() ?: ""

            // toInt truncates the value, so 49.9 is shown as "49 LEI".
            binding.priceTv.text = "${voucher.value.toInt()} LEI"

            binding.activateBtn.setOnClickListener {
                activateClickListener?.invoke(voucher)

                // Floating vouchers still notify the listener but never become the selected item.
                if (voucher.type != VoucherType.Floating)
                    selectItem(voucher)
            }
            binding.activateBtn.isSelected = position == selectedPosition
            binding.activateBtn.background = ContextCompat.getDrawable(context, R.drawable.sel_activate_voucher_btn)
            binding.activateBtn.text =
                    context.getString(if (position == selectedPosition)
                        R.string.voucher_active
                    else
                        R.string.voucher_activate)


            // Cleared first so a recycled row does not keep the previous voucher's date when
            // expiration is null.
            binding.vaidityTv.text = ""
            voucher.expiration?.let {
                binding.vaidityTv.text =
                        "${binding.root.context.getString(R.string.valid_until)} ${
                            TimeUtils.getFormattedDate(it * 1000L)
                        }"
            }


        }
    }

    /**
     * Returns true only if at least one new voucher was appended, and new items go after the
     * existing ones. Null returns false with no refresh. A non-null list always triggers a full
     * refresh, even when nothing was added.
     */
    fun addItems(voucherList: List<Voucher>?): Boolean {
        if (voucherList == null) return false

        var modified = false

        voucherList.forEach { voucher ->
            if (!items.contains(voucher)) {
                items.add(voucher)
                modified = true
            }
        }

        notifyDataSetChanged()
        return modified
    }


    fun clearItems() {
        items.clear()
        // Resetting the selection keeps a stale index from marking an unrelated voucher added
        // later.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun selectItem(voucher: Voucher){
        // indexOf uses equals. A voucher not in the list gives -1, which clears the selection.
        selectedPosition = items.indexOf(voucher)
        notifyDataSetChanged()
    }

}
