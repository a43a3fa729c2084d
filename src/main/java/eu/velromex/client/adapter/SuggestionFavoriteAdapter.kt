/*
 * Binds favourite addresses into rows with an icon, a title, the formatted address and a
 * separator, and each row reports the tapped address to onClick. addItems swaps the whole list and
 * redraws every row.
 */
package eu.velromex.client.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.databinding.FavoriteAddressItemBinding
import eu.velromex.client.utils.formattedString
import eu.velromex.library.repository.model.account.FavoriteAddress

/**
 * Favourite or recent addresses offered by the address search; a tap hands the address on.
 * Recent addresses have no alias and show only the address.
 */
class SuggestionFavoriteAdapter(
    private val onClick: (FavoriteAddress) -> Unit
) : RecyclerView.Adapter<SuggestionFavoriteAdapter.FavoriteViewHolder>() {

    private val items = mutableListOf<FavoriteAddress>()

    /** Replaces the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: List<FavoriteAddress>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteViewHolder(
        FavoriteAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            val context = root.context
            addrIv.setImageDrawable(item.getIcon(context))
            nameTv.text = item.getTitle(context, true)
            // A blank alias hides the title line, so a recent address shows only its formatted
            // address.
            nameTv.isVisible = item.alias.isNotBlank()
            addressTv.text = item.address.formattedString()
            // Always hidden in this list, whatever the layout's default is.
            checvronIv.isVisible = false
            // Only the last row lacks a separator: with three items, positions 0 and 1 show it and
            // position 2 does not. This reads itemCount at bind time, which stays correct because
            // addItems redraws every row.
            separator.isVisible = position < itemCount - 1
            root.setOnClickListener { onClick(item) }
        }
    }

    class FavoriteViewHolder(val binding: FavoriteAddressItemBinding) : RecyclerView.ViewHolder(binding.root)
}
