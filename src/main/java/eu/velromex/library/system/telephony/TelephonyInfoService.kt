package eu.velromex.library.system.telephony

import io.reactivex.Single

/**
 * Contract for reading the device's visible cells as one asynchronous list result.
 */
interface TelephonyInfoService {

    fun getCellInformation(): Single<List<CellInformation>>
}
