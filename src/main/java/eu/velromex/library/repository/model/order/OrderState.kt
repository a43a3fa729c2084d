/*
 * Maps integer order-state codes to named states. Gson matches each code through its
 * SerializedName string.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

enum class OrderState(val value: Int) {

    @SerializedName("-1")
    Unknown(-1),

    @SerializedName("0")
    Idle(0),

    @SerializedName("1")
    WaitingDrivers(1),

    @SerializedName("2")
    DriversAnnounced(2),

    @SerializedName("3")
    Timeout(3),

    @SerializedName("4")
    OnWayToClient(4),

    @SerializedName("5")
    ArrivedAtPickup(5),

    @SerializedName("6")
    ClientOnBoard(6),

    @SerializedName("7")
    Canceled(7),

    @SerializedName("8")
    Destination(8),

    @SerializedName("9")
    Payment(9),

    ;

    companion object {

        /**
         * A null code returns null. A code that matches no entry, such as 12, returns Unknown
         * instead of null.
         */
        fun from(value: Int?): OrderState? {
            if (value == null) return null
            return entries.find { it.value == value } ?: Unknown
        }
    }
}
