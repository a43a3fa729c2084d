/*
 * Names the one chat event the client recognises, with its wire string and Gson name.
 */
package eu.velromex.library.repository.model.events

import com.google.gson.annotations.SerializedName

enum class ClientChatEventType(
  override val rawEvent: String
) : ClientEventType {
  @SerializedName(value = "newChatMessage") NEW_CHAT_MESSAGE(rawEvent = "newChatMessage")
}
