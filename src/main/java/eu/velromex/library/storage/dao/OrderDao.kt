/*
 * Gson-mapped order summary whose SerializedName keys match the property names, so absent JSON
 * fields stay null.
 */
package eu.velromex.library.storage.dao

import com.google.gson.annotations.SerializedName

data class OrderDao(
    @SerializedName("orderId") val orderId: Int? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("clientName") val clientName: String? = null
)
