/*
 * Pairs a set of coordinates with a list of cell information entries; both are mutable.
 */
package eu.velromex.library.repository.model.advertise

import eu.velromex.library.system.telephony.CellInformation
import eu.velromex.library.system.telephony.Coordinates

data class PositionUpdate(
    var coordinates: Coordinates,
    var cellInfo: List<CellInformation>
)
