/*
 * Keeps the full address list and a filtered view of it. setItems resets both, filterItems
 * rebuilds only the view from the full list, and the rows are drawn from the view.
 */
package eu.velromex.client.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.databinding.SuggestionItemBinding
import eu.velromex.library.repository.model.order.Address

/**
 * The addresses a fixed corporate voucher allows; typing filters them, a tap hands one on.
 */
class VoucherFixedAddressAdapter(
    private val onClick: (Address) -> Unit
) : RecyclerView.Adapter<VoucherFixedAddressAdapter.VoucherAddressViewHolder>() {

    /**
     * Every filter starts from this list, so successive filters never narrow a list that is
     * already filtered.
     */
    private var allItems: List<Address> = emptyList()
    private var items: List<Address> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Address>) {
        allItems = list
        items = list
        notifyDataSetChanged()
    }

    /** Keeps the addresses whose name or address contains the text, ignoring case. */
    @SuppressLint("NotifyDataSetChanged")
    fun filterItems(text: String) {
        // An empty text keeps every address, since any string contains the empty string. "air"
        // matches an address "Airport Rd" or an establishment "Fairview". A null establishment
        // never matches.
        items = allItems.filter {
            it.address.contains(text, ignoreCase = true) || it.establishment?.contains(text, ignoreCase = true) == true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VoucherAddressViewHolder(
        SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: VoucherAddressViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // With no usable establishment the address becomes the title and the second line is
            // hidden, so the address is not shown twice.
            nameTv.text = item.establishment?.takeIf { it.isNotBlank() } ?: item.address
            addressTv.text = item.address
            addressTv.isVisible = !item.establishment.isNullOrBlank()
            root.setOnClickListener { onClick(item) }
        }
    }

    class VoucherAddressViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
