/*
 * Lists the order events the client handles. toClientOrderEvent matches their rawEvent strings to
 * FareUpdate and NextOrderStart.
 */
package eu.velromex.library.repository.model.events

import com.google.gson.annotations.SerializedName

enum class ClientOrderEventType(
  override val rawEvent: String
) : ClientEventType {
  @SerializedName(value = "nextOrderStart") NEXT_ORDER_START(rawEvent = "nextOrderStart"),
  @SerializedName(value = "fareUpdate") FARE_UPDATE(rawEvent = "fareUpdate"),
}
