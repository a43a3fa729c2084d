package eu.velromex.client.main.order.start

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.findNavControllerSafely
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.client.utils.hasDrivers
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.dialog.EstimatesInfoDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.cycleTickerFlow
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderStartFragment: BaseFragment(), OnBackPressed, OnMarkerClickListener {
	internal val requestEnableLocationActivity: ActivityResultLauncher<Intent> =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onRequestEnableLocationResult(it) }
	private var driversNearbyRefresher: Job? = null
	private var isGpsEnabled = false
	private var mapFragment: MySupportMapFragment? = null
	private var lastEstimatesDialogShown: EstimatesInfoDialogFragment? =null

	private fun releaseDriver() {
		if (getViewModel().driverNearby.value.hasDrivers()) {
			getViewModel().releaseDriverNearby()
		}
	}

	/**
	 * Fetches only when the pre-order is visible on the taxi tab, so a tick that arrives while
	 * only the drivers list card is shown does nothing.
	 */
	internal fun checkNearbyDrivers() {
		if (getViewModel().isPreOrderVisible.value == true && getViewModel().currentBottomSheetTab.isTaxi()) {
			// Any open estimates dialog is dismissed before new drivers are fetched.
			lastEstimatesDialogShown?.dismiss()
			getViewModel().fetchDriversNearby()
		}
	}

	private fun initDriversNearbyRefresher() {
		combineLatest(
				getViewModel().isPreOrderVisible,
				getViewModel().currentBottomSheetTab,
				getViewModel().isDriversListCardVisible
		) { isPreOrderVisible: Boolean, currentBottomSheetTab: Int, isDriversListCardVisible: Boolean ->
			(isPreOrderVisible || isDriversListCardVisible) && currentBottomSheetTab.isTaxi()
		}.distinctUntilChanged().observe(viewLifecycleOwner) { shouldBeRunning ->
			when {
				shouldBeRunning == false -> {
					// Stop DriversNearby refresh Ticker operation.
					driversNearbyRefresher?.let {
						it.cancel()
						driversNearbyRefresher = null
						Timber.d("Canceled DriversNearbyRefresh.")
					}
				}
				// Reached only when shouldBeRunning is true; a refresher that is already running
				// is left alone so two tickers never fetch in parallel.
				driversNearbyRefresher == null -> {
					Timber.d("Restart DriversNearbyRefresh...")
					driversNearbyRefresher = createDriversNearbyRefresher()
				}
				else -> return@observe
			}
		}
	}

	/**
	 * The ticker emits first after refreshDriversNearbyInterval, repeats up to Int.MAX_VALUE
	 * times, and flowWithLifecycle pauses collection below RESUMED and restarts it on return, so a
	 * fetch never runs while the fragment is paused.
	 */
	private fun createDriversNearbyRefresher() = lifecycleScope.launch {
		cycleTickerFlow(refreshDriversNearbyInterval, refreshDriversNearbyInterval, Int.MAX_VALUE, 0)
				.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED) // Ensure we only collect when RESUMED
				.drop(1)// Drop first emission: It's called immediately
				.onCompletion { Timber.d("DriversNearbyRefresh completed.") }
				.collect { checkNearbyDrivers() }
	}

	private fun onRequestEnableLocationResult(result: ActivityResult) {
		when (result.resultCode) {
			RESULT_OK -> {
				isGpsEnabled = true
				checkCards()
			}

			// Cancelling shows an info dialog; its OK button opens the system location settings
			// through the same launcher, so the outcome returns here.
			RESULT_CANCELED -> {
				isGpsEnabled = false
				// Ask user to enable Location Provider
				DialogUtil.showInfoDialog(
					getString(R.string.loc_prov_disabled_title),
					getString(R.string.loc_prov_disabled_msg),
					parentFragmentManager = parentFragmentManager,
					okCallback = {
						requestEnableLocationActivity.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
						checkCards()
					}
				)
			}
		}
	}

	private fun showOrderResumeFragment(orderDetails: Pair<OrderDetails, DriverBid>, isResumed: Boolean) {
		// The flag on the shared view model guards against navigating to the trip twice when
		// several order updates arrive.
		if (!getViewModel().mainViewModel.navigatedToOrderTrip) {
			getViewModel().mainViewModel.navigatedToOrderTrip = true
			getViewModel().mainViewModel.activeOrderDetails.value = orderDetails.first
			getViewModel().mainViewModel.clearNextOrderStartIfAny()
			getViewModel().mainViewModel.selectedDriverBid.set(orderDetails.second)
			// The payment method is restored from the order only for a resumed order, preferring
			// card, then voucher, then cash.
			if (isResumed) {
				getViewModel().mainViewModel.paymentMethod.set(orderDetails.first.card ?: orderDetails.first.voucher ?: Cash)
			}
			mapFragment?.doWhenMapReady { clearMap(it) }

			// Navigation waits until the fragment is resumed, because the update may arrive while
			// it is paused.
			lifecycleScope.launch {
				lifecycle.withResumed {
					goToTripFragment()
				}
			}
		}
	}

	internal fun goToTripFragment() {
		findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toOrderTripFragment())
	}

	private fun showOrderReviewFragment(orderDetails: OrderDetails) {
		val order = OrderHistoryItem(
				orderDetails.id!!,
				null,
				orderDetails.driver,
				orderDetails.pickup,
				orderDetails.destination,
				orderDetails.stops,
				orderDetails.state!!,
				null,
				orderDetails.createTs ?: (System.currentTimeMillis() / 1000).toInt(),
				orderDetails.fare,
				orderDetails.paymentType,
				orderDetails.card,
				orderDetails.voucher,
				tipEnabled = orderDetails.tipEnabled
		)
		// Pops back to this fragment, keeping it, so leaving the review returns to the order start
		// screen.
		val navOptions = NavOptions.Builder().setPopUpTo(R.id.orderStartFragment, false).build()

		findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toNavOrderDetails(order, ReviewSource.END_OF_TRIP), navOptions)
	}

	private fun showDebtDialog(debt: Debt) {
		DialogUtil.showInfoDialog(
			getString(R.string.last_payment_failed),
			getString(R.string.last_payment_failed_message),
			parentFragmentManager = parentFragmentManager,
			okCallback = {  findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toRetryPaymentFragment(debt)) }
		)
	}
}
