/*
 * Checks that two subscriptions to LocationServiceImplementation's updates are independent. After
 * the first is disposed, a location simulated on the GPS provider must still reach the second,
 * exactly once. Both location permissions are granted and the GPS provider is enabled on
 * Robolectric's shadows before the service is built.
 */
package eu.velromex.library.system

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import eu.velromex.library.system.location.LocationServiceImplementation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device's location updates, as the order and payment screens listen to them side by side. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationServiceTest {

    @Test
    fun oneListenerStoppingLeavesTheOtherOneItsUpdates() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val service = LocationServiceImplementation(app)
        val got = mutableListOf<Location>()
        val first = service.getLocationUpdates().subscribe {}
        val second = service.getLocationUpdates().subscribe { got += it }
        // Idling the main looper after each subscribe and dispose lets anything the service posted
        // there run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        first.dispose()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 44.4268; longitude = 26.1025; accuracy = 5f; time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one is required: a duplicate delivery fails the test, and so does none, which is
        // what would happen if disposing the first subscription had stopped the shared updates.
        assertEquals(1, got.size)
        second.dispose()
    }
}
