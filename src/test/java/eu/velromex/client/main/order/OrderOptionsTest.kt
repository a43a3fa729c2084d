/*
 * Robolectric test that picks a route, opens the order options from the pickup bubble, ticks two
 * options and writes a note. It then opens the options again to check the ticks and the note were
 * kept. Finally it requests a taxi and reads the view model's lastOrderRequest to check the
 * request carries both.
 */
package eu.velromex.client.main.order

import android.widget.Checkable
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.R
import eu.velromex.client.main.order.OrderScreen.chooseRoute
import eu.velromex.client.main.order.OrderScreen.loggedInAtTheMap
import eu.velromex.client.main.order.OrderScreen.requestTaxi
import eu.velromex.client.main.order.OrderScreen.visibleDialogs
import eu.velromex.client.main.order.options.OrderOptionsFragment
import eu.velromex.library.repository.model.order.OrderOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Options and notes from the pickup bubble go with the taxi request, and show ticked when opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class OrderOptionsTest {

    @Test
    fun optionsAndNotesGoWithTheRequest() {
        val (host, start) = loggedInAtTheMap()
        host.chooseRoute(start, "Gara de Nord")
        start.binding.pickupBubbleLayout.performClick()
        host.waitForDialog<OrderOptionsFragment>().binding.apply {
            optionPet.performClick()
            optionLuggage.performClick()
            moreOrderDetails.setText("Two suitcases")
            saveBtn.performClick()
        }
        // The wait ensures the first dialog is gone, so the next bubble tap opens a fresh one that
        // must show the saved state.
        assertTrue(host.waitFor { host.visibleDialogs().none { it is OrderOptionsFragment } })

        start.binding.pickupBubbleLayout.performClick()
        host.waitForDialog<OrderOptionsFragment>().apply {
            // The four option views are read in this fixed order, so the expected list reads pet,
            // AC, luggage, vignette.
            val ticks = binding.run { listOf(optionPet, optionAc, optionLuggage, optionVignette) }.map { (it as Checkable).isChecked }
            assertEquals(listOf(true, false, true, false), ticks)
            assertEquals("Two suitcases", binding.moreOrderDetails.text.toString())
            // The dialog is closed with dismiss, not save, so the request below carries what the
            // first save stored.
            dismiss()
        }
        host.requestTaxi(start)
        val request = start.viewModel.lastOrderRequest!!
        // The options are compared as an ordered list, pet then luggage, so the same options in a
        // different order would fail.
        assertEquals(listOf(OrderOption.Pet, OrderOption.Luggage), request.options!!.toList())
        assertEquals("Two suitcases", request.notes)
    }
}
