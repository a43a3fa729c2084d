/*
 * Fills one chat row for a message from another user with its text, formatted time and the avatar
 * drawable given at construction. While the message's upload state is Uploading, the row shows a
 * loading view and is drawn at half opacity.
 */
package eu.velromex.library.widget.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.library.databinding.ChatReceivedItemBinding
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.ChatMessageUploadState
import eu.velromex.library.utils.TimeUtils

internal class ChatMessageReceivedViewHolder(
    private val binding: ChatReceivedItemBinding,
    private val receiverImageResId: Int
) : RecyclerView.ViewHolder(binding.root), ChatMessageViewHolder {

    override fun bind(item: ChatMessage) {
        binding.run {
            message.text = item.message
            timestamp.text = TimeUtils.getFormattedTime(item.dateTs)
            image.setImageDrawable(ContextCompat.getDrawable(root.context, receiverImageResId))
            messageLoading.isVisible = item.chatMessageUploadState == ChatMessageUploadState.Uploading
            // This is set on every bind, so a recycled row that last held an uploading message
            // returns to full opacity.
            root.alpha = if (item.chatMessageUploadState == ChatMessageUploadState.Uploading) 0.5f else 1.0f
        }
    }
}
