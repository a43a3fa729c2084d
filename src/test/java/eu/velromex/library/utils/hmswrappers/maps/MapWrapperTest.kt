/*
 * Exercises the map wrapper layer with both GMS and HMS listed in ChoiceSdk. It checks coordinate
 * conversions in both directions, that bounds come from the HMS builder, and that the wrapped map,
 * markers and polylines keep what is set on them. hmsMap builds a Huawei MapView, wraps the map
 * delivered to its async callback, and idles the main looper so that callback runs. The
 * MapFragment test checks that work queued before the map is ready and work added afterwards both
 * receive the same map. The last test checks route geometry decoding and a directions reply that
 * has no route.
 */
package eu.velromex.library.utils.hmswrappers.maps

import android.app.Application
import android.graphics.Color
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.huawei.hms.maps.HuaweiMapOptions
import com.mapbox.api.directions.v5.models.DirectionsResponse

import eu.velromex.library.repository.model.order.getBestRoutePoints
import eu.velromex.library.utils.hmswrappers.core.ChoiceSdk
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.maps.common.CameraPosition
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.MapFragment
import eu.velromex.library.utils.hmswrappers.maps.common.options.MarkerOptions
import eu.velromex.library.utils.hmswrappers.maps.common.shape.PolylineOptions
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsLatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsMap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapWrapperTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so ChoiceSdk's setup is in place before any wrapper is built.
     */
    @Before
    fun init() = ChoiceSdk.init(context, listOf(MobileService.GMS, MobileService.HMS))

    private fun hmsMap(): Map {
        var map: Map? = null
        // The map arrives through a callback that only the idle below runs. Without that idle, map
        // stays null and the !! throws.
        com.huawei.hms.maps.MapView(context, HuaweiMapOptions()).getMapAsync { map = Map.toChoiceMap(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    @Test
    fun pointsKeepTheirCoordinatesThroughEitherService() {
        val point = LatLng(44.4268, 26.1025)
        // Both round trips must give an equal LatLng, so neither conversion may alter the
        // coordinates.
        assertEquals(point, LatLng.toChoiceLatLng(LatLng.toGmsLatLng(point)))
        assertEquals(point, LatLng.toChoiceLatLng(LatLng.toHmsLatLng(point)))
    }

    @Test
    fun boundsComeFromTheFirstAvailableService() {
        // Play services are missing on this host, so the HMS builder is picked after GMS.
        val bounds = LatLngBounds.builder.include(LatLng(44.5, 26.0)).include(LatLng(44.0, 26.5)).build()
        // The builder spans the included points whatever their order: the lowest latitude and
        // longitude give the south-west corner (44.0, 26.0), and the highest give the north-east
        // corner (44.5, 26.5).
        assertTrue(bounds is HmsLatLngBounds)
        assertEquals(LatLng(44.0, 26.0), bounds.southwest)
        assertEquals(LatLng(44.5, 26.5), bounds.northeast)
        assertTrue(bounds.contains(LatLng(44.2, 26.2)))
        // 45.0 lies north of 44.5, so the point is outside even though its longitude is within
        // range.
        assertFalse(bounds.contains(LatLng(45.0, 26.2)))
    }

    @Test
    fun mapAppliesCameraUpdatesMarkersAndLines() {
        val map = hmsMap()
        val target = LatLng(44.43, 26.1)
        // Only target, zoom and bearing are set. The expected position has 0 as its third value.
        map.moveCamera(CameraUpdateFactory.Provider.get().newCameraPosition(CameraPosition.Builder().setTarget(target).setZoom(15f).setBearing(30f).build()))
        assertEquals(CameraPosition(target, 15f, 0f, 30f), map.cameraPosition)
        // zoomBy is relative: 15 + 1.5 = 16.5.
        map.moveCamera(CameraUpdateFactory.get().zoomBy(1.5f))
        assertEquals(16.5f, map.cameraPosition.zoom)

        // addMarker can return null, hence the !!.
        val marker = map.addMarker(MarkerOptions.create().position(target).rotation(90f).title("driver"))!!
        assertEquals(target, marker.position)
        assertEquals(90f, marker.rotation)
        assertEquals("driver", marker.title)
        // Setting position on the wrapper must move the marker, and reading it back must give the
        // new value unchanged.
        marker.position = LatLng(44.44, 26.11)
        assertEquals(LatLng(44.44, 26.11), marker.position)

        val route = listOf(target, LatLng(44.44, 26.12))
        // The points must come back equal to the list that was added, in the same order.
        val line = map.addPolyline(PolylineOptions().addAll(route).width(3).color(Color.RED))
        assertEquals(route, line.points)
        assertEquals(Color.RED, line.color)
    }

    @Test
    fun mapFragmentHandsItsMapToWorkQueuedBeforeAndAfterReady() {
        // setup() drives the activity all the way to resumed, so the fragment can be added with
        // commitNow.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MapFragment()
        var queued: Map? = null
        // This is queued before the fragment is even attached, so it can only run once a map
        // exists.
        fragment.doWhenMapReady { queued = it }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // commitNow attaches the fragment, but the map only becomes ready when the main looper
        // runs the async callback, as the false-then-true checks show.
        assertFalse(fragment.isMapReady())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isMapReady())
        assertTrue(queued is HmsMap)
        var later: Map? = null
        fragment.doWhenMapReady { later = it }
        // A callback added after readiness must receive the very same map instance, not a new
        // wrapper.
        assertSame(queued, later)
    }

    @Test
    fun routeGeometryDecodesAtPrecisionSix() {
        // polyline6 of (38.5, -120.2), (40.7, -120.95), (43.252, -126.453)
        val points = "_izlhA~rlgdF_{geC~ywl@_kwzCn`{nI".getBestRoutePoints()
        assertEquals(listOf(LatLng(38.5, -120.2), LatLng(40.7, -120.95), LatLng(43.252, -126.453)), points)
        // A directions reply without a route gives no points rather than a throw
        assertNull(DirectionsResponse.fromJson("""{"code":"NoRoute","routes":[],"waypoints":[]}""").getBestRoutePoints())
    }
}
