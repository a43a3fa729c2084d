/*
 * End-to-end tests of scheduled transfers under Robolectric. The first runs the order screen's
 * Transfer tab through addresses, a date and an hour, watches live offers, accepts one with a card
 * and billing details, and cancels another. The second cancels a confirmed transfer and checks the
 * penalty stored as a debt. The third checks the history and its status filter. Some transfers are
 * created, accepted or canceled directly through the library's clientTransferInteractor, whose Rx
 * results are awaited on the host's loop. Backend.control steers and reads the server side, and
 * every list check waits until the paged adapter holds the expected count.
 */
package eu.velromex.client.main.transfer

import android.Manifest
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardIssuer
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.chat.ChatFragment
import eu.velromex.library.widget.filters.FiltersDialogFragment
import io.reactivex.Single
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.adapter.TransfersListAdapter
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.main
import eu.velromex.client.AppStart.mainViewModel
import eu.velromex.client.AppStart.newPhone
import eu.velromex.client.AppStart.pickAddress
import eu.velromex.client.AppStart.phoneQuery
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.type
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.menu.payment.cardselector.CardPaymentSelectorFragment
import eu.velromex.client.main.menu.payment.details.BillingDetailsFragment
import eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsFragment
import eu.velromex.client.main.menu.referral.ReferralsFragment
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import eu.velromex.client.main.order.start.OrderStartFragment
import eu.velromex.client.main.transfer.details.TransferDetailsFragment
import eu.velromex.client.main.transfer.info.TransferInfoFragment
import eu.velromex.client.main.transfer.list.TransfersListFragment
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.client.widget.dialog.OkCancelDialogFragment
import eu.velromex.client.widget.dialog.TimeWheelPickerDialog
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

/** Transfers from the app's start against the stand-in, and the cancel-with-penalty and filter branches. */
@RunWith(RobolectricTestRunner::class)
class TransfersTest {

    /**
     * Depth-first list of a view and all its descendants; a null root gives an empty list.
     */
    private fun views(root: View?): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOfNotNull(root)

    /**
     * The last resumed fragment of type T, or null when none is resumed.
     */
    private inline fun <reified T : Fragment> AppHost.shown(): T? = fragments().lastOrNull { it is T && it.isResumed } as T?

    /** Presses OK on the shown dialog [D] (taps on dialogs are 500 ms apart at least) and returns its texts. */
    private inline fun <reified D : DialogFragment> AppHost.ok(): String {
        val dialog = waitForDialog<D>()
        // The 600 ms pause keeps this tap more than 500 ms after the previous one.
        run(600)
        // The texts are read before the click, because OK closes the dialog.
        return texts(dialog.dialog!!.window!!.decorView).joinToString().also { dialog.dialog!!.findViewById<View>(R.id.okBtn).performClick() }
    }

    /** The ids of the transfers [list] holds, once it holds [count]. */
    private fun AppHost.rows(list: RecyclerView, count: Int): List<Long> {
        // The list's ConcatAdapter must hold exactly one TransfersListAdapter; single() fails
        // otherwise.
        val adapter = (list.adapter as ConcatAdapter).adapters.filterIsInstance<TransfersListAdapter>().single()
        // The paged snapshot is polled until it holds exactly count items, and the failure message
        // lists the ids it had.
        check(waitFor { adapter.snapshot().items.size == count }) { "${adapter.snapshot().items.map { it.transferId }}, not $count" }
        return adapter.snapshot().items.map { it.transferId }
    }

