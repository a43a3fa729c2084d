/*
 * Lists the states a transfer can be in, and Gson reads and writes each one by its annotated name.
 */
package eu.velromex.library.network.dto.transfer

import com.google.gson.annotations.SerializedName

enum class TransferStatus {
    @SerializedName("CREATED")
    CREATED,

    @SerializedName("CONFIRMED")
    CONFIRMED,

    /**
     * The wire name INPROGRESS has no underscore, so only this annotation links it to IN_PROGRESS.
     */
    @SerializedName("INPROGRESS")
    IN_PROGRESS,

    @SerializedName("CANCELED")
    CANCELED,

    @SerializedName("TIMEOUT")
    TIMEOUT,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("LOST")
    LOST
}
