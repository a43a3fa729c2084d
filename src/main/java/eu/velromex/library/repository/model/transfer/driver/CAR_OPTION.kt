/*
 * Lists car options; Gson maps the JSON string WIFI to WIFI.
 */
package eu.velromex.library.repository.model.transfer.driver

import com.google.gson.annotations.SerializedName

enum class CAR_OPTION {
    @SerializedName("WIFI")
    WIFI
}
