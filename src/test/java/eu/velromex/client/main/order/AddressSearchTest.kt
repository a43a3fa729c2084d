/*
 * Robolectric tests of the multi-address search dialog opened from the order start screen.
 * DeviceGeocoder replaces the device geocoder, so every map point reads as the same street.
 * Helpers from OrderScreen log in at the map, open the search and fill rows, and
 * pickDestinationOnTheMap fills the second row from the map and waits for the geocoded text. After
 * save, the tests check what the main view model holds, and when a request is refused they check
 * which dialog is shown.
 */
package eu.velromex.client.main.order

import android.view.View
import android.widget.EditText
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.R
import eu.velromex.client.main.order.OrderScreen.loggedInAtTheMap
import eu.velromex.client.main.order.OrderScreen.openSearch
import eu.velromex.client.main.order.OrderScreen.pick
import eu.velromex.client.main.order.OrderScreen.row
import eu.velromex.client.main.order.address.PickMapAddressFragment
import eu.velromex.client.main.order.address.multiaddress.SearchMultiAddressFragment
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.library.repository.model.order.AddressType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The multi-stop search with a stop and a destination picked on the map, also after a stop is removed; the refusals of an empty search and a too close destination. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class AddressSearchTest {

    /** The destination, the second row, picked on the map, which opens at the device's location. */
    private fun AppHost.pickDestinationOnTheMap(search: SearchMultiAddressFragment) {
        search.binding.selectOnMapTv.performClick()
        val map = waitForDialog<PickMapAddressFragment>()
        val ok = map.requireView().findViewById<View>(R.id.okBtn)
        // The wait's result is asserted, so a map that never enables OK fails here and not later
        // at the row check.
        assertTrue(waitFor { ok.isEnabled })
        ok.performClick()
        // The text comes from DeviceGeocoder, which answers every point with this street and
        // number.
        assertTrue(waitFor { search.row(1).findViewById<EditText>(R.id.addressEditText).text.startsWith("Strada Lipscani 10") })
    }

    @Test
    fun destinationWithAStopAndOneOnTheMap() {
        val (host, start) = loggedInAtTheMap()
        val search = host.openSearch(start)
        host.pickDestinationOnTheMap(search)
        // The list gets 600 ms to settle after the map dialog closes, before the add button is
        // tapped.
        host.run(600)
        // A stop goes in before the destination
        search.row(1).findViewById<View>(R.id.btnAdd).performClick()
        // btnAdd on the destination row inserts a stop before it, so the list grows from 2 to 3
        // rows and the new stop becomes row 1.
        assertTrue(host.waitFor { search.binding.addressesList.childCount == 3 })
        // Fills row 1 from a search for "Ateneul".
        host.pick(search, 1, "Ateneul")
        search.binding.saveButton.performClick()

        val main = start.viewModel.mainViewModel
        // A non-null driverNearby shows the saved route reached the order screen. In the
        // empty-search test it stays null.
        assertTrue(host.waitFor { start.viewModel.driverNearby.value != null })
        assertEquals(listOf(AddressType.STOP1), main.stopsAddresses.value!!.map { it.addressType })
        assertEquals("Ateneul Român", main.stopsAddresses.value!![0].establishment)
        // The destination's latitude must equal OrderScreen.LAT within 1e-4, the point the map
        // opened at.
        assertEquals(OrderScreen.LAT, main.destinationAddress.value!!.lat, 1e-4)

        // The destination at the pickup: the stand-in refuses the request
        start.binding.requestBottomSheet.findViewById<View>(R.id.orderTaxiBtn).performClick()
        val refused = host.waitForDialog<InfoDialogFragment>()
        // texts collects the dialog's strings, and one of them must equal the too-close message.
        assertTrue(texts(refused.view).contains(host.app.getString(R.string.destination_too_close)))
    }

    @Test
    fun aStopRemovedWhileTheDestinationHasTheFocus() {
        val (host, start) = loggedInAtTheMap()
        val search = host.openSearch(start)
        // After this add, the rows are pickup, stop and destination.
        search.row(1).findViewById<View>(R.id.btnAdd).performClick()
        assertTrue(host.waitFor { search.binding.addressesList.childCount == 3 })
        host.run(600)
        // The destination row takes focus, then the stop above it is removed. The map pick must
        // still reach the destination, which is now row 1.
        search.row(2).findViewById<EditText>(R.id.addressEditText).requestFocus()
        host.run(600)
        search.row(1).findViewById<View>(R.id.btnRemove).performClick()
        assertTrue(host.waitFor { search.binding.addressesList.childCount == 2 })
        host.run(600)
        // The destination is now the second row
        host.pickDestinationOnTheMap(search)
    }

    @Test
    fun emptySearchIsRefused() {
        val (host, start) = loggedInAtTheMap()
        // Save with no destination is refused, so no route is looked up and driverNearby stays
        // null.
        host.openSearch(start).binding.saveButton.performClick()
        val dialog = host.waitForDialog<InfoDialogFragment>()
        assertTrue(texts(dialog.view).contains(host.app.getString(R.string.set_destination_toast)))
        assertTrue(start.viewModel.driverNearby.value == null)
        // Its OK opens the search again
        dialog.requireView().findViewById<View>(R.id.okBtn).performClick()
        // waitForDialog fails if the search does not reopen after OK.
        host.waitForDialog<SearchMultiAddressFragment>()
    }
}
