/*
 * End-to-end trip tests against a backend reached through Backend.control, which both drives the
 * server side and returns its stored user and order as JSON text. The server side is steered
 * through steps, cancels, holds, speed, and bids on or off. Each test registers a new phone in
 * start, orders through OrderScreen.requestAndAcceptTaxi, pushes server steps and asserts both the
 * screen and the server's record. Helpers wait for dialogs by class and text, collect views by id,
 * and check for the foreground service the app runs during a trip. userId is lazy, so it is only
 * looked up after start has registered the phone.
 */
package eu.velromex.client.main.order.trip

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.AppStart
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.ordershistory.details.OrderDetailsFragment
import eu.velromex.client.main.menu.payment.PaymentMethodFragment
import eu.velromex.client.main.order.OrderScreen.atTheMap
import eu.velromex.client.main.order.OrderScreen.chooseRoute
import eu.velromex.client.main.order.OrderScreen.requestAndAcceptTaxi
import eu.velromex.client.main.order.start.OrderStartFragment
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.client.widget.dialog.OkCancelDialogFragment
import eu.velromex.client.widget.dialog.OrderCancelDialogFragment
import eu.velromex.client.widget.dialog.SearchTaxiDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.widget.chat.ChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A trip from the app's start: a taxi is requested and a bid accepted on the order screen, then the trip runs on the stand-in's pushes. */
@RunWith(RobolectricTestRunner::class)
class TripTest {
    /**
     * A fresh number per test instance, so each test works with its own user.
     */
    private val phone = AppStart.newPhone()
    private lateinit var host: AppHost
    /**
     * The + is sent as %2B so it survives in the query, and the id is read from the first userId
     * field in the reply.
     */
    private val userId by lazy { Regex("\"userId\":(\\d+)").find(Backend.control("user?phone=${phone.replace("+", "%2B")}"))!!.groupValues[1] }