    /** From the app's start, with the device at a location and a card, up to the order screen. */
    private fun startAtOrderScreen(phone: String): AppHost {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is set before registration so the order screen can take the device location.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.4268; longitude = 26.1025; time = System.currentTimeMillis() })
        val host = registerNewUser(phone)
        // A card is added on the server for this phone; it is the one offered when a bid is
        // accepted.
        Backend.control("card?${phoneQuery(phone)}")
        // The welcome, referral and add-card offers of a first start are closed until the order screen stays alone
        var quiet = System.currentTimeMillis()
        check(host.waitFor(40_000) {
            val referral = host.shown<ReferralsFragment>()?.also { host.back() }
            val dialogs = host.fragments().filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.onEach { it.dismiss() }
            if (referral != null || dialogs.isNotEmpty() || host.shown<OrderStartFragment>() == null) quiet = System.currentTimeMillis()
            System.currentTimeMillis() - quiet > 3000
        }) { "order screen not reached: ${host.fragments()}" }
        return host
    }

    private fun AppHost.pickAddress(field: View, query: String) {
        field.performClick()
        val search = waitForDialog<SearchAddressFragment>()
        pickAddress(query)
        // The search dialog going away is taken as the address being accepted.
        check(waitFor { !search.isAdded }) { "address not taken" }
    }

    /** The order screen's Transfer tab: both addresses, a day three days ahead and an hour, then the request; ends on the details. */
    private fun AppHost.requestTransfer(hourStep: Int): TransferDetailsFragment {
        val form = waitForScreen<OrderStartFragment>().requireView()
        // Tab 1 is the Transfer tab, and run(1500) lets its form appear.
        form.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        run(1500)
        pickAddress(form.findViewById(R.id.pickupEt), "Gara de Nord")
        pickAddress(form.findViewById(R.id.destEt), "Henri Coand")
        form.findViewById<View>(R.id.selectedDate).performClick()
        val datePicker = waitForDialog<MaterialDatePicker<*>>()
        run(500)
        // The day three days ahead is taken in local time and rebuilt at UTC midnight, the value
        // the picker's day items compare equal to.
        val local = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear(); set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        // The day grid is the adapter view holding that day; the child index subtracts
        // firstVisiblePosition because only visible rows are children.
        val grid = views(datePicker.dialog!!.window!!.decorView).filterIsInstance<AdapterView<*>>()
            .first { g -> (0 until g.count).any { g.adapter.getItem(it) == day } }
        val position = (0 until grid.count).first { grid.adapter.getItem(it) == day }
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, 0)
        // confirm_button is the Material date picker's own button id.
        datePicker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        run(500)
        form.findViewById<View>(R.id.selectedTime).performClick()
        val wheel = waitForDialog<TimeWheelPickerDialog>()
        // The user turns the hour wheel [hourStep] notches
        val hours = wheel.requireView().findViewById<NumberPicker>(R.id.hourPicker)
        // setValueInternal is private on NumberPicker and is called by reflection with true, so
        // the listener hears the change as from a wheel turn. % 24 wraps the hour, so 23 plus 1
        // gives 0.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(hours, (hours.value + hourStep) % 24, true)
        run(600)
        wheel.click(R.id.okBtn)
        run(600)
        // nextBtn sends the request, and the details screen follows.
        form.findViewById<View>(R.id.nextBtn).performClick()
        return waitForScreen<TransferDetailsFragment>()
    }

    /**
     * The details screen's list of offers; its child count is the number of offers shown.
     */
    private val TransferDetailsFragment.bids get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Back through the main activity's dispatcher, the same path as the system back.
     */
    private fun AppHost.back() = main.onBackPressedDispatcher.onBackPressed()

    /** Details -> info -> cancel, confirmed (and the [penalty] agreed to); the canceled dialog leads back to the list. */
    private fun AppHost.cancelFromInfo(details: TransferDetailsFragment, penalty: Boolean = false): String {
        // The trip card shows (in place of its placeholder) once the transfer's details are in; the user taps it then
        val trip = details.requireView().findViewById<View>(R.id.tripLayoutContainer)
        check(waitFor { trip.isShown }) { "trip details not shown" }
        trip.performClick()
        waitForScreen<TransferInfoFragment>().click(R.id.cancelBtn)
        // The first OK confirms the cancel. With a penalty, a second confirm dialog follows and
        // its text is returned; the last OK closes the canceled info dialog.
        ok<OkCancelDialogFragment>()
        val agreed = if (penalty) ok<OkCancelDialogFragment>() else ""
        ok<InfoDialogFragment>()
        return agreed
    }

    /**
     * Subscribes and waits on the host's loop until a success or an error is stored; getOrThrow
     * rethrows an error.
     */
    private fun <T : Any> AppHost.await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        check(waitFor { result != null }) { "no reply" }
        return result!!.getOrThrow()
    }

    /** A transfer asked for through the library, [minutes] from now, as the order screen sends it. */
    private fun AppHost.newTransfer(minutes: Int): Long {
        // ts is in whole seconds since the epoch, moved minutes * 60 ahead; 50 minutes adds 3000
        // s.
        val ts = (System.currentTimeMillis() / 1000).toInt() + minutes * 60
        // transferRequest's reply is the new transfer's id.
        return await(VelroMexLibrary.clientTransferInteractor.transferRequest(ClientTransferRequestModel(
            Address("Piata Garii de Nord 1, Bucuresti", "", 44.4469, 26.0747), Address("Calea Bucurestilor 224E, Otopeni", "", 44.5711, 26.085),
            null, ts, TimeUtils.getHourAndMinute(ts), 1, 0, 0, false, DistanceAndDuration(13800, 1620))))
    }

    private fun AppHost.openTransfers(): TransfersListFragment {
        // The transfers list is opened from the drawer menu.
        main.navigationView.menu.performIdentifierAction(R.id.nav_my_transfers, 0)
        return waitForScreen<TransfersListFragment>()
    }

    /**
     * Parses a Backend.control reply into a JSON object.
     */
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun requestWatchBidsAcceptOneCancelAnother() {
        val phone = newPhone()
        val host = startAtOrderScreen(phone)

        // The first transfer: its details wait for offers, which the stand-in's drivers send live
        val first = host.requestTransfer(1)
        // A new transfer has no offers at first; the server's drivers send them within up to 40 s.
        assertEquals(0, first.bids.childCount)
        assertTrue(host.waitFor(40_000) { first.bids.childCount >= 2 })
        // The transfer's id is taken from the details fragment's arguments.
        val firstId = first.requireArguments().getLong("transferId")
        host.back()
        // The list holds this transfer alone.
        assertEquals(listOf(firstId), host.rows(host.waitForScreen<TransfersListFragment>().requireView().findViewById(R.id.recyclerView), 1))

        // The second, three hours later, is canceled from its info screen while it waits for offers
        host.back()
        // An hourStep of 4 against the first one's 1 puts this transfer three hours later.
        val second = host.requestTransfer(4)
        val secondId = second.requireArguments().getLong("transferId")
        // It is canceled while waiting for offers, so there is no penalty step.
        host.cancelFromInfo(second)

        // The first: a bid accepted with the card the test gave, billed to a company
        val list = host.waitForScreen<TransfersListFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // After the cancel, only the first transfer remains in the active list.
        host.rows(list, 1)
        list.getChildAt(0).performClick()
        val details = host.waitForScreen<TransferDetailsFragment>()
        assertTrue(host.waitFor { details.bids.childCount >= 2 })
        details.bids.getChildAt(0).findViewById<View>(R.id.acceptBtn).performClick()
        // Two confirmations follow accept, and the second one's text must state the price in LEI.
        host.ok<OkCancelDialogFragment>()
        assertTrue(host.ok<OkCancelDialogFragment>().contains("LEI"))
        val selector = host.waitForScreen<CardPaymentSelectorFragment>()
        // Waits for the card list to load before confirming.
        check(host.waitFor { selector.requireView().findViewById<RecyclerView>(R.id.paymentMethodsList).adapter!!.itemCount > 0 })
        selector.click(R.id.confirmBtn)
        host.waitForScreen<BillingDetailsFragment>()
        host.waitForScreen<AddIndividualBillingDetailsFragment>().apply {
            type(R.id.inputFirstName, "Ana")
            type(R.id.inputLastName, "Pop")
            type(R.id.inputPhone, phone)
            type(R.id.inputEmail, "ana@mail.example")
            // Each dropdown's options load later, so the position is polled first. The text is
            // then set without filtering and the item click is sent by hand, so the form sees a
            // selection.
            listOf(R.id.countryDropdown to "Romania", R.id.countyDropdown to "Cluj", R.id.cityDropdown to "Turda").forEach { (id, value) ->
                val dropdown = requireView().findViewById<AutoCompleteTextView>(id)
                val position = { (0 until dropdown.adapter.count).firstOrNull { dropdown.adapter.getItem(it) == value } }
                check(host.waitFor { position() != null }) { "$value not offered" }
                dropdown.setText(value, false)
                dropdown.onItemClickListener.onItemClick(null, dropdown, position()!!, 0)
            }
            click(R.id.btnSave)
        }
        val accepted = host.waitForScreen<TransferDetailsFragment>()
        // The winner layout shows once the accept has gone through, and the server then lists the
        // transfer as CONFIRMED.
        assertTrue(host.waitFor { accepted.requireView().findViewById<View>(R.id.winnerLayout).visibility == View.VISIBLE })
        assertTrue(Backend.control("user?${phoneQuery(phone)}").contains("CONFIRMED"))

        // Both in the right lists: the confirmed one active, the canceled one in the history
        host.back()
        val transfers = host.waitForScreen<TransfersListFragment>().requireView()
        assertEquals(listOf(firstId), host.rows(transfers.findViewById(R.id.recyclerView), 1))
        // Tab 1 of the transfers list is the history.
        transfers.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(listOf(secondId), host.rows(transfers.findViewById(R.id.recyclerView), 1))
    }

    @Test
    fun cancelingAConfirmedTransferCostsItsPenalty() {
        val phone = newPhone()
        val host = registerNewUser(phone)
        // The card's PAN and id from the server's reply build the Card passed to accept.
        val card = json(Backend.control("card?${phoneQuery(phone)}"))
        // Fifty minutes ahead: the driver can be called, and half the bid is due on a cancel
        val id = host.newTransfer(50)
        // The server is made to place a bid, and its first bid gives the driver id and the cost.
        val bid = json(Backend.control("transfer?transfer=$id&action=bid"))["bids"].asJsonArray[0].asJsonObject
        // The accept's Completable is turned into a Single so that await can wait for it.
        host.await(VelroMexLibrary.clientTransferInteractor.transferAcceptDriver(id, bid["driver"].asJsonObject["id"].asLong,
            Card("Visa", card["PAN"].asString, CardIssuer.Visa, true, false, card["id"].asLong, false, false, type = CardType.PERSONAL),
            SaveBillingInfoStatus(0)).toSingleDefault(Unit))

        val list = host.openTransfers().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        host.rows(list, 1)
        list.getChildAt(0).performClick()
        val details = host.waitForScreen<TransferDetailsFragment>()
        val winner = details.requireView().findViewById<View>(R.id.winnerLayout)
        // Also waits for the next-transfer banner to point at this transfer.
        assertTrue(host.waitFor { winner.visibility == View.VISIBLE && host.mainViewModel.liveNextTransferStart.value?.transferId == id })
        // Call and chat with the driver from the winner's card
        (winner.findViewById<View>(R.id.callButton).parent as View).performClick()
        // The call reaches outside the app as a dial intent.
        assertTrue(host.waitFor { host.outside.any { it.action == Intent.ACTION_DIAL } })
        (winner.findViewById<View>(R.id.chatButtonBadgeAnchor).parent as View).performClick()
        host.waitForDialog<ChatFragment>().dismiss()

        // Half the bid, rounded to cents: a bid of 37.25 gives round(1862.5) = 1863, so 18.63.
        val due = Math.round(bid["cost"].asJsonObject["bid"].asDouble * 50) / 100.0
        // The penalty dialog's text must show that amount with two decimals.
        assertTrue(host.cancelFromInfo(details, penalty = true).contains("%.2f".format(due)))
        host.waitForScreen<TransfersListFragment>()
        val state = json(Backend.control("user?${phoneQuery(phone)}"))
        // The server records the transfer as canceled and a debt equal to the penalty.
        assertEquals("CANCELED", state["transfers"].asJsonArray[0].asJsonObject["status"].asString)
        assertEquals(due, state["debts"].asJsonArray[0].asJsonObject["value"].asDouble, 0.001)
        // The next-start banner of the canceled transfer is gone
        assertTrue(host.waitFor { host.mainViewModel.liveNextTransferStart.value == null })
    }

    @Test
    fun historyIsFilteredByStatus() {
        val phone = newPhone()
        val host = registerNewUser(phone)
        // One transfer three days ahead is canceled, one two hours after it is expired on the
        // server, and one four days ahead stays active.
        val canceled = host.newTransfer(3 * 1440)
        host.await(VelroMexLibrary.clientTransferInteractor.transferCancel(canceled).toSingleDefault(Unit))
        val expired = host.newTransfer(3 * 1440 + 120)
        Backend.control("transfer?transfer=$expired&action=timeout")
        host.newTransfer(4 * 1440)

        val screen = host.openTransfers()
        val view = screen.requireView()
        // Only the active transfer is in the first tab.
        host.rows(view.findViewById(R.id.recyclerView), 1)
        view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The history lists the expired transfer before the canceled one.
        assertEquals(listOf(expired, canceled), host.rows(view.findViewById(R.id.recyclerView), 2))

        // Filter: status Canceled only
        shadowOf(host.main).clickMenuItem(R.id.action_filter)
        val filters = host.waitForDialog<FiltersDialogFragment>()
        // The last AutoCompleteTextView of the filters is the status field, and its click opens an
        // AlertDialog of choices.
        val status = views(filters.requireView()).filterIsInstance<AutoCompleteTextView>().last()
        status.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        host.run(300)
        // The Canceled row is found by its adapter item, clicked, then confirmed with the positive
        // button.
        val canceledRow = (0 until choices.listView.count).first { choices.listView.adapter.getItem(it) == "Canceled" }
        choices.listView.performItemClick(choices.listView.getChildAt(canceledRow), canceledRow, 0)
        choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.run(300)
        filters.click(R.id.applyButton)
        // Filtering leaves only the canceled transfer.
        assertEquals(listOf(canceled), host.rows(view.findViewById(R.id.recyclerView), 1))

        // The chip clears the filter
        assertTrue(host.waitFor { view.findViewById<View>(R.id.deleteFilters).visibility == View.VISIBLE })
        // The chip removes the filter, so both history items return and the clear-filters view
        // hides.
        view.findViewById<View>(R.id.chip).performClick()
        host.rows(view.findViewById(R.id.recyclerView), 2)
        assertTrue(host.waitFor { view.findViewById<View>(R.id.deleteFilters).visibility == View.GONE })
    }
}
