/*
 * Calls the formatting helpers, address checks and view classes behind ordering directly, without
 * starting the app, and compares their output with fixed expected strings and numbers. The bid
 * test drives OrderBidItem's countdown by idling the main looper for set times.
 */
package eu.velromex.client.main.order

import android.view.View
import eu.velromex.client.R
import eu.velromex.client.adapter.SuggestionAddress
import eu.velromex.client.main.order.start.DistanceTransform
import eu.velromex.client.main.order.start.DurationTransform
import eu.velromex.client.main.order.start.OrderStartFragment
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.getCostEstimateText
import eu.velromex.client.utils.getNewPriceEstimateSpanned
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.widget.OrderBidItem
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.Estimate
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The rules ordering rests on: estimate and price texts, address validity, a suggestion passed serialized, the accept timeout of a bid. */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {
    /**
     * The Robolectric application, used for string resources and for building the bid view.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun estimateAndPriceTexts() {
        // A discount shows the new price and the old one struck through; it never goes below zero
        assertEquals("LEI 10.00", getCostEstimateText(context, 10.0, 0.0).toString())
        // The second argument is taken off the first: 10 - 2 gives 8.00, shown before the old
        // 10.00.
        assertEquals("LEI 8.00 LEI 10.00", getCostEstimateText(context, 10.0, 2.0).toString())
        // 1 - 2 would be -1, so the shown price stops at 0.00.
        assertEquals("LEI 0.00 LEI 1.00", getCostEstimateText(context, 1.0, 2.0).toString())
        // A category's range, or one price when both ends are equal
        assertEquals("LEI 12.00 - LEI 18.50", getNewPriceEstimateSpanned(Estimate(14f, 2f, null), Estimate(20f, 1.5f, null)).toString())
        // 15 - 0 and 16 - 1 both give 15, so only one price is shown.
        assertEquals("LEI 15.00", getNewPriceEstimateSpanned(Estimate(15f, 0f, null), Estimate(16f, 1f, null)).toString())
        // The destination bubble: km rounded up to a tenth, whole minutes
        val fragment = OrderStartFragment()
        // 1234 m is 1.234 km, which rounds up to 1.3.
        assertEquals(1.3, DistanceTransform(fragment)(1234.0), 0.0)
        // 150 is two and a half minutes and shows as 2, so part minutes are dropped.
        assertEquals(2, DurationTransform(fragment)(150.0))
    }

    @Test
    fun addressValidity() {
        assertTrue(Address("Str. Lipscani 10, Bucuresti", "", 44.43, 26.10).isValidAddress())
        // A zero latitude makes the address invalid even when the text is set.
        assertFalse(Address("Str. Lipscani 10, Bucuresti", "", 0.0, 26.10).isValidAddress())
        assertFalse((null as Address?).isValidAddress())
        assertTrue(Address.emptyAddress().empty())
        // The two helpers treat null differently: a null address is neither valid nor empty.
        assertFalse((null as Address?).empty())
    }

    @Test
    fun aSuggestionWithItsLocationTravelsSerialized() {
        // Writes the value with Java serialization and reads it back, so each field, the LatLng
        // included, must survive the trip for the equality check.
        fun roundTrip(value: Any) = ObjectInputStream(ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(value) }
            .toByteArray().inputStream()).readObject()
        val suggestion = SuggestionAddress(LatLng(44.43, 26.10), "place-1", "Str. Lipscani 10", city = "Bucuresti")
        assertEquals(suggestion, roundTrip(suggestion))
        // The library has its own SuggestionAddress with the same name, hence the full package
        // path.
        val librarySuggestion = eu.velromex.library.widget.autocomplete.SuggestionAddress(LatLng(44.43, 26.10), "place-1")
        assertEquals(librarySuggestion, roundTrip(librarySuggestion))
    }

    @Test
    fun bidCanBeAcceptedOnlyUntilItsTimeout() {
        val item = OrderBidItem(context)
        val driver = OrderDriver(7, "Ion", "Popa", null, 4.8f, null, null, null, null, driverType = OrderDriverType.Default)
        var accepted: DriverBid? = null
        val bid = DriverBid(240, 20.0, 0.0, driver = driver)
        // The 3 is the countdown: after 1.1 seconds the button reads (2), since 3 - 1 = 2.
        item.setToTaxiResult(bid, 3, { accepted = it })
        val button = item.findViewById<android.widget.Button>(R.id.acceptDriverButton)
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(context.getString(R.string.accept) + " (2)", button.text.toString())
        // The bid's 240 is shown as "4 min".
        assertEquals("4 min", item.findViewById<android.widget.TextView>(R.id.timeTv).text.toString())
        button.performClick()
        assertEquals(bid, accepted)

        // Setting the bid again starts a new countdown.
        accepted = null
        item.setToTaxiResult(bid, 3, { accepted = it })
        // After 4 seconds the 3-second timeout has passed, so the result is hidden and the waiting
        // view comes back.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, item.findViewById<View>(R.id.resultLayout).visibility)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.waitingLayout).visibility)
    }
}
