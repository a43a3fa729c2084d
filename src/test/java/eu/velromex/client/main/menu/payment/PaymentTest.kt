/*
 * Robolectric tests that walk a registered client through the payment screens end to end.
 * Backend.control sets up cards, vouchers, debts, companies and payment results, and the backend's
 * user record is read back to confirm each change was saved there and not only shown in the UI.
 * Private AppHost helpers keep the flows short: tapRow and pick reproduce list and drop-down taps,
 * dialog reads and confirms a dialog, billingFor and companyForm reach the billing forms through
 * the card selector, retryFromLogin relaunches into the debt flow, and paymentPage finishes the
 * add-card web page. Several waits exist because the main screen loads payment methods on its own
 * after it starts.
 */
package eu.velromex.client.main.menu.payment

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.AppStart.click
import eu.velromex.client.AppStart.main
import eu.velromex.client.AppStart.mainViewModel
import eu.velromex.client.AppStart.newPhone
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.phoneQuery
import eu.velromex.client.AppStart.type
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.menu.payment.addcard.AddCardFragment
import eu.velromex.client.main.menu.payment.cardselector.CardPaymentSelectorFragment
import eu.velromex.client.main.menu.payment.details.BillingDetailsFragment
import eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsFragment
import eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsFragment
import eu.velromex.client.main.menu.payment.retry.RetryPaymentFragment
import eu.velromex.client.main.order.address.corporate.SetFixedAddressFragment
import eu.velromex.client.main.order.address.corporate.SetFixedAddressFragmentArgs
import eu.velromex.client.main.order.address.corporate.SetFixedAddressViewModel
import eu.velromex.client.main.order.start.OrderStartFragment
import eu.velromex.client.widget.dialog.InfoDialogFragment
import eu.velromex.client.widget.dialog.OkCancelDialogFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidPaymentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** Payment from the app's start, and the branches it rests on: no card selected, company already exists, retry failing then succeeding. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Returns the backend's record for the user with this phone as a string. Tests check it with
     * contains, so exact JSON keys and quoting matter.
     */
    private fun state(phone: String) = Backend.control("user?${phoneQuery(phone)}")


    private fun AppHost.tapRow(list: RecyclerView, position: Int) {
        // A row can be clicked only once it is bound. waitFor polls until the RecyclerView has a
        // holder at that position, and check fails with the row number if it never does.
        check(waitFor { list.findViewHolderForAdapterPosition(position) != null }) { "no row $position" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Picks [value] from a drop-down as the user's tap on it does. */
    private fun AppHost.pick(dropdown: AutoCompleteTextView, value: String) {
        // This is a lambda, not a value, so each call searches the adapter as it is at that
        // moment. The items arrive after a lookup, and the position is searched again after the
        // wait.
        val position = { (0 until dropdown.adapter.count).firstOrNull { dropdown.adapter.getItem(it) == value } }
        check(waitFor { position() != null }) { "$value not offered" }
        // setText with filter false fills the field without opening the filtered list. The item
        // listener is then called by hand, with a null parent and id 0.
        dropdown.setText(value, false)
        dropdown.onItemClickListener.onItemClick(null, dropdown, position()!!, 0)
    }

    /** The shown dialog's message; [ok] presses its OK button (taps on dialogs are 500 ms apart at least). */
    private inline fun <reified D : DialogFragment> AppHost.dialog(ok: Boolean = true): String {
        val dialog = waitForDialog<D>()
        // Only msgTv's text is read, joined with commas, unlike infoDialogText in MenuSteps, which
        // reads the whole window.
        val message = texts(dialog.dialog!!.findViewById(R.id.msgTv)).joinToString()
        // The pause runs even when ok is false, so callers that close the dialog themselves also
        // keep the spacing between taps.
        run(600)
        if (ok) dialog.dialog!!.findViewById<android.view.View>(R.id.okBtn).performClick()
        return message
    }

    /**
     * Starts the app again: the login reports the debt and the order screen offers to pay it. The main screen
     * loads the account's payment methods 2 s after it starts and selects the default one (cash here); a user
     * is still on the debt dialog then, so the test goes on once that load is in, as the user does.
     */
    private fun retryFromLogin(): AppHost {
        val host = AppHost().launch()
        host.waitForActivity<MainActivity>()
        val notLoaded = host.mainViewModel.cards.get()
        // The comparison uses !== rather than equals, so a load that produces an equal list still
        // counts as the new value.
        check(host.waitFor { host.mainViewModel.cards.get() !== notLoaded }) { "payment methods not loaded" }
        // Confirms the debt dialog with OK; only then is the retry screen waited for.
        host.dialog<InfoDialogFragment>()
        host.waitForScreen<RetryPaymentFragment>()
        return host
    }

    /** Opens the card selector as the transfer flow does, confirms the preselected card and waits for the billing form. */
    private fun AppHost.billingFor(result: (ClientTransferBidPaymentModel) -> Unit): BillingDetailsFragment {
        // Navigates straight to the selector destination instead of going through a menu.
        main.navController.navigate(R.id.card_payment_selector)
        val selector = waitForScreen<CardPaymentSelectorFragment>()
        // The listener is registered on the selector's parent fragment manager with the activity
        // as lifecycle owner, so it stays active after the selector leaves and still receives the
        // result sent after billing. Both keys must match the app's strings exactly.
        selector.parentFragmentManager.setFragmentResultListener("extra.cardselector.request", main) { _, bundle ->
            result(bundle.getSerializable("extra.cardselector.response") as ClientTransferBidPaymentModel)
        }
        // Confirm is tapped only once the list has rows. With an empty list the check fails
        // instead of confirming nothing.
        check(waitFor { selector.requireView().findViewById<RecyclerView>(R.id.paymentMethodsList).adapter!!.itemCount > 0 })
        selector.click(R.id.confirmBtn)
        return waitForScreen<BillingDetailsFragment>()
    }

    private fun AppHost.companyForm(cui: String, result: (ClientTransferBidPaymentModel) -> Unit = {}): AddCompanyBillingDetailsFragment {
        billingFor(result).click(R.id.radioCompany)
        return waitForScreen<AddCompanyBillingDetailsFragment>().apply {
            type(R.id.inputCui, cui)
            // The Done action starts the lookup by tax id. The name field filling in is the sign
            // that the lookup answered.
            requireView().findViewById<EditText>(R.id.inputCui).onEditorAction(EditorInfo.IME_ACTION_DONE)
            check(waitFor { requireView().findViewById<EditText>(R.id.inputName).text.isNotBlank() }) { "company $cui not found" }
        }
    }

    @Test
    fun paymentFromTheDrawer() {
        val phone = newPhone()
        val host = registerNewUser(phone)
        // Adds two cards, the second with a given pan so its deletion can be seen as "5555"
        // leaving the record, plus a floating voucher with value 30.
        Backend.control("card?${phoneQuery(phone)}")
        Backend.control("card?${phoneQuery(phone)}&pan=5555444433331111")
        Backend.control("voucher?${phoneQuery(phone)}", """{"type":"FLOATING","value":30,"notes":"Team"}""")

        // Drawer: cash, two cards and the floating voucher; the first card is picked, then the voucher
        // activated, and the second card deleted from its row's menu.
        host.main.navigationView.menu.performIdentifierAction(R.id.nav_payment_methods, 0)
        val methods = host.waitForScreen<PaymentMethodFragment>().requireView().findViewById<RecyclerView>(R.id.paymentMethodsList)
        // Row positions follow the list order: 0 is cash, 1 and 2 are the cards, 3 is the voucher.
        // The taps below use 1, 3 and 2.
        assertTrue(host.waitFor { methods.adapter!!.itemCount == 4 })
        host.tapRow(methods, 1)
        // Both the view model and the backend record must switch to the card; a change in the UI
        // alone would not pass.
        assertTrue(host.waitFor { host.mainViewModel.paymentMethod.get() is Card && state(phone).contains("\"method\":\"card\"") })
        host.tapRow(methods, 3)
        assertTrue(host.waitFor { host.mainViewModel.paymentMethod.get() is Voucher && state(phone).contains("\"method\":\"voucher\"") })
        // The holder at position 2 is used without waiting, since the list is already bound. The
        // long press opens a popup menu whose first item is delete, which is then confirmed in an
        // OkCancel dialog.
        methods.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        host.dialog<OkCancelDialogFragment>()
        // Three rows and no "5555" in the record mean the card was removed in the backend too.
        assertTrue(host.waitFor { methods.adapter!!.itemCount == 3 && !state(phone).contains("5555") })

        // Billing details for the card: an individual (country, county, city looked up), then a company by its tax id.
        var result: ClientTransferBidPaymentModel? = null
        // result is filled by the selector's fragment result once billing is saved. It stays null
        // until then, which is what the waits below poll for.
        host.billingFor { result = it }
        host.waitForScreen<AddIndividualBillingDetailsFragment>().apply {
            type(R.id.inputFirstName, "Ana")
            type(R.id.inputLastName, "Pop")
            type(R.id.inputPhone, phone)
            type(R.id.inputEmail, "ana@mail.example")
            // Each pick waits for its value to be offered, because the county and city lists load
            // only after the choice above them.
            host.pick(requireView().findViewById(R.id.countryDropdown), "Romania")
            host.pick(requireView().findViewById(R.id.countyDropdown), "Cluj")
            host.pick(requireView().findViewById(R.id.cityDropdown), "Turda")
            click(R.id.btnSave)
        }
        assertTrue(host.waitFor { result != null })
        // Finding the city in the backend record shows the individual billing data was saved along
        // with the card result.
        assertTrue(result!!.selectedCard != null && state(phone).contains("\"city\":\"Turda\""))

        // result is reset so the next wait sees only the company's result.
        result = null
        host.companyForm("10000003") { result = it }.click(R.id.btnSave)
        assertTrue(host.waitFor { result != null })
        // A positive billingCompanyId means the backend created the company. The name checked is
        // the one the lookup filled in for this tax id.
        assertTrue(result!!.saveBillingInfoStatus!!.billingCompanyId > 0 && state(phone).contains("Vest Software SRL"))

        // The company is deleted from the form's menu.
        host.billingFor { }.click(R.id.radioCompany)
        host.waitForScreen<AddCompanyBillingDetailsFragment>()
        // The delete action is clicked only once it is visible, which happens after the form has
        // loaded the saved company.
        assertTrue(host.waitFor { host.main.toolbar.menu.findItem(R.id.action_delete)?.isVisible == true })
        shadowOf(host.main).clickMenuItem(R.id.action_delete)
        host.dialog<OkCancelDialogFragment>()
        assertTrue(host.waitFor { !state(phone).contains("Vest Software SRL") })

        // A debt the login reports is paid on retry with the card.
        Backend.control("debt?${phoneQuery(phone)}&value=25")
        Backend.control("payments?${phoneQuery(phone)}&result=ok")
        val again = retryFromLogin()
        val retry = again.waitForScreen<RetryPaymentFragment>()
        // The screen loads the cards and selects one, as the user sees before tapping retry
        check(again.waitFor { again.mainViewModel.paymentMethod.get() is Card })
        retry.click(R.id.retryPaymentBtn)
        assertEquals(retry.getString(R.string.retry_payment_success), again.dialog<InfoDialogFragment>())
        again.waitForScreen<OrderStartFragment>()
        // The backend's debt list is empty only after the charge went through.
        assertTrue(state(phone).contains("\"debts\":[]"))
    }

    /** The add-card page as the user sees it end: the page goes to <paymentUrl>/result?status=success. */
    private fun AppHost.paymentPage(): String {
        val page = waitForScreen<AddCardFragment>().requireView().findViewById<WebView>(R.id.webView)
        val url = shadowOf(page).lastLoadedUrl
        // onPageStarted gets the URL that ends the flow: everything before "/?" plus
        // "/result?status=success". For example, "a/?q" becomes "a/result?status=success". If
        // there is no "/?", substringBefore returns the whole URL.
        shadowOf(page).webViewClient.onPageStarted(page, url.substringBefore("/?") + "/result?status=success", null)
        // Returns the loaded URL, not the result URL, so callers can check its query.
        return url
    }

    @Test
    fun retryIsRefusedWithoutACardAndSucceedsThroughThePaymentPageAfterAFailure() {
        val phone = newPhone()
        registerNewUser(phone)
        // The debt reply carries the payment id, and the regex takes its digits. The test uses it
        // at the end to check that the 3-D Secure page targets this payment.
        val paymentId = Regex("\"paymentId\":(\\d+)").find(Backend.control("debt?${phoneQuery(phone)}&value=40"))!!.groupValues[1]
        val host = retryFromLogin()
        val retry = host.waitForScreen<RetryPaymentFragment>()
        retry.click(R.id.retryPaymentBtn)
        // No card is on the account yet, so retry is refused with the select-card message.
        assertEquals(retry.getString(R.string.please_select_card), host.dialog<InfoDialogFragment>())

        // A new card: the page is opened for the user, and the retry screen lists the card when it comes back.
        val cardId = Regex("\"id\":(\\d+)").find(Backend.control("card?${phoneQuery(phone)}"))!!.groupValues[1]
        // The card is created in the backend before the page opens, so when the page reports
        // success the retry screen finds it.
        host.waitForScreen<RetryPaymentFragment>().click(R.id.addCardButton)
        // Adding a card from the retry screen opens the page with no paymentId in its URL, unlike
        // the 3-D Secure page below.
        assertFalse(host.paymentPage().contains("paymentId"))
        assertTrue(host.waitFor { host.mainViewModel.paymentMethod.get() is Card })

        // result=fail makes the next charge fail. The retry screen stays, so it is looked up again
        // before the tap.
        Backend.control("payments?${phoneQuery(phone)}&result=fail")
        host.waitForScreen<RetryPaymentFragment>().click(R.id.retryPaymentBtn)
        assertEquals(retry.getString(R.string.retry_payment_fail), host.dialog<InfoDialogFragment>())

        // 3-D Secure: the page re-authorises this payment with this card, then the order screen shows again.
        Backend.control("payments?${phoneQuery(phone)}&result=3ds")
        host.waitForScreen<RetryPaymentFragment>().click(R.id.retryPaymentBtn)
        // The 3-D Secure URL must end with this debt's paymentId followed by the card created
        // above.
        assertTrue(host.paymentPage().endsWith("paymentId=$paymentId&cardId=$cardId"))
        host.waitForScreen<OrderStartFragment>()
    }

    @Test
    fun aCompanyAnotherClientBillsToIsRefused() {
        val phone = newPhone()
        val other = newPhone()
        val host = registerNewUser(phone)
        Backend.control("card?${phoneQuery(phone)}")
        // The other client gets the company first, so this user's save collides with an existing
        // owner.
        Backend.control("user?${phoneQuery(other)}&company=10000002")
        try {
            val form = host.companyForm("10000002")
            form.click(R.id.btnSave)
            // The expected text formats the company name from the lookup into the app's
            // existing-company message.
            assertEquals(form.getString(R.string.company_save_error_existing).format("Sud Logistic SRL"), host.dialog<InfoDialogFragment>())
            // After the refusal, the form clears the name field.
            assertTrue(host.waitFor { form.requireView().findViewById<EditText>(R.id.inputName).text.isEmpty() })
            assertFalse(state(phone).contains("Sud Logistic SRL"))
        } finally {
            // Runs even when an assertion fails, so the company is not left assigned to the other
            // client.
            Backend.control("user?${phoneQuery(other)}&company=")
        }
    }

    @Test
    fun aFloatingVoucherWithFixedDestinationsIsActivatedWithItsRoute() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions and a GPS fix are set before the app starts, so the app has a
        // device location to use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.4268; longitude = 26.1025; accuracy = 5f; time = System.currentTimeMillis() })
        val phone = newPhone()
        val host = registerNewUser(phone)
        // The main screen reads the account's payment methods 2 s after it opens (MainViewModel's
        // delayed fetch); the voucher is chosen after that read, so the read can't undo it.
        host.run(2500)
        Backend.control("voucher?${phoneQuery(phone)}", """{"type":"FLOATING","value":50,"notes":"Airport","destinations":[{"address":"Aeroportul Henri Coanda","lat":44.5711,"long":26.085,"destinationTariffId":7}]}""")

        host.main.navigationView.menu.performIdentifierAction(R.id.nav_payment_methods, 0)
        val methods = host.waitForScreen<PaymentMethodFragment>().requireView().findViewById<RecyclerView>(R.id.paymentMethodsList)
        // Two rows, cash and the voucher, since no cards were added for this user.
        assertTrue(host.waitFor { methods.adapter!!.itemCount == 2 })
        // Tapping this voucher leads to the route screen. Activation is checked only after the
        // route is confirmed.
        host.tapRow(methods, 1)

        // The route: from the voucher's pickup place to its destination, as the address search hands them back.
        val route = host.waitForScreen<SetFixedAddressFragment>()
        // The route screen's arguments carry the voucher's pickup place and its destinations.
        val destinations = SetFixedAddressFragmentArgs.fromBundle(route.requireArguments()).voucherDestinations
        // The view model is the one scoped to the route fragment. Setting both addresses here
        // takes the place of the address search, and copy gives each one its PICKUP or DESTINATION
        // role.
        ViewModelProvider(route)[SetFixedAddressViewModel::class.java].apply {
            pickupAddress.value = destinations.location!!.copy(addressType = AddressType.PICKUP)
            destinationAddress.value = destinations.destinations!![0].copy(addressType = AddressType.DESTINATION)
        }
        // The screen gets 600 ms to see the new addresses before Next is tapped.
        host.run(600)
        route.click(R.id.nextBtn)
        host.waitForScreen<OrderStartFragment>()
        assertTrue(host.waitFor { state(phone).contains("\"method\":\"voucher\"") })
        assertEquals("Aeroportul Henri Coanda", host.mainViewModel.destinationAddress.value!!.address)
        // isCorporateFixed marks a voucher that was activated together with its fixed route.
        assertTrue((host.mainViewModel.paymentMethod.get() as Voucher).isCorporateFixed)
    }
}
