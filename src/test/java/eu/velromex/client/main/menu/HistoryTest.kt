/*
 * Covers a past ride from the drawer's history: its details, invoice and issue report, a rating
 * with a tip, and blocking and unblocking its driver. finishedRide sends an order through the
 * order interactor and has the backend finish it. openRide then opens the history and taps the
 * first ride. The tests read the backend's user state to confirm what the details screen sent.
 */
package eu.velromex.client.main.menu

import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.menu.MenuSteps.openFromDrawer
import eu.velromex.client.main.menu.MenuSteps.userState
import eu.velromex.client.main.menu.ordershistory.OrdersHistoryFragment
import eu.velromex.client.main.menu.ordershistory.blockeddrivers.BlockedDriversFragment
import eu.velromex.client.main.menu.ordershistory.details.OrderDetailsFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardIssuer
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.payment.PaymentType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A past ride from the drawer's history, its details, review and tip, blocking its driver and unblocking him. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /** A ride the client ordered (as the order screen sends it) and the stand-in's driver finished, paid by card when [card] is set. */
    private fun AppHost.finishedRide(card: Card? = null) {
        // requestId stays 0 until the order's success callback sets it; an error is rethrown from
        // the error callback.
        var requestId = 0L
        VelroMexLibrary.clientOrderInteractor.sendOrderRequest(OrderRequest(
            pickup = Address("Strada Lipscani 10", lat = 44.4268, long = 26.1025),
            destination = Address("Gara de Nord", lat = 44.4464, long = 26.0752),
            paymentMethod = if (card != null) PaymentType.Card else PaymentType.Cash, card = card)).subscribe({ requestId = it.requestId }, { throw it })
        // Waiting for a nonzero id makes sure the order exists on the backend before it is
        // finished.
        check(waitFor { requestId != 0L })
        // The backend itself finishes the order, so it appears as a past ride in the history.
        Backend.control("order?request=$requestId&action=finish")
    }

    /** Drawer, history, the first ride's details. */
    private fun AppHost.openRide(): OrderDetailsFragment {
        openFromDrawer(R.id.nav_orders_history)
        val list = waitForScreen<OrdersHistoryFragment>().requireView().findViewById<RecyclerView>(R.id.ordersList)
        // Waits until the first row is bound and clickable; a row that is laid out but has no
        // listener yet would ignore the click.
        check(waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.hasOnClickListeners() == true })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The screen type is inferred from the return type, OrderDetailsFragment.
        return waitForScreen()
    }

    @Test
    fun pastRideIsReviewedWithATipAndItsInvoiceAndIssueReportOpen() {
        val host = registerNewUser()
        val user = "user=${VelroMexLibrary.clientAccountInteractor.clientDetails.userId}"
        // The card id is the first "id" number in the backend's card reply for this user.
        val cardId = Regex("\"id\":(\\d+)").find(Backend.control("card?$user"))!!.groupValues[1].toLong()
        // Payments for this user are set to succeed, so the card ride and its tip can be charged.
        Backend.control("payments?$user&result=ok")
        // The card carries the id the backend issued; the other positional values are the test's
        // own choices.
        host.finishedRide(Card("", "", CardIssuer.Visa, true, false, cardId, false, false, type = CardType.PERSONAL))
        val details = host.openRide()
        val map = details.requireView().findViewById<View>(R.id.mapImageView)
        assertTrue(host.waitFor { map.visibility == View.VISIBLE })
        details.click(R.id.downloadInvoiceBtn)
        host.run(300)
        // The invoice opens outside the app as an intent whose data contains the invoice path.
        assertTrue(host.outside.last().dataString!!.contains("/invoice/"))
        details.click(R.id.reportIssueBtn)
        host.run(300)
        // The issue report is sent as text that names the order.
        assertTrue(host.outside.last().getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("Comanda: #"))
        details.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        details.click(R.id.btnTips2)
        details.click(R.id.submitBtn)
        host.waitForScreen<OrdersHistoryFragment>()
        val state = userState()
        // btnTips2 is expected to set the tip to 5, which is stored with the rating of 4 in one
        // review.
        assertTrue(state, state.contains("\"rating\":4,\"tips\":5"))
    }

    @Test
    @Config(qualifiers = "ldpi")
    fun pastRideMapShowsOnALowDensityScreen() {
        val host = registerNewUser()
        host.finishedRide()
        val map = host.openRide().requireView().findViewById<View>(R.id.mapImageView)
        assertTrue(host.waitFor { map.visibility == View.VISIBLE })
    }

    @Test
    fun driverBlockedFromARideIsListedAndUnblocked() {
        val host = registerNewUser()
        host.finishedRide()
        host.openRide().click(R.id.blockDriverBtn)
        // The user's blocked list must no longer be empty once the driver is blocked.
        assertTrue(host.waitFor { !userState().contains("\"blocked\":[]") })
        (host.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.waitForScreen<OrdersHistoryFragment>().click(R.id.blocked_drivers_layout)
        val list = host.waitForScreen<BlockedDriversFragment>().requireView().findViewById<RecyclerView>(R.id.driversList)
        assertTrue(host.waitFor { list.childCount == 1 })
        list.getChildAt(0).findViewById<View>(R.id.unblockClientButton).performClick()
        // Unblocking must empty both the list and the backend's blocked array.
        assertTrue(host.waitFor { list.childCount == 0 && userState().contains("\"blocked\":[]") })
    }
}
