/*
 * Severity of a balance warning, which Gson reads and writes as lowercase names.
 */
package eu.velromex.library.repository.model.balance

import com.google.gson.annotations.SerializedName

enum class BalanceWarningLevel {
    @SerializedName("info")
    INFO,
    @SerializedName("warning")
    WARNING,
    @SerializedName("error")
    ERROR
}
