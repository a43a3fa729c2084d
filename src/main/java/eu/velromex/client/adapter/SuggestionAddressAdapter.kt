/*
 * Keeps its own copy of the suggestion list and rebinds every row when it changes. Each row shows
 * the main name, shows the secondary line only when it has text, and reports the tapped suggestion
 * to onClick.
 */
package eu.velromex.client.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.databinding.SuggestionItemBinding

/**
 * Place suggestions of the address search; a tap hands the suggestion on.
 */
class SuggestionAddressAdapter(
    private val onClick: (SuggestionAddress) -> Unit
) : RecyclerView.Adapter<SuggestionAddressAdapter.SuggestionViewHolder>() {

    private val items = mutableListOf<SuggestionAddress>()

    /** Replaces the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: List<SuggestionAddress>) {
        // Copies the elements, so later changes to the caller's list don't reach the adapter until
        // addItems is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() = addItems(emptyList())

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SuggestionViewHolder(
        SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            nameTv.text = item.mainDisplayName
            addressTv.text = item.secondaryDisplayName
            // Hidden when the secondary name is null or blank, so a one-line suggestion has no
            // empty second line.
            addressTv.isVisible = !item.secondaryDisplayName.isNullOrBlank()
            root.setOnClickListener { onClick(item) }
        }
    }

    class SuggestionViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
