/*
 * Four mutable statistics under the action "sessionStats"; each defaults to null, so any field
 * never set stays null.
 */
package eu.velromex.library.network.dto.session

import eu.velromex.library.network.dto.BaseDto

data class ProSessionStatsReceiveDto(
		var equinoxTripCount: Int? = null,
		var equinoxTotalAmount: Float? = null,
		var velromexTripCount: Int? = null,
		var velromexTotalAmount: Float? = null
) : BaseDto(action = "sessionStats")
