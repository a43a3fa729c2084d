/*
 * If a mock location is active, copies its latitude and longitude onto the incoming Location, then
 * returns that same object, mutated.
 */
package eu.velromex.library.repository.repos

import android.location.Location

internal object SendLocationUpdatesMockMapper : (Location) -> Location {
    override fun invoke(location: Location): Location {
        DriverOrderRepositoryImplementation.activeMockLocation?.let { mockLocation ->
            location.apply {
                latitude = mockLocation.latitude
                longitude = mockLocation.longitude
            }
        }

        return location
    }
}
