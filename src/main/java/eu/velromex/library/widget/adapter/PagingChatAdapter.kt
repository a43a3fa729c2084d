/*
 * Pages chat messages into a list. A message whose sender id equals the user id given at
 * construction gets a sent row, and every other message gets a received row. The adapter keeps the
 * RecyclerView it is attached to, and scrollToEnd and rebindItem use it, so calling either before
 * attachment throws on the lateinit field. rebindItem looks a message up by id in the current
 * snapshot and rebinds its visible row in place. Diffing treats items with the same id as the same
 * message and compares their contents by equality.
 */
package eu.velromex.library.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.library.databinding.ChatReceivedItemBinding
import eu.velromex.library.databinding.ChatSentItemBinding
import eu.velromex.library.repository.model.chat.ChatMessage

/**
 * The type of a paged Adapter.
 */
class PagingChatAdapter(
    private val receiverImageResId: Int,
    private val senderImageResId: Int,
    private val userId: Long
) : PagingDataAdapter<ChatMessage, RecyclerView.ViewHolder>(COMPARATOR) {

    private lateinit var mRecyclerView: RecyclerView

    override fun getItemViewType(position: Int): Int {
        // A placeholder (null item) never matches the user id, so it is typed as received.
        return if (getItem(position)?.senderId == userId) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SENT) {
            val binding = ChatSentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ChatMessageSentViewHolder(binding, senderImageResId)
        } else {
            val binding = ChatReceivedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ChatMessageReceivedViewHolder(binding, receiverImageResId)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Placeholders stay unbound. The cast is chosen from the view type at the same position,
        // so it matches the holder that onCreateViewHolder created for that type.
        getItem(position)?.let { item ->
            if (getItemViewType(position) == VIEW_TYPE_SENT) {
                (holder as ChatMessageSentViewHolder).bind(item)
            } else {
                (holder as ChatMessageReceivedViewHolder).bind(item)
            }
        }
        // Accesses the next item; failures past the end are ignored
        runCatching { getItem(position + 1) }
    }

    fun scrollToEnd() {
        // Moves the list down by a fixed 1000 pixels rather than to a position. scrollBy stops at
        // the end of the content.
        mRecyclerView.scrollBy(0, 1000)
    }

    fun rebindItem(messageId: Int, chatMessage: ChatMessage) {
        // This is a linear search over the loaded items only, and it gives -1 when the message is
        // not loaded.
        val messagePosition = snapshot().items.indexOfFirst { it.id == messageId }
        if (messagePosition != -1) {
            // Only rows that are laid out have a holder. An off-screen message is bound from its
            // paged item later, not from chatMessage.
            mRecyclerView.findViewHolderForAdapterPosition(messagePosition)?.let { holder ->
                (holder as ChatMessageViewHolder).bind(chatMessage)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_SENT = 0
        private const val VIEW_TYPE_RECEIVED = 1

        private val COMPARATOR = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ChatMessage,
                newItem: ChatMessage,
            ): Boolean =
                oldItem == newItem
        }
    }
}
