/*
 * Pager adapter that shows a list of photo URL strings, one per item. Image loading and click
 * handling come from the caller as functions, so the adapter only inflates item views and passes
 * each URL with its ImageView to them.
 */
package eu.velromex.client.main.transfer.biddetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import eu.velromex.client.adapter.GenericDataAdapter
import eu.velromex.client.databinding.TransferBidPhotoPagerItemBinding

class TransferBidPhotosAdapter(
    var itemClickListener: ((String, ImageView) -> Unit)? = null,
    var loadImageMethod: (String, ImageView) -> Unit,
) : GenericDataAdapter<String, TransferBidPhotosAdapter.PhotoViewHolder>() {

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(TransferBidPhotoPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Item ids equal positions, so an id names a slot rather than a particular URL.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class PhotoViewHolder(val binding: TransferBidPhotoPagerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(photoUrl: String) {
            // The listener property is read at click time, so a listener assigned after binding
            // still takes effect; null means clicks do nothing.
            binding.root.setOnClickListener { itemClickListener?.invoke(photoUrl, binding.imageView) }
            loadImageMethod.invoke(photoUrl, binding.imageView)

        }


    }
}
