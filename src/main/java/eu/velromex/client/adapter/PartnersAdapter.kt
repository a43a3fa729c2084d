/*
 * Shows partner entries with their message, logo and background color. On a tap it passes the
 * partner URL for the app language to itemClickListener: the ro variant for Language.Romana and
 * the en variant for any other language. Items enter only through addItems, which skips entries
 * already present and refreshes the whole list.
 */
package eu.velromex.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.databinding.PartnerItemBinding
import eu.velromex.client.utils.Language
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.repository.model.partner.PartnerItem

class PartnersAdapter(var itemClickListener: ((String) -> Unit)? = null ) :
    RecyclerView.Adapter<PartnersAdapter.PartnerItemViewHolder>() {

    init {
        setHasStableIds(true)
    }
    private var items = arrayListOf<PartnerItem>()
    /**
     * Holds the RecyclerView this adapter was last attached to.
     */
    private var mRecyclerView: RecyclerView? = null

    inner class PartnerItemViewHolder(val binding: PartnerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(partner : PartnerItem) {
            binding.description.text = partner.message
            binding.logo.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                partner.logo))
            binding.layoutImage.setBackgroundColor(partner.background)
            // The listener is set again on each bind so that it captures this row's partner. The
            // language is read at tap time, so a change of language applies without rebinding.
            binding.root.setOnClickListener {
                val language = UiUtils.getAppLanguage(it.context)
                when (language) {
                    Language.Romana -> {
                        itemClickListener?.invoke(
                            partner.url.ro
                        )
                    }
                    else -> {
                        itemClickListener?.invoke(
                            partner.url.en
                        )
                    }
                }
            }
        }
    }

    /**
     * adds items on current list
     */
    fun addItems(list: List<PartnerItem>): Boolean {
        // Returns whether at least one new partner was appended. The view is refreshed even when
        // every entry was already present.
        var checkJustAdded = false
        list.forEach {
            if (!items.contains(it)) {
                items.add(it)
                checkJustAdded = true
            }
        }
        notifyDataSetChanged()

        return checkJustAdded
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the partner's hashCode, so an id follows the partner rather than its
        // position in the list.
        return items[position].hashCode().toLong()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerItemViewHolder {
        val binding = PartnerItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        // The callback here does nothing; row taps are handled by the listener that bind sets on
        // the root view.
        return PartnerItemViewHolder(binding).listenForClick { _, _ ->
        }
    }

    override fun onBindViewHolder(holder: PartnerItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
