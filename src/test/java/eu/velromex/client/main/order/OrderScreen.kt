/*
 * Shared helpers that drive the order screen the way a user does, for the order and trip tests.
 * They grant location, set a GPS fix, register a new client and clear the first-start prompts.
 * Then they walk through the multi-stop address search, the estimates and the taxi request. Each
 * helper is an AppHost extension that blocks with waitFor or run until the UI or view model
 * reaches the state the next step needs, and fails through check with a message naming what was
 * missing. The order is fixed: atTheMap, then chooseRoute, then requestTaxi, each working on the
 * fragment the earlier one returned.
 */
package eu.velromex.client.main.order

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import eu.velromex.client.AppStart.fragments
import eu.velromex.client.AppStart.registerNewUser
import eu.velromex.client.AppStart.texts
import eu.velromex.client.AppStart.waitForDialog
import eu.velromex.client.AppStart.waitForScreen
import eu.velromex.client.R
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.order.address.multiaddress.SearchMultiAddressFragment
import eu.velromex.client.main.order.start.OrderStartFragment
import eu.velromex.client.main.order.trip.OrderTripFragment
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.widget.dialog.AddCardDialogFragment
import eu.velromex.client.widget.dialog.SearchTaxiDialogFragment
import eu.velromex.client.widget.dialog.WelcomeDialogFragment
import eu.velromex.host.AppHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The order screen as the user reaches it: a new client, the device at Strada Lipscani 10 (test classes
 * add `@Config(shadows = [DeviceGeocoder::class])` so the device's geocoder names it).
 */
object OrderScreen {
    /**
     * Coordinates of the GPS fix given to the location manager in loggedInAtTheMap.
     */
    const val LAT = 44.4268
    const val LNG = 26.1025

    /** Registers from the app's start with the device located, closes the first prompts, waits for the pickup. */
    fun loggedInAtTheMap(): Pair<AppHost, OrderStartFragment> {
        val app = RuntimeEnvironment.getApplication()
        // Permissions, the enabled provider and the fix are all set before registerNewUser, so a
        // location is already there when the map comes up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // time is set to now so the fix is current when the app reads it.
            latitude = LAT; longitude = LNG; accuracy = 5f; time = System.currentTimeMillis()
        })
        val host = registerNewUser()
        // Waits for the pickup here, because the pickup comes from the device location.
        return host to host.atTheMap(true)
    }

    /** The order screen once the first start's welcome banner, add-card prompt and referral campaign are closed. */
    fun AppHost.atTheMap(waitForPickup: Boolean): OrderStartFragment {
        val main = waitForActivity<MainActivity>()
        // Each pass dismisses whichever first-start prompt is showing and leaves the referral
        // screen with back, then checks again. The loop ends only when a resumed
        // OrderStartFragment exists, the referral campaign has loaded, no dialog shows and, if
        // asked, the pickup is a valid address.
        check(waitFor {
            visibleDialogs().forEach { dialog ->
                if (dialog is WelcomeDialogFragment) dialog.dismiss()
                if (dialog is AddCardDialogFragment) dialog.requireView().findViewById<View>(R.id.notNowBtn).performClick()
            }
            if (main.navController.currentDestination?.id == R.id.nav_referral) main.onBackPressedDispatcher.onBackPressed()
            val start = fragments().firstOrNull { it is OrderStartFragment && it.isResumed } as OrderStartFragment?
            start != null && start.viewModel.mainViewModel.referralCampaign.value != null && visibleDialogs().isEmpty() &&
                (!waitForPickup || start.viewModel.mainViewModel.pickupAddress.value.isValidAddress())
        }) { "not at the map: ${fragments()}" }
        // waitForScreen returns the resumed OrderStartFragment, typed by the function's return
        // type.
        return waitForScreen()
    }

    /** Opens the address search from the destination field. */
    fun AppHost.openSearch(start: OrderStartFragment): SearchMultiAddressFragment {
        // A click on the destination field opens the search dialog instead of editing in place.
        start.binding.requestBottomSheet.findViewById<View>(R.id.destEt).performClick()
        val search = waitForDialog<SearchMultiAddressFragment>()
        // The first empty row takes the focus half a second after the list is laid out
        run(1000)
        return search
    }

    /**
     * The row view at a position among the list's current children; chooseRoute uses 0 for the
     * pickup and 1 for the destination.
     */
    fun SearchMultiAddressFragment.row(position: Int): View = binding.addressesList.getChildAt(position)

    /** Types [query] into the row at [position] and picks the first suggestion that starts with it. */
    fun AppHost.pick(search: SearchMultiAddressFragment, position: Int, query: String) {
        val field = search.row(position).findViewById<EditText>(R.id.addressEditText)
        // The field is focused before its text is set, as when a user taps and types.
        field.requestFocus()
        field.setText(query)
        val suggestions = search.binding.suggestionsRV
        // Waits until some suggestion row has a text starting with the query, then clicks the
        // first such row.
        check(waitFor { (0 until suggestions.childCount).any { texts(suggestions.getChildAt(it)).any { t -> t.startsWith(query) } } }) { "no suggestion for $query" }
        (0 until suggestions.childCount).map { suggestions.getChildAt(it) }.first { texts(it).any { t -> t.startsWith(query) } }.performClick()
        // The pick counts as taken once the row's text still starts with the query and also
        // contains a comma, the longer form the suggestion carries.
        check(waitFor { search.row(position).findViewById<EditText>(R.id.addressEditText).text.let { it.startsWith(query) && it.contains(",") } }) { "$query not picked" }
        run(600)
    }

    /** The route through the multi-stop search (pickup only when [pickupQuery] is given), saved; waits for the estimates. */
    fun AppHost.chooseRoute(start: OrderStartFragment, destinationQuery: String, pickupQuery: String? = null) {
        val search = openSearch(start)
        // Without a pickup query, row 0 keeps the pickup already set from the device location.
        pickupQuery?.let { pick(search, 0, it) }
        pick(search, 1, destinationQuery)
        search.binding.saveButton.performClick()
        // driverNothing else is read until driverNearby is non-null, which happens once the
        // route's estimates have arrived.
        check(waitFor { start.viewModel.driverNearby.value != null }) { "no estimates" }
    }

    /**
     * For every test that needs a trip: from the order screen of a logged-in client (e.g. after
     * `AppStart.registerNewUser()` or [loggedInAtTheMap]), the destination (and the pickup, if given)
     * through the search, the estimates, the taxi request, the first driver bid of the stand-in
     * accepted. Leaves the app on the trip screen and returns it.
     */
    fun AppHost.requestAndAcceptTaxi(destinationQuery: String = "Gara de Nord", pickupQuery: String? = null): OrderTripFragment {
        // The pickup is awaited only when it comes from the device; a searched pickup replaces it
        // anyway.
        val start = atTheMap(pickupQuery == null)
        chooseRoute(start, destinationQuery, pickupQuery)
        // requestTaxi returns the bid item once a bid shows, and clicking its accept button leads
        // to the trip screen.
        requestTaxi(start).findViewById<View>(R.id.acceptDriverButton).performClick()
        return waitForScreen<OrderTripFragment>()
    }

    /** Requests a taxi from the estimates: the search dialog, then the stand-in's first bid; returns the bid's item. */
    fun AppHost.requestTaxi(start: OrderStartFragment): View {
        // The search dialog fades its balls in a loop: frames must wait for the clock, or that loop holds the looper
        ShadowChoreographer.setPaused(true)
        val sheet = start.binding.requestBottomSheet
        sheet.findViewById<View>(R.id.orderTaxiBtn).performClick()
        waitForDialog<SearchTaxiDialogFragment>()
        // The search dialog closes when the first bids come
        val bid = sheet.findViewById<View>(R.id.taxiOrderItem)
        // Waits up to 30 s until the view model holds a bid, the item's accept button is on screen
        // and the search dialog has gone.
        check(waitFor(30_000) {
            start.viewModel.driversBids.value?.first?.isNotEmpty() == true && bid.findViewById<View>(R.id.acceptDriverButton).isShown &&
                visibleDialogs().none { it is SearchTaxiDialogFragment }
        }) { "no bid" }
        return bid
    }

    /**
     * Dialog fragments whose dialog is currently showing; ones that were added but dismissed or
     * not yet shown are left out.
     */
    fun AppHost.visibleDialogs() = fragments().filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.dialog?.isShowing == true }
}
