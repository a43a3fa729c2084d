/*
 * Two list kinds that Gson reads and writes as the lowercase strings active and history.
 */
package eu.velromex.library.network.dto.transfer.client

import com.google.gson.annotations.SerializedName

enum class ClientTransfersListType {
    @SerializedName("active") ACTIVE,
    @SerializedName("history") HISTORY
}
