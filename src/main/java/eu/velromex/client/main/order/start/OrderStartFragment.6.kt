package eu.velromex.client.main.order.start

import android.location.Location
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressDialogFragment
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.dialog.SearchTaxiDialogFragment
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.MatrixEta
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import io.reactivex.disposables.CompositeDisposable

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    private var lastReportedLocation: Location? = null

    private var searchTaxiDialogFragment: SearchTaxiDialogFragment? = null

    private lateinit var binding: FragmentOrderStartBinding

    private val genericEventsCompositeDisposable = CompositeDisposable()

    private fun refreshRouteOnMap(map: Map) {
        // Runs on each camera move so the overlay and bubbles stay pinned to their map points.
        binding.mapOverlayView.onCameraMove()

        //update marker layout
        binding.pickupBubbleLayout.let {
            // Both ends are passed to each bubble so its screen position can take the other point
            // into account; the trailing true marks the destination bubble.
            computeMarkerLayoutScreenPos(map, it, //pickup marker
                viewModel.mainViewModel.pickupAddress.value?.let { address -> DistanceUtils.commonLatLng(address) },
                viewModel.mainViewModel.destinationAddress.value?.let { address -> DistanceUtils.commonLatLng(address) }
            )
        }

        binding.destinationBubbleLayout.let {
            computeMarkerLayoutScreenPos(map, it, //destination marker
                viewModel.mainViewModel.pickupAddress.value?.let { address -> DistanceUtils.commonLatLng(address) },
                viewModel.mainViewModel.destinationAddress.value?.let { address -> DistanceUtils.commonLatLng(address) }, true
            )
        }

        //redraw last stops
        binding.mapMarkers.let {
            // Null when no stops are set; the list is passed on as it is.
            val stopList = viewModel.mainViewModel.stopsAddresses.value?.map { a -> DistanceUtils.commonLatLng(a) }
            computeStopMarkerLayoutScreenPos(map, it, stopList)
        }
    }

    private fun onCurrentLocationClick() {
        // Assumes the tab value is set; a null tab throws here.
        when (viewModel.currentBottomSheetTab.value!!) {
            BottomSheetTab.Taxi -> {
                // Starts location updates, but only a location already reported moves the camera
                // now; with none yet, nothing else happens on this click.
                startListenForLocationData()
                lastReportedLocation?.let { location ->
                    val latLng = LatLng(location.latitude, location.longitude)
                    changeCamera(latLng)
                    // Moves the camera and looks up the address for the same point, so the pickup
                    // follows the device location.
                    viewModel.getGeocodeAddress(latLng)
                }
            }
            // On the transfer tab this click does nothing.
            BottomSheetTab.Transfer -> {
            }
        }
    }
    private fun startListenForGenericEvents() {
        // Clearing first keeps at most one live subscription, so calling this again never delivers
        // each event twice.
        genericEventsCompositeDisposable.clear()
        genericEventsCompositeDisposable.add(viewModel.eventsSubject.subscribe ({
            // A failing handler is caught here so the subscription stays alive; without it the
            // exception would reach the error callback and force a resubscribe.
            try {
                when(it.first) {
                    OrderStartState.SHOW_SEARCH_CAR_DIALOG -> {
                        // For this event the second value must be a Boolean choosing the flexi
                        // message; any other type throws and lands in the catch below.
                        val message = if (it.second as Boolean)
                            getString(R.string.searching_taxi_flexi_msg) else getString(R.string.searching_taxi_msg)
                        // The returned dialog is kept so DISMISS_SEARCH_CAR_DIALOG can close it; a
                        // second show replaces the reference, leaving only the newest one
                        // dismissable.
                        searchTaxiDialogFragment = DialogUtil.showSearchTaxiDialog(
                            message, this, searchTaxiCancelled(this)
                        )
                    }
                    OrderStartState.DISMISS_SEARCH_CAR_DIALOG -> {
                        // Does nothing when no search dialog has been shown yet.
                        searchTaxiDialogFragment?.dismiss()
                    }
                    OrderStartState.CLICK_SHOW_LOCATION -> onCurrentLocationClick()
                    OrderStartState.CLICK_CENTER_LOCATION -> {
                        centerCameraOnLastPickupAndDestination()
                    }
                    OrderStartState.CLICK_PICKUP -> showSearchAddressDialog(AddressType.PICKUP)
                    OrderStartState.CLICK_DESTINATION -> {
                        showSearchAddressDialog(AddressType.DESTINATION)
                    }
                    OrderStartState.CLICK_MULTI_ADDRESS -> showSearchMultiAddressDialog()
                    OrderStartState.CLICK_SAVE_FAVORITE -> SaveFavoriteAddressDialogFragment().also { fragment ->
                        fragment.address = viewModel.mainViewModel.pickupAddress.value!!
                        fragment.show(parentFragmentManager, "SaveFavoriteAddressFragment")
                    }
                    OrderStartState.CLICK_PAYMENT -> findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toNavPaymentMethods())
                    OrderStartState.CLICK_CANCEL -> {
                        DialogUtil.showOkCancelDialog(
                            null,
                            getString(R.string.cancel_order_message),
                            null, true, null, null, cancelOrderConfirmed(this),
                            null, parentFragmentManager
                        )
                    }
                    OrderStartState.CLICK_ACTIVE_TRANSFER -> {
                        // Opens the transfer host with -1 as its argument.
                        findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toTransferHostFragment(-1))
                    }
                    // Both number prompts reuse the multi-address dialog.
                    OrderStartState.SHOW_PICKUP_NUMBER, OrderStartState.SHOW_DESTINATION_NUMBER -> showSearchMultiAddressDialog()
                    OrderStartState.SHOW_MISSING_PICKUP -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.set_destination_pickup), null, null, false, null, null, false, missingPickupDismissed(this), null, parentFragmentManager)
                    }
                    OrderStartState.SHOW_MISSING_DESTINATION -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.set_destination_toast), null, null, false, null, null, false, missingDestinationDismissed(this), null, parentFragmentManager)
                    }
                    OrderStartState.SHOW_INVALID_DESTINATION -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.destination_too_close), null, null, false, null, null, false, null, null, parentFragmentManager)
                    }
                    OrderStartState.VOUCHER_AMOUNT_LOW -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.err_amount_low), null, null, false, null, null, false, voucherAmountLowDismissed(this), null, parentFragmentManager)
                    }
                    OrderStartState.VOUCHER_INVALID -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.err_voucher_invalid), null, null, false, null, null, false, null, null, parentFragmentManager)
                    }
                    OrderStartState.GENERAL_ERROR -> DialogUtil.showInfoDialog(null, getString(R.string.err_search_taxi), null, null, false, null, null, false, null, null, parentFragmentManager)
                    // For this event the second value must be a Debt; a wrong type throws and is
                    // dropped by the catch.
                    OrderStartState.PAYMENT_FAILED -> showDebtDialog(it.second as Debt)
                    OrderStartState.DISCOUNT_BANNER_CLICK -> {
                        findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toNavPaymentMethods())
                    }
                    OrderStartState.PROMO_VOUCHER_BANNER_CLICK -> {
                        findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toNavPaymentMethods())
                    }
                    OrderStartState.PICKUP_BUBBLE_LAYOUT_CLICK -> {
                        onPickupMarkerClick()
                    }
                    OrderStartState.DESTINATION_BUBBLE_LAYOUT_CLICK -> {
                        onDestinationMarkerClick()
                    }
                    OrderStartState.DESTINATION_CLEARED -> {
                        // The route is cleared before the marker; on the transfer tab the curve
                        // between points is also removed, since it needs both ends.
                        clearRoute()

                        clearDestinationMarker()

                        if (viewModel.currentBottomSheetTab.isTransfer()) {
                            drawCurveOnMap(isRemove = true)
                        }
                    }
                    OrderStartState.PICKUP_CLEARED -> {
                        clearRoute()

                        clearPickupMarker()

                        if (viewModel.currentBottomSheetTab.isTransfer()) {
                            drawCurveOnMap(isRemove = true)
                        }
                    }
                    OrderStartState.TRANSFER_ETA_FETCHED -> {

                        (it.second as? MatrixEta)?.let { eta ->
                            drawCurveOnMap(eta = eta, forceReload = true, isRemove = true)
                        }
                    }
                    else -> {}
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }, {
            it.printStackTrace()
            // On a stream error the subscription is rebuilt, so one failure does not stop all
            // later events; the clear at the start drops the dead subscription first.
            startListenForGenericEvents()
        }))
    }
}
