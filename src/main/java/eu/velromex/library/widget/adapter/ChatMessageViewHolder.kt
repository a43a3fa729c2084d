/*
 * A common bind contract, so the chat adapter can rebind either row type through one type.
 */
package eu.velromex.library.widget.adapter

import eu.velromex.library.repository.model.chat.ChatMessage

internal interface ChatMessageViewHolder {
    fun bind(item: ChatMessage)
}
