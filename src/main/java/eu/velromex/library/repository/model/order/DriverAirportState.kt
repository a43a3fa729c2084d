/*
 * Holds a driver's mutable airport flags and a counter map; every field has a default, so a
 * no-argument construction works.
 */
package eu.velromex.library.repository.model.order

data class DriverAirportState(
    var eligible: Boolean = false,
    var subscribed: Boolean = false,
    var waitingForServerSync: Boolean = false,
    var waitingForRequestResponse: Boolean = false,
    var counter: Map<String, Int> = mapOf("" to 0),
    var inAirportProximity: Boolean = false
)
