/*
 * Displays favorite addresses as a tappable list, each row with an icon, a title and the address
 * text. addItems replaces the contents. Binding derives the icon and title from the alias through
 * the extension functions below, which treat the home, work and add markers specially. A tap calls
 * addressSelected when the entry holds a valid address and addressSet otherwise, so an empty slot
 * leads to setting it.
 */
package eu.velromex.client.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.R
import eu.velromex.client.databinding.FavoriteAddressItemBinding
import eu.velromex.client.utils.isValidAddress
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.utils.ClickHelper

class FavoriteAddressesAdapter(
    var addressSelected: ((FavoriteAddress) -> Unit)? = null,
    var addressSet: ((FavoriteAddress) -> Unit)? = null,
    var itemDeleted: ((FavoriteAddress) -> Unit)? = null,
) : RecyclerView.Adapter<FavoriteAddressesAdapter.FavoriteAddressViewHolder>() {

    private var items: ArrayList<FavoriteAddress> = ArrayList()
    private var mRecyclerView: RecyclerView? = null

    init {
        setHasStableIds(true)
    }

    fun addItems(list: List<FavoriteAddress>) {
        // Replaces the contents and drops later duplicates by equality, so only the first
        // occurrence of an address is kept.
        items.clear()
        for (i in list.indices) {
            if (!items.contains(list[i])) {
                items.add(list[i])
            }

        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the item's hashCode widened to Long.
        return items[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteAddressViewHolder {
        val binding: FavoriteAddressItemBinding = FavoriteAddressItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return (FavoriteAddressViewHolder(binding))

    }

    override fun onBindViewHolder(holder: FavoriteAddressViewHolder, position: Int) {
        // The last row hides its separator; with three items, only position 2 gets isLast true.
        holder.bind(items[position], position == itemCount - 1)
    }

    inner class FavoriteAddressViewHolder(val binding: FavoriteAddressItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        lateinit var favAddress: FavoriteAddress

        fun bind(address: FavoriteAddress, isLast: Boolean) {
            // Stored in a field so the click lambda below reads whichever address this reused
            // holder was most recently bound to.
            favAddress = address
            binding.apply {

                // Computed at bind time; the click goes to addressSelected for a valid address and
                // to addressSet for an empty slot.
                val setAnAddress: Boolean = favAddress.address.isValidAddress()

                root.setOnClickListener {
                    ClickHelper.executeClickHandler("FavoriteAddress") {
                        if (setAnAddress) {
                            addressSelected?.invoke(favAddress)
                        } else {
                            addressSet?.invoke(favAddress)
                        }
                    }
                }

                addrIv.setImageDrawable(favAddress.getIcon(root.context))

                nameTv.text = favAddress.getTitle(root.context)
                // prependIndent prefixes every line with the establishment and a comma, so "Line
                // A" with establishment "Cafe" becomes "Cafe, Line A". An empty address with no
                // establishment stays empty, and the view is hidden below.
                addressTv.text = favAddress.address.address.prependIndent(
                    if (favAddress.address.establishment.isNullOrBlank()) "" else favAddress.address.establishment+", ")
                addressTv.visibility = if (addressTv.text.isNotBlank())
                    View.VISIBLE else View.GONE

                // INVISIBLE rather than GONE keeps the separator's space, so the last row keeps
                // the same height as the others.
                separator.visibility = if (isLast) View.INVISIBLE else View.VISIBLE

            }
        }

    }

}

/**
 * Returns the corresponding Icon of a favorite address
 *
 * @param context
 * @return The Drawable icon object
 */
fun FavoriteAddress.getIcon(context: Context): Drawable? = when (alias) {
    "~`home`~" -> ContextCompat.getDrawable(context, R.drawable.ic_home)
    "~`work`~" -> ContextCompat.getDrawable(context, R.drawable.ic_work)
    "~`add`~" -> ContextCompat.getDrawable(context, R.drawable.ic_add)
    else -> ContextCompat.getDrawable(context, R.drawable.ic_custom_address)
}

/**
 * Returns the corresponding title of a favorite address and altered for display as home or work
 *
 * @param context
 * @return The title
 */
fun FavoriteAddress.getTitle(context: Context, isSearchBarTitle: Boolean = false): String = when (alias) {
    "~`work`~" -> if (address.isValidAddress() || isSearchBarTitle) {
        // Home and work show their plain title when the address is valid or the caller asks for
        // the search-bar title; otherwise they show an add prompt.
        ContextCompat.getString(context, R.string.address_work)
    } else {
        // For example, a work entry with an invalid address and isSearchBarTitle false returns the
        // add-work prompt; aliases other than the three markers are returned as the title
        // unchanged.
        ContextCompat.getString(context, R.string.address_add_work)
    }
    "~`home`~" -> if (address.isValidAddress() || isSearchBarTitle) {
        ContextCompat.getString(context, R.string.address_home)
    } else {
        ContextCompat.getString(context, R.string.address_add_home)
    }
    "~`add`~" -> ContextCompat.getString(context, R.string.address_add)
    else -> alias
}

/**
 * Checks if favorite address is predefined (Home or Work)
 *
 * @return true if is predefined or false otherwise
 */
fun FavoriteAddress.isPredefined() = listOf("~`home`~", "~`work`~").contains(alias)
