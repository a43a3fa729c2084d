/*
 * Turns integer order-state codes into enum constants, with null or unknown codes becoming
 * NO_ORDER, and can report ARRIVED as CLIENT_BOARDING while an onboard confirmation is pending.
 */
package eu.velromex.library.repository.model.order

enum class OrderStates(val value: Int) {

    NO_ORDER(0),
    INCOMING(1), DRIVER_BID(2), CONFIRMED(3),
    ON_MY_WAY(4), ARRIVED(5), CLIENT_BOARDING(11), ON_TRIP(6),
    CANCELED(7), DESTINATION(8), PAYMENT(9), STANDBY_FOR_CLIENT(10);


    companion object {
        fun from(value: Int?): OrderStates {
            return entries.firstOrNull { it.value == value } ?: NO_ORDER
        }

        fun from(value: Int?, pendingOnboardConfirmation: Boolean): OrderStates {
            return when (val state = entries.firstOrNull { it.value == value } ?: NO_ORDER) {
                // Only ARRIVED is refined: code 5 with the flag set gives CLIENT_BOARDING, and
                // code 11 gives it whatever the flag.
                ARRIVED -> if (pendingOnboardConfirmation) CLIENT_BOARDING else ARRIVED
                else -> state
            }
        }
    }

}

/**
 * The states left out are NO_ORDER, INCOMING, CANCELED and PAYMENT.
 */
fun OrderStates.isResumable(): Boolean = listOf(
        OrderStates.DRIVER_BID, OrderStates.CONFIRMED, OrderStates.ON_MY_WAY,
        OrderStates.ARRIVED, OrderStates.CLIENT_BOARDING, OrderStates.ON_TRIP, OrderStates.DESTINATION, OrderStates.STANDBY_FOR_CLIENT
).contains(this)
