/*
 * Order extras, each with a lowercase wire name that Gson reads and writes through SerializedName.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class OrderOption(val value: String) {
    @SerializedName("pet") Pet("pet"),
    @SerializedName("ac") Ac("ac"),
    @SerializedName("luggage") Luggage("luggage"),
    @SerializedName("vignette") Vignette("vignette")
}
