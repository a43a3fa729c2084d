/*
 * Driver status message parsed with Gson: active flag, driver id, an FsmState transition, device
 * flags and an optional ban reason.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

data class FsmData(
    val active: Boolean,
    val driverId: Long,
    val state: FsmState,
    val suspendUntil: Int?,
    @SerializedName("reason")
    private val _banReason: String?,
    val hasMockLocation: Boolean = false,
    val isRooted: Boolean = false,
    val driverType: OrderDriverType?
) : PendingMessage() {
    /**
     * Reads the raw JSON "reason" string on each access and converts it through
     * BanReason.fromString.
     */
    val banReason: BanReason get() = BanReason.fromString(_banReason)
}
