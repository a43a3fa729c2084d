/*
 * Runs a whole taxi order on the order screen for a freshly registered client. The pickup comes
 * from the device location and the name the DeviceGeocoder shadow gives it; the destination comes
 * through the search. The test then checks each category's price range and the drawn route, and
 * ends with a request and an accepted bid. Steps come from OrderScreen's helpers, and what the
 * screen shows is compared against the view model's data.
 */
package eu.velromex.client.main.order

import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.order.OrderScreen.chooseRoute
import eu.velromex.client.main.order.OrderScreen.loggedInAtTheMap
import eu.velromex.client.main.order.OrderScreen.requestTaxi
import eu.velromex.client.main.order.trip.OrderTripFragment
import eu.velromex.client.utils.getNewPriceEstimateSpanned
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the map with the pickup at the device, a destination, estimates, a request, a bid accepted, the trip. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class OrderTaxiTest {

    @Test
    fun ordersATaxiAndAcceptsADriverBid() {
        val (host, start) = loggedInAtTheMap()
        // The pickup label shows the name the geocoder shadow returns for the device position.
        assertEquals("Strada Lipscani 10, Bucuresti", start.binding.pickupAddrTv.text.toString())
        host.chooseRoute(start, "Gara de Nord")

        val vm = start.viewModel
        val sheet = start.binding.requestBottomSheet
        // Each category shows its own price range
        val nearby = vm.driverNearby.value!!
        val categories = listOf(R.id.taxiPreOrderItem to nearby.estimates, R.id.rideComfortPreOrderItem to nearby.rideSharing?.estimates,
            R.id.ridePremiumPreOrderItem to nearby.rideSharingPremium?.estimates)
        // For each category, the expected text is built from its min and max with the same helper
        // and must be among the item's texts. A null rideSharing or rideSharingPremium fails at
        // the !!.
        for ((item, estimates) in categories) {
            val range = getNewPriceEstimateSpanned(estimates!!.min, estimates.max).toString()
            assertTrue(range, texts(sheet.findViewById(item)).contains(range))
        }
        // The route from the stand-in is drawn from the pickup to the destination
        val routes = start.binding.mapOverlayView.routes
        // Routes are drawn after the estimates arrive, so the test waits until the overlay has
        // any.
        assertTrue(host.waitFor { routes.isNotEmpty() })
        // The last point of the last route must lie at the destination's latitude, to within 1e-4.
        assertEquals(44.4469, routes.last().latLngs.last().latitude, 1e-4)

        val bid = host.requestTaxi(start)
        // The shown item belongs to the first bid of the first list in driversBids.
        val driver = vm.driversBids.value!!.first!![0].driver
        assertTrue(texts(bid).contains(driver.firstName + " " + driver.lastName))
        bid.findViewById<android.view.View>(R.id.acceptDriverButton).performClick()
        host.waitForScreen<OrderTripFragment>()
    }
}
