/*
 * Holds the sensor payload sent under the uploadSensorData name and turns it into an Android
 * Location. The data class carries GPS, speed, accelerometer, CPU temperature and cell samples
 * plus accuracy, heading and match values. The extension reads only the first GPS and speed
 * entries and puts zero in place of missing numbers.
 */
package eu.velromex.library.network.dto.keepalive

import android.location.Location
import android.os.Build
import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.system.telephony.CellInformation

data class SensorDataDto(
    var gps: ArrayList<GpsDto>? = null,
    var speed: ArrayList<SpeedDto>? = null,
    var accuracy: Float? = null,
    var speedAccuracy: Float? = null,
    var heading: Float? = null,
    var acc: ArrayList<AccelerometerDto>? = null,
    var cpuTemp: ArrayList<CpuTempDto>? = null,
    var userId: Long? = null,
    var driverId: Long? = null,
    var forceLocationInDb: Boolean? = null,
    var cellInfo: List<CellInformation>? = null,
    var isRawData: Boolean = true,
    var isRooted: Boolean? = null,
    var isGpsEnabled: Boolean? = null,
    var matchDistance: Float? = null,
    var matchHeading: Float? = null,
    var provider: String = "",
    var pickupEta: Double? = null
) : BaseDto("uploadSensorData")

// Builds a Location from the first GPS fix and speed sample; the matched heading wins over the raw one
fun SensorDataDto.toNearestLocation(provider: String) =
    Location(provider).apply {
        /**
         * With no GPS entries, latitude and longitude keep the Location defaults; a first fix with
         * a null lat or lon throws.
         */
        gps?.firstOrNull()?.let {
            latitude = it.lat!!
            longitude = it.lon!!
        }
        /**
         * Location.time is epoch milliseconds, so ts is taken as seconds: for example, ts 1700
         * gives 1700000.
         */
        time = ts * 1000L
        bearing = matchHeading ?: heading ?: 0F
        speed = this@toNearestLocation.speed?.firstOrNull()?.value ?: 0F
        /**
         * Speed accuracy is set only on SDK versions above O; on O and lower it is left unset.
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) speedAccuracyMetersPerSecond = speedAccuracy ?: 0F
        accuracy = this@toNearestLocation.accuracy ?: 0F
    }
