/*
 * Cancellation causes as Gson names them; WonByOtherDriver is read and written as
 * "request_handled".
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class OrderCanceledReason {
    @SerializedName("cancel_by_client")
    CancelByClient,

    @SerializedName("timeout_request")
    TimeoutRequest,

    @SerializedName("request_handled")
    WonByOtherDriver
}
