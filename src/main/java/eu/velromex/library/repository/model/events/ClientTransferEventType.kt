/*
 * Lists the transfer events the client handles, each with its wire string. The SerializedName on
 * each constant lets Gson fill Transfer.eventType from the same "event" value that
 * toClientTransferEvent matches against rawEvent.
 */
package eu.velromex.library.repository.model.events

import com.google.gson.annotations.SerializedName

enum class ClientTransferEventType(
  override val rawEvent: String
) : ClientEventType {
  @SerializedName(value = "transferRequestStarted")
  REQUEST_STARTED(rawEvent = "transferRequestStarted"),

  @SerializedName(value = "transferRequestCanceled")
  REQUEST_CANCELED(rawEvent = "transferRequestCanceled"),

  @SerializedName(value = "transferTimeout") TIMEOUT(rawEvent = "transferTimeout"),
  @SerializedName(value = "preTransferTimeout") PRE_TIMEOUT(rawEvent = "preTransferTimeout"),
  @SerializedName(value = "transferBid") NEW_BID(rawEvent = "transferBid"),
  @SerializedName(value = "transferCanceledBid") CANCELED_BID(rawEvent = "transferCanceledBid"),
}
