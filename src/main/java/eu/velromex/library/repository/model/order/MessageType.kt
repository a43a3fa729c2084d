/*
 * Message severities; Gson matches each SerializedName string exactly, not the constant name.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class MessageType {
    @SerializedName("info")
    Info,

    @SerializedName("warn")
    Warn,

    @SerializedName("Error")
    Error;
}
