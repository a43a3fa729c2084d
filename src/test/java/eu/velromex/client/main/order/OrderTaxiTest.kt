package eu.velromex.client.main.order

import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.order.OrderScreen.chooseRoute
import eu.velromex.client.main.order.OrderScreen.loggedInAtTheMap
import eu.velromex.client.main.order.OrderScreen.requestTaxi
import eu.velromex.client.main.order.trip.OrderTripFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J8: from the map with the pickup at the device, a destination, estimates, a request, a bid accepted, the trip. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class OrderTaxiTest {

    @Test
    fun ordersATaxiAndAcceptsADriverBid() {
        val (host, start) = loggedInAtTheMap()
        assertEquals("Strada Lipscani 10, Bucuresti", start.binding.pickupAddrTv.text.toString())
        host.chooseRoute(start, "Gara de Nord")

        val vm = start.viewModel
        val sheet = start.binding.requestBottomSheet
        val taxi = texts(sheet.findViewById(R.id.taxiPreOrderItem))
        val estimates = vm.driverNearby.value!!.estimates!!
        assertTrue(taxi.toString(), taxi.contains("LEI %.2f - LEI %.2f".format(estimates.min.cost, estimates.max.cost)))
        // The route from the stand-in is drawn from the pickup to the destination
        assertTrue(host.waitFor { start.lastRoutePolylineDrawn != null })
        assertEquals(44.4469, start.lastRoutePolylineDrawn!!.latLngs.last().latitude, 1e-4)

        val bid = host.requestTaxi(start)
        val driver = vm.driversBids.value!!.first!![0].driver
        assertTrue(texts(bid).contains(driver.firstName + " " + driver.lastName))
        bid.findViewById<android.view.View>(R.id.acceptDriverButton).performClick()
        host.waitForScreen<OrderTripFragment>()
    }
}
