/*
 * Keeps only registered cells from the given list and stores them in the constructor's sensor data
 * object, mutating that same object and returning it.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.system.telephony.CellInformation

internal class SendLastKnownLocationCellFilter(private val sensorData: SensorDataDto) :
    (List<CellInformation>) -> SensorDataDto {
    override fun invoke(cellInfos: List<CellInformation>): SensorDataDto {
        return sensorData.apply {
            cellInfo = cellInfos.filter { cell -> cell.isRegistered }
        }
    }
}