    @Before
    fun start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host = AppStart.registerNewUser(phone)
    }

    /**
     * Drives the user's current order on the server side; the tests use step, finish, cancel and
     * hold.
     */
    private fun order(action: String) = Backend.control("order?user=$userId&action=$action")
    /** The user's last order as the stand-in keeps it. */
    private fun serverOrder() = Regex("\\{\"requestId\"[^}]*\\}").findAll(Backend.control("user?user=$userId")).last().value
    /**
     * Depth-first collection of this view and every descendant whose id matches.
     */
    private fun View.all(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())
    /**
     * All texts of the dialog's window joined by spaces, so a phrase split over views can still be
     * matched.
     */
    private fun DialogFragment.text() = texts(dialog!!.window!!.decorView).joinToString(" ")
    private inline fun <reified T : DialogFragment> dialogSaying(text: String) = host.run {
        // Waits for a showing dialog of type T whose text contains the phrase, then returns the
        // last such fragment.
        check(waitFor { fragments().any { it is T && it.dialog?.isShowing == true && it.text().contains(text) } }) { "no dialog '$text': ${fragments()}" }
        fragments().last { it is T && it.dialog?.isShowing == true && it.text().contains(text) } as T
    }
    /**
     * Looks at up to 10 running services and matches by class-name suffix.
     */
    private fun foregroundServiceRuns() = (RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(10).any { it.service.className.endsWith("ForegroundService") }

    /** The server's canceled status usually comes before the cancel's reply: its dialog, then the order screen. */
    private fun backAtTheOrderScreen() = check(host.waitFor {
        // Each pass first presses OK on any showing info dialog, so the canceled-status dialog
        // cannot block the wait for the order screen.
        host.fragments().filterIsInstance<InfoDialogFragment>().firstOrNull { it.dialog?.isShowing == true }?.click(R.id.okBtn)
        host.fragments().any { it is OrderStartFragment && it.isResumed }
    }) { "${host.fragments()}" }

    private fun tripState(trip: OrderTripFragment) = trip.requireView().findViewById<TextView>(R.id.orderStateTv).text.toString()

    @Test
    fun tripFromAcceptedDriverToReview() {
        // Paid by card (the payment goes through), picked in the drawer's payment methods
        Backend.control("card?user=$userId")
        // A card and a successful payment result are set on the server before the trip, so the
        // card can be chosen and its payment passes.
        Backend.control("payments?user=$userId&result=ok")
        host.atTheMap(false)
        (host.top as MainActivity).navigationView.menu.performIdentifierAction(R.id.nav_payment_methods, 0)
        val methods = host.waitForScreen<PaymentMethodFragment>().requireView().findViewById<RecyclerView>(R.id.paymentMethodsList)
        // Position 1 of the methods list is clicked until the click takes; the server is then
        // polled until it stores card as the method.
        check(host.waitFor { methods.findViewHolderForAdapterPosition(1)?.itemView?.performClick() == true })
        check(host.waitFor { "\"method\":\"card\"" in Backend.control("user?user=$userId") })
        // Back returns from payment methods to the map before ordering.
        host.top!!.onBackPressed()

        val trip = host.requestAndAcceptTaxi("Ateneul", pickupQuery = "Gara de Nord")
        // The trip first reports the driver on the way; the current state text becomes the failure
        // message.
        check(host.waitFor { tripState(trip) == "The driver is on the way" }) { tripState(trip) }
        // The pickup bubble's arrival text must carry a single digit of minutes.
        check(host.waitFor { texts(trip.requireView().findViewById(R.id.pickupBubbleLayout)).any { it.matches(Regex("ARRIVES IN \\d MIN")) } })
        // A foreground service runs while the trip is active; the review step checks that it is
        // gone.
        assertTrue(foregroundServiceRuns())
        trip.click(R.id.buttonCall)
        // The call button sends a dial intent with a tel: URI out of the app, which the host
        // records in outside.
        assertTrue(host.waitFor { host.outside.any { it.action == Intent.ACTION_DIAL && it.data.toString().startsWith("tel:") } })

        // Chat with the driver: a message sent and the driver's answer; closed, a driver's line opens it again
        trip.click(R.id.buttonChat)
        var chat = host.waitForDialog<ChatFragment>()
        chat.dialog!!.findViewById<EditText>(R.id.chatInput).setText("Blue jacket, by the door")
        chat.click(R.id.buttonSend)
        // Both the sent line and the server's reply must appear in the chat list.
        check(host.waitFor { texts(chat.dialog!!.findViewById(R.id.chatList)).containsAll(listOf("Blue jacket, by the door", "OK, noted.")) }) { texts(chat.dialog?.findViewById(R.id.chatList)).toString() }
        chat.dismiss()
        // A server step makes the driver send a line, which opens the chat dialog again without
        // any tap.
        order("step")
        chat = host.waitForDialog<ChatFragment>()
        check(host.waitFor { "I have arrived at the pickup point." in texts(chat.dialog!!.findViewById(R.id.chatList)) })
        chat.dismiss()

        // At the pickup the server asks for the on-board confirmation
        dialogSaying<OkCancelDialogFragment>("Are you in the car?").click(R.id.okBtn)
        // Once the on-board confirmation is accepted, the label names the next stop.
        check(host.waitFor { tripState(trip).startsWith("On the way to the") }) { tripState(trip) }
        // finish ends the trip on the server, which brings up the review screen.
        order("finish")

        // End of the trip: the review, which back does not leave, with a rating and a tip
        val review = host.waitForScreen<OrderDetailsFragment>()
        assertTrue(!foregroundServiceRuns())
        // Back on the review shows a dialog asking for a rating instead of leaving.
        host.top!!.onBackPressed()
        dialogSaying<InfoDialogFragment>("rate the ride").click(R.id.okBtn)
        review.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        review.click(R.id.btnTips2)
        review.click(R.id.submitBtn)
        host.waitForScreen<OrderStartFragment>()
        // The server's order holds the end state, the rating of 4 and a tip of 5 from the second
        // tip button.
        serverOrder().let { o -> assertTrue(o, listOf("\"state\":8", "\"rating\":4", "\"tips\":5").all { it in o }) }
    }

    @Test
    fun cancelWithReasonThenAnOrderWithoutBidsTimesOut() {
        val trip = host.requestAndAcceptTaxi("Ateneul", pickupQuery = "Gara de Nord")
        trip.requireView().findViewById<View>(R.id.cancelBtn).performClick()
        val cancel = host.waitForDialog<OrderCancelDialogFragment>()
        // The cancel dialog's text must show a fee of 5.00.
        assertTrue(cancel.text(), cancel.text().contains("5.00"))
        // The reasons are filled in later, so the search for the button with that text is retried
        // until a click succeeds.
        check(host.waitFor { cancel.dialog!!.findViewById<View>(R.id.reasons_list).all(R.id.reasonBtn).firstOrNull { (it as TextView).text == "Changed my mind" }?.performClick() == true })
        backAtTheOrderScreen()
        serverOrder().let { o -> assertTrue(o, listOf("\"state\":7", "\"cancelText\":\"Changed my mind\"").all { it in o }) }

        // With bids turned off for this user, the next request gets no offer.
        Backend.control("bids?enabled=false&user=$userId")
        val start = host.atTheMap(false)
        host.chooseRoute(start, "Ateneul", pickupQuery = "Gara de Nord")
        // Frames are paused for the search dialog's looping animation, as in requestTaxi.
        ShadowChoreographer.setPaused(true)
        start.click(R.id.orderTaxiBtn)
        host.waitForDialog<SearchTaxiDialogFragment>()
        // A server step without bids ends the search in a no-car dialog; the order screen stays
        // resumed and the server stores the new state.
        order("step")
        dialogSaying<InfoDialogFragment>("No car is available").click(R.id.okBtn)
        assertTrue(serverOrder(), "\"state\":3" in serverOrder())
        assertTrue(start.isResumed)
    }

    @Test
    fun aLateDriverCanBeReportedAsANoShow() {
        val trip = host.requestAndAcceptTaxi("Ateneul", pickupQuery = "Gara de Nord")
        val noShow = trip.requireView().findViewById<View>(R.id.driverNoShowButton)
        // hold keeps the driver from arriving, and the no-show button is hidden at first.
        order("hold")
        assertTrue(!noShow.isShown)
        // Past the pickup time of his bid (at most four simulated minutes away) he has not come
        Backend.control("speed?value=40")
        try {
            check(host.waitFor(30_000) { noShow.isShown })
        } finally {
            Backend.control("speed?value=1")
        }
        noShow.performClick()
        dialogSaying<OkCancelDialogFragment>("cancel your order").click(R.id.okBtn)
        backAtTheOrderScreen()
        // The no-show cancel is stored with driverNoShow as its text.
        serverOrder().let { o -> assertTrue(o, listOf("\"state\":7", "\"cancelText\":\"driverNoShow\"").all { it in o }) }
    }

    @Test
    fun driverCancelShowsTheReasonAndResetsTheOrder() {
        val trip = host.requestAndAcceptTaxi("Ateneul", pickupQuery = "Gara de Nord")
        // A cancel from the driver's side shows an info dialog mentioning the driver.
        order("cancel")
        dialogSaying<InfoDialogFragment>("driver").click(R.id.okBtn)
        val start = host.waitForScreen<OrderStartFragment>()
        // After the reset, the destination field is empty and the trip fragment is no longer
        // added.
        assertEquals("", start.requireView().findViewById<TextView>(R.id.destEt).text.toString())
        assertTrue(!trip.isAdded)
    }
}
