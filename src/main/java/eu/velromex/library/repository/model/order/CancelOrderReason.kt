/*
 * Lists cancellation reasons; each Gson serialized name matches the string that toString returns,
 * so JSON and text forms agree.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class CancelOrderReason {
    @SerializedName("noReason")
    NoReason,
    @SerializedName("clientNoShow")
    ClientNoShow,
    @SerializedName("driverNoShow")
    DriverNoShow;


    /**
     * Written out explicitly, so renaming a constant does not change its text.
     */
    override fun toString(): String {
        return when(this) {
            NoReason -> "noReason"
            ClientNoShow -> "clientNoShow"
            DriverNoShow -> "driverNoShow"
        }
    }
}
