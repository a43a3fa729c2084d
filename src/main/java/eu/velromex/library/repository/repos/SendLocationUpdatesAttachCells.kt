/*
 * Wraps one SensorDataDto as a function that keeps only registered cells and stores them on that
 * object.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.system.telephony.CellInformation

/**
 * Attach current cells status to SensorData
 */
class SendLocationUpdatesAttachCells(private val sensorData: SensorDataDto) : (List<CellInformation>) -> SensorDataDto {
    override fun invoke(cellInfos: List<CellInformation>): SensorDataDto {
        // apply mutates and returns the captured instance, so each call overwrites its cellInfo.
        return sensorData.apply {
                cellInfo = cellInfos
                .filter { it.isRegistered }
        }
    }
}
