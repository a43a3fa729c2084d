/*
 * Pending message giving an on/off status for the heat zone with the matching id.
 */
package eu.velromex.library.repository.model.order

data class HeatZoneStatus(
    val heatZoneId: Int,
    val status: Boolean
) : PendingMessage()
