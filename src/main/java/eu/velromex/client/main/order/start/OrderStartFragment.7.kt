package eu.velromex.client.main.order.start

import android.app.NotificationManager
import android.content.Context
import android.location.Location
import androidx.core.view.isGone
import androidx.core.view.isVisible
import eu.velromex.client.BaseFragment
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.databinding.MarkerPickupBinding
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.utils.stringResId
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import io.reactivex.disposables.CompositeDisposable

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    lateinit var binding: FragmentOrderStartBinding

    /**
     * Both disposables are cleared before each resubscribe, so at most one subscription per
     * subject is active at a time.
     */
    private val driverAcceptCompositeDisposable = CompositeDisposable()
    private val orderStatusCompositeDisposable = CompositeDisposable()

    /**
     * Set by the location observer on every update. It holds the latest raw fix, even when the
     * camera follows the pickup address instead.
     */
    private var lastReportedLocation: Location? = null
    private lateinit var markerPickupBinding: MarkerPickupBinding

    private fun startListenForDriverAccept() {
        // Drops any earlier subscription first, so resubscribing from the error handler does not
        // stack duplicate listeners.
        driverAcceptCompositeDisposable.clear()
        driverAcceptCompositeDisposable.add(
            viewModel.orderDriverAcceptSubject
                .subscribe({
                    // A failure while switching fragments is caught here, so one bad emission does
                    // not end the subscription.
                    try {
                        showOrderResumeFragment(it!!, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    // subscribe again so later driver accepts are still received
                    startListenForDriverAccept()
                })
        )
    }

    private fun startListenForOrderStatus() {
        // Cleared first for the same reason as the driver-accept listener: the error path calls
        // this method again.
        orderStatusCompositeDisposable.clear()
        orderStatusCompositeDisposable.add(
            viewModel.orderStatusSubject
                .subscribe({
                    try {
                        when (it.orderState) {
                            OrderState.DriversAnnounced -> {
                                UiUtils.playOrderReceiveSound()
                                // The sound plays in any case, but a system notification is posted
                                // only while the app is paused.
                                if (ClientApplication.appIsPaused) {
                                    UiUtils.showSystemNotification(requireContext(), Notification(
                                        "order_status_local", getString(R.string.car_found_title), getString(R.string.car_found_message), null, "order_status", null
                                    ))
                                }
                            }
                            OrderState.Timeout -> {
                                // Not-null assertion: a timeout is expected only after an order
                                // request has been stored.
                                if (!BuildConfigHelper.isVelroMexFlavor(viewModel.lastOrderRequest!!.flavour)) {
                                    val message = getString(R.string.err_no_car_available_retry)
                                    // Non-VelroMex flavours get retry and cancel choices. VelroMex shows
                                    // a single info dialog, and its text depends on whether bids
                                    // were received.
                                    DialogUtil.showOkCancelDialog(message = message, cancelable = true, retryCallback = { orderRetryAction() }, cancelCallback = { orderCancelAction() }, uiContext = parentFragmentManager)
                                } else {
                                    val message = getString(if (viewModel.lastOrderHadBids) R.string.err_accept_timeout else R.string.err_no_car_available)
                                    DialogUtil.showInfoDialog(message = message, uiContext = parentFragmentManager, callback = { orderNoCarAction() })
                                }
                                val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // Cancels the notification posted under this fixed id, so it does
                                // not remain after the timeout dialog.
                                notificationManager.cancel(1605469743)
                            }
                            OrderState.Canceled -> {
                                // The dismiss action runs exactly once. If there is a reason, it
                                // runs after the user closes the dialog; otherwise it runs
                                // immediately.
                                val complete = { onDismissAction() }
                                if (it.cancelReason != null) {
                                    val message = getString(it.cancelReason.stringResId())
                                    DialogUtil.showInfoDialog(
                                        message = message,
                                        uiContext = parentFragmentManager,
                                        callback = { complete() }
                                    )
                                } else {
                                    complete()
                                }
                            }
                            else -> {

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    // subscribe again so later status updates are still received
                    startListenForOrderStatus()
                })
        )
    }

    private fun startListenForLocationData() {
        // Any exception, including one thrown when the view lifecycle owner is unavailable, is
        // logged rather than thrown.
        runCatching {
            // Removes earlier observers so repeated calls do not register the observer twice.
            stopListenForLocationData()
            viewModel.locationData.observe(viewLifecycleOwner, {
                lastReportedLocation = it
                // With no real pickup set, the camera follows the device and, on the taxi tab,
                // reverse-geocodes the fix into a pickup.
                if (viewModel.mainViewModel.pickupAddress.value == null || viewModel.mainViewModel.pickupAddress.value == Address.emptyAddress(AddressType.PICKUP)) {
                    if (viewModel.isPreOrderVisible.value == false) {
                        val latLong = LatLng(it.latitude, it.longitude)
                        changeCamera(latLong)

                        if (viewModel.currentBottomSheetTab.isTaxi()) {
                            viewModel.getGeocodeAddress(latLong)
                        }
                    }
                } else {
                    // Once a pickup exists, each location update re-centres on the pickup instead
                    // of the device. The camera never moves while the pre-order view is visible or
                    // unknown.
                    if (viewModel.isPreOrderVisible.value == false) {
                        changeCamera(LatLng(viewModel.mainViewModel.pickupAddress.value!!.lat, viewModel.mainViewModel.pickupAddress.value!!.long))
                    }
                }
            })
        }.onFailure { Logger.e(it) }
    }

    private fun stopListenForLocationData() {
        try {
            viewModel.locationData.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Does nothing for an empty start address. The stop only sets the pin direction and placement,
     * and pickupTime is unused here.
     */
    private fun drawStartPointOnMap(map: Map, start: Address, stop: Address? = null, pickupTime: Int? = null, disableOrderOptions: Boolean = false) {
        if (!start.empty()) {
            // Prefers the establishment name. The street address is used when the name is null or
            // blank.
            val pickupAddresss = if (!start.establishment.isNullOrBlank()) {
                start.establishment
            } else {
                start.address
            }

            markerPickupBinding.let {
                it.tvPickup.text = pickupAddresss
                // Order options are disabled by hiding the street row and both pick pins.
                it.layoutStreetPickup.isVisible = !disableOrderOptions
                it.pinPickTop.isVisible = !disableOrderOptions
                it.pinPickBottom.isVisible = !disableOrderOptions

                // the bubble points down when the stop lies south of the pickup
                if (stop != null && stop.lat < start.lat) {
                    it.pickupBottomPin.isVisible = true
                    it.pickupTopPin.isGone = true
                } else {
                    it.pickupBottomPin.isGone = true
                    it.pickupTopPin.isVisible = true
                }

                binding.pickupBubbleLayout.isVisible = true
                // Without a stop, the bubble is positioned from the pickup coordinate alone.
                computeMarkerLayoutScreenPos(map, binding.pickupBubbleLayout, DistanceUtils.commonLatLng(start), if (stop != null) DistanceUtils.commonLatLng(stop) else null)
            }
        }
    }

}
