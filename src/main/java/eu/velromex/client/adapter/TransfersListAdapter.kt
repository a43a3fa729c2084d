/*
 * Shows paged transfer items in a RecyclerView, binding each ClientTransferModel to an inflated
 * TransferListItemBinding row. Caller lambdas drive row behavior: click handling, whether category
 * headers appear, whether the start-time label is highlighted, and the badge count for each
 * request id. The shared lastAnimatedIndex makes a row animate only when it attaches at a position
 * beyond the furthest one already animated. A load-state listener resets that index when a refresh
 * starts on an empty list. Each row's trip layout gets a transition name built from its position,
 * and that view is passed to the click callback.
 */
package eu.velromex.client.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.R
import eu.velromex.client.databinding.TransferListItemBinding
import eu.velromex.client.utils.addTransferRequestOptions
import eu.velromex.client.utils.getCategoryHeaderTitleAndColor
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.monthpicker.ResolutionHelper
import timber.log.Timber

class TransfersListAdapter(
    private val onTransferClick: (Long, View) -> Unit,
    private val enableCategoryHeaders: () -> Boolean,
    private val hasHighlightedStartTime: (ClientTransferModel) -> Boolean,
    private val getActiveBadgesNumber: (Long) -> Int,
    onPagesUpdatedListener: () -> Unit,
    val animRes: Int = R.anim.slide_in_down
) :
    PagingDataAdapter<ClientTransferModel, TransfersListAdapter.TransferItemViewHolder>(COMPARATOR) {

    /**
     * Highest adapter position that has played the entry animation. The value -1 means none has,
     * so position 0 is the first to animate.
     */
    private var lastAnimatedIndex: Int = -1

    init {
        addLoadStateListener {
            // The index resets only when a refresh is loading and the list is empty, so a cleared
            // list replays animations from the top. A refresh over existing items keeps the index,
            // and rows already seen do not animate again.
            if (it.refresh is LoadState.Loading && itemCount == 0)
                lastAnimatedIndex = -1
        }

        addOnPagesUpdatedListener(onPagesUpdatedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferItemViewHolder {
        val binding =
            TransferListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransferItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferItemViewHolder, position: Int) {
        getItem(position)?.apply {
            holder.bind(this)
        }
        // This runs even when getItem returns null for a placeholder, so the transition name
        // always follows the bound position.
        holder.setSharedItem(position)
    }

    override fun onViewAttachedToWindow(holder: TransferItemViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Example: scrolling down attaches positions 0 to 5, which animate and raise the index to
        // 5. Scrolling back attaches 3, which is not greater than 5, so it stays still.
        if (holder.absoluteAdapterPosition > lastAnimatedIndex) {
            setAnimation(holder.binding.root, holder.binding.root.context)
            lastAnimatedIndex = holder.absoluteAdapterPosition
        }
    }

    private fun setAnimation(viewToAnimate: View, context: Context) {
        val animation = AnimationUtils.loadAnimation(context, animRes)
        viewToAnimate.startAnimation(animation)
        Timber.d("Animation started on ${viewToAnimate.hashCode()}!")
    }

    inner class TransferItemViewHolder(val binding: TransferListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var requestId: Long? = null
        private val badgeAnchor: View get() = binding.badgeAnchor

        fun bind(transfer: ClientTransferModel) {
            requestId = transfer.requestId

            binding.transferModel = transfer

            // The header shows only on the first item of a status group and only while the caller
            // enables headers. Otherwise it is hidden, which also clears a header left visible on
            // a recycled row.
            if (transfer.firstElementWithThisStatus && enableCategoryHeaders())
                binding.categoryHeader!!.apply {
                    visibility = View.VISIBLE
                    val (titleText, titleColor) = transfer.transferStatus.getCategoryHeaderTitleAndColor(
                        context = binding.root.context
                    )
                    text = titleText
                    setTextColor(titleColor)
                }
            else
                binding.categoryHeader.visibility = View.GONE

            // Check if starts in timer is highlighted
            val justClick = hasHighlightedStartTime(transfer)
            // Highlighted rows get a red background with white text, and others get white with
            // black. Both colors are set on every bind so recycled rows never keep the previous
            // style.
            val redColor = if (justClick) R.color.st_red else R.color.white
            binding.startsInTv.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, redColor))
            val textColor = if (justClick) R.color.white else R.color.black
            binding.startsInTv.setTextColor(ContextCompat.getColor(binding.root.context, textColor))

            binding.transferOptionsList.addTransferRequestOptions(transfer)

            // The callback receives the transferId, not the requestId, together with the trip
            // layout whose transition name comes from setSharedItem.
            binding.root.setOnClickListener { onTransferClick(transfer.transferId, binding.tripLayout.root) }

            // Clears the anchor's overlay from the previous bind before calculateBadge possibly
            // attaches a new badge for this request.
            badgeAnchor.overlay.clear()
            calculateBadge()
        }

        /**
         * Uses the requestId stored by the last bind. It attaches nothing before any bind or when
         * the count is 0. The offsets of 36dp and 16dp are converted to pixels for the current
         * context.
         */
        fun calculateBadge() {
            requestId?.apply {
                val badgeCount = getActiveBadgesNumber(this)
                if (badgeCount == 0) return
                UiUtils.attachBadgeOnView(
                    context = binding.root.context,
                    view = badgeAnchor
                ) {
                    it.number = badgeCount
                    it.horizontalOffset = ResolutionHelper.transformDpToPx(36, binding.root.context)
                    it.verticalOffset = ResolutionHelper.transformDpToPx(16, binding.root.context)
                }
            }
        }


        fun setSharedItem(position: Int){
            with(binding){
                // Gives each row a distinct name, for example "shared_item_4", so a shared-element
                // transition can find exactly one matching view.
                tripLayout.root.transitionName = "shared_item_$position"
            }
        }
    }

    companion object {
        /**
         * Items are matched by transferId, and contents are compared with equals, so any changed
         * field rebinds the row.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<ClientTransferModel>() {
            override fun areItemsTheSame(
                oldItem: ClientTransferModel,
                newItem: ClientTransferModel
            ): Boolean =
                oldItem.transferId == newItem.transferId

            override fun areContentsTheSame(
                oldItem: ClientTransferModel,
                newItem: ClientTransferModel
            ): Boolean =
                oldItem == newItem
        }
    }
}
