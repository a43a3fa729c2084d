/*
 * Converts each accepted Location into the SensorDataDto sent upstream, and stores it as the last
 * known location.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import android.location.LocationManager
import android.os.Build
import eu.velromex.library.network.dto.keepalive.GpsDto
import eu.velromex.library.network.dto.keepalive.SensorDataDto
import eu.velromex.library.network.dto.keepalive.SpeedDto
import eu.velromex.library.system.rootinspector.RootInspectorService
import eu.velromex.library.utils.SystemUtils

class SendLocationUpdatesToSensorData(private val userId: Long) : (Location) -> SensorDataDto {

    override fun invoke(location: Location): SensorDataDto {
        // That stored fix becomes the baseline that SendLocationUpdatesLocationCheck compares the
        // next location against.
        DriverOrderRepositoryImplementation.lastKnownLocation = location

        // Speed goes from m/s to km/h, so 10 m/s becomes 36. Speed accuracy is 0 below Android O,
        // a null provider becomes an empty string, and a pickupEta of zero or less is sent as
        // null.
        return SensorDataDto(
                gps = arrayListOf(GpsDto(location.latitude, location.longitude, SystemUtils.isMockLocation(location))),
                speed = arrayListOf(SpeedDto(location.speed * 3.6f)),
                accuracy = location.accuracy,
                speedAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.speedAccuracyMetersPerSecond else 0f,
                heading = location.bearing,
                isRooted = RootInspectorService.isRooted,
                userId = userId,
                provider = location.provider ?: "",
                pickupEta = if (DriverOrderRepositoryImplementation.pickupEta > 0) DriverOrderRepositoryImplementation.pickupEta else null
        )
    }
}
