/*
 * Builds and updates the row a paged list shows while a page loads or fails. The row's root is
 * always the load-state layout. When a shimmer inflater is given, that view is inflated as well
 * and nested in the shimmer container, which replaces the progress bar during loading. A retry
 * button and an error text appear only for an error state.
 */
package eu.velromex.library.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import eu.velromex.library.databinding.ListLoadStateItemBinding

/**
 * View holder showing the load state of a paged list.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class LoadStateViewHolder<T : ViewBinding>(
    private val shimmerBindingInflater: ((
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ) -> T)? = null,
    parent: ViewGroup,
    retry: () -> Unit,
) : RecyclerView.ViewHolder(
    shimmerBindingInflater?.let {
        val binding = ListLoadStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val t = shimmerBindingInflater.invoke(LayoutInflater.from(parent.context), parent, false)
        binding.shimmerContainer.addView(t.root)
        binding.root
    } ?: ListLoadStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    // Both constructor branches put the load-state layout at the root, so binding to itemView
    // reaches the same views either way.
    private val binding = ListLoadStateItemBinding.bind(itemView)
    private val progressBar = binding.progressBar
    private val shimmerContainer = binding.shimmerContainer
    private val retry: Button = binding.retryButton
        .also {
            // The button calls the retry callback passed to the constructor.
            it.setOnClickListener { retry() }
        }

    private val errorMsg: TextView = binding.errorMsg

    fun bind(loadState: LoadState) {
        if (shimmerBindingInflater == null) {
            progressBar.isVisible = loadState is LoadState.Loading

        } else {
            // In shimmer mode the progress bar is always hidden, because the shimmer shows loading
            // instead.
            progressBar.isVisible = false
            val isLoading = loadState is LoadState.Loading
            shimmerContainer.isVisible = isLoading
            // The shimmer animates only while it is visible and stops once loading ends.
            if (isLoading) {
                shimmerContainer.startShimmer()
            } else {
                shimmerContainer.stopShimmer()
            }
        }
        retry.isVisible = loadState is LoadState.Error
        errorMsg.isVisible = loadState is LoadState.Error

    }
}
