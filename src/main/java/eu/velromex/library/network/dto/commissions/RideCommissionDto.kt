/*
 * Holds one commission rule; Gson reads the JSON key due_date into the dueType field.
 */
package eu.velromex.library.network.dto.commissions

import com.google.gson.annotations.SerializedName

data class RideCommissionDto(
    @SerializedName("due_date") val dueType: String,
    val method: String,
    val type: String,
    val value: Double,
)
