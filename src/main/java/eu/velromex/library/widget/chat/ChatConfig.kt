/*
 * Holds the chat receiver's name and a description string paired with an optional Int.
 */
package eu.velromex.library.widget.chat

data class ChatConfig(var receiverName: String, var description: Pair<String, Int?>)
