/*
 * Bundles one Coordinates value with a list of CellInformation; both are var, so they can be
 * reassigned after construction.
 */
package eu.velromex.library.network.dto.advertise

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.system.telephony.CellInformation
import eu.velromex.library.system.telephony.Coordinates

data class PositionUpdateDto(
    var coordinates: Coordinates,
    var cellInfo: List<CellInformation>
) : BaseDto("positionUpdate")
