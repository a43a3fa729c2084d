/*
 * Supplies load-state rows for a paged list. It creates each LoadStateViewHolder with the
 * adapter's optional shimmer inflater and retry callback, then hands every new load state to the
 * holder's bind. The shimmer choice and the retry action are fixed for each adapter instance.
 */
package eu.velromex.library.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.viewbinding.ViewBinding

/**
 * The type of a paged Adapter.
 */
class PagingLoadStateAdapter<T : ViewBinding>(
    private val shimmerBindingInflater: ((
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ) -> T)? = null,
    private val retry: () -> Unit
) : LoadStateAdapter<LoadStateViewHolder<T>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): LoadStateViewHolder<T> {
        return LoadStateViewHolder(shimmerBindingInflater, parent, retry)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder<T>, loadState: LoadState) {
        holder.bind(loadState)
    }
}
