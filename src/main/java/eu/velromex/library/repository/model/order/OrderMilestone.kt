/*
 * Names the pickup, stop and destination points of an order by lowercase keys.
 */
package eu.velromex.library.repository.model.order

enum class OrderMilestone(val value: String) {
    Pickup("pickup"),
    Stop("stop"),
    Destination("destination");

    override fun toString(): String = value

    companion object {
        /**
         * Matching is case-sensitive; null or unknown input returns null.
         */
        fun fromString(string: String?) = OrderMilestone.values().firstOrNull { it.value == string }
    }
}
