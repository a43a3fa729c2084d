package eu.velromex.client.main.order.start

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.distinctUntilChanged
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.main.order.address.multiaddress.SearchMultiAddressFragment
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.utils.trail.OverlayPolyline
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.ignoreFirst

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    private lateinit var binding: FragmentOrderStartBinding

    private val stopMarkers = mutableListOf<ImageView>()

    private var mapFragment: MySupportMapFragment? = null
    private var lastRoutePolylineDrawn: OverlayPolyline? = null
    private var lastCurvePolylineDrawn: Polyline? = null

    private fun showSearchAddressDialog(filterTypeEnum: AddressType, isEditAddress: Boolean = true) {
        val dialog = SearchAddressFragment().apply {

            selectionType = filterTypeEnum
            if (isEditAddress) {
                extraAddress = when (filterTypeEnum) {
                    // Editing assumes the current address is already set; a null value here throws
                    // before the dialog is shown.
                    AddressType.PICKUP -> viewModel.mainViewModel.pickupAddress.value!!
                    else -> viewModel.mainViewModel.destinationAddress.value!!
                }
            }

            requestKey = if (filterTypeEnum == AddressType.PICKUP) {
                "extra.address.pickup.request"
            } else {
                "extra.address.destination.request"
            }
        }

        // The listener is registered before the dialog is shown so a result delivered under
        // dialog.requestKey reaches this fragment; keys must match the strings compared below.
        setFragmentResultListener(dialog.requestKey) { key, bundle ->
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("extra.address", Address::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("extra.address") as? Address
            }

            // A missing or wrongly typed "extra.address" entry yields null, and the result is then
            // ignored without touching the view model.
            if (address != null) {
                if (key == "extra.address.pickup.request") {

                    viewModel.mainViewModel.pickupAddress.value = address
                    changeCamera(DistanceUtils.commonLatLng(address))

                    // In the transfer tab the curve depends on both ends, so it is redrawn
                    // whenever either end changes.
                    if (viewModel.currentBottomSheetTab.isTransfer) {
                        drawCurveOnMap(null, null, false, true)
                    }
                } else if (key == "extra.address.destination.request") {

                    viewModel.mainViewModel.destinationAddress.value = address
                    if (viewModel.currentBottomSheetTab.isTaxi) {
                        viewModel.fetchDriversNearby()
                    }

                    if (viewModel.currentBottomSheetTab.isTransfer) {
                        drawCurveOnMap(null, null, false, true)
                    }
                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }

    fun showSearchMultiAddressDialog() {
        val dialog = SearchMultiAddressFragment().apply {

            // Invalid addresses are replaced by empty placeholders of the matching type so the
            // dialog always receives a pickup and a destination slot.
            pickupAddress = if (viewModel.mainViewModel.pickupAddress.value!!.isValidAddress()) {
                viewModel.mainViewModel.pickupAddress.value!!
            } else {
                Address.emptyAddress(AddressType.PICKUP)
            }
            // A copy is passed so edits in the dialog do not alter the list held by the view
            // model.
            stopsAddresses = viewModel.mainViewModel.stopsAddresses.value
                ?.toMutableList()
                ?: mutableListOf()
            destinationAddress =
                if (viewModel.mainViewModel.destinationAddress.value!!.isValidAddress()) {
                    viewModel.mainViewModel.destinationAddress.value!!
                } else {
                    Address.emptyAddress(AddressType.DESTINATION)
                }

            requestKey = "extra.address.request"
        }

        setFragmentResultListener(dialog.requestKey) { key, bundle ->
            val addresses =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Generic type arguments are erased, so the typed overload can only check for
                    // ArrayList; the element type is assumed by the cast.
                    bundle.getSerializable(
                        "extra.addresses",
                        ArrayList::class.java
                    ) as ArrayList<Address>?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("extra.addresses") as? ArrayList<Address>
                }

            if (addresses != null) {
                if (key == "extra.address.request") {

                    addresses.also { a ->

                        viewModel.mainViewModel.pickupAddress.value =
                            a.firstOrNull { it.addressType == AddressType.PICKUP }

                        // Only STOP1 to STOP3 are kept, ordered by their enum position, so stops
                        // keep their sequence regardless of the order returned.
                        viewModel.mainViewModel.stopsAddresses.value = a
                            .filter {
                                it.addressType in listOf(
                                    AddressType.STOP1,
                                    AddressType.STOP2,
                                    AddressType.STOP3
                                )
                            }
                            .sortedBy { it.addressType }

                        // If the returned list lacks a pickup or destination, the matching value
                        // becomes null.
                        viewModel.mainViewModel.destinationAddress.value =
                            a.firstOrNull { it.addressType == AddressType.DESTINATION }

                    }

                    if (viewModel.currentBottomSheetTab.isTaxi) {
                        viewModel.fetchDriversNearby()
                    }

                    if (viewModel.currentBottomSheetTab.isTransfer) {
                        drawCurveOnMap(null, null, false, true)
                    }

                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }

    private fun startListenForEvents() {

        // Any change in either card's visibility resets the gesture flag, so camera moves after it
        // are treated as programmatic until a new gesture.
        combineLatest(
            viewModel.isPreOrderVisible,
            viewModel.isDriversListCardVisible,
        ) { isPreOrderVisible, isDriversListVisible ->
            isPreOrderVisible!! to isDriversListVisible!!
        }.observe(viewLifecycleOwner) { (isPreOrderVisible, isDriversListVisible) ->

            viewModel.mapCameraMovedByGesture.value = false

        }

        // The first nearby-drivers emission is skipped and repeated pre-order values are filtered,
        // so the map is rebuilt only on real changes.
        combineLatest(
            viewModel.driverNearby.ignoreFirst(),
            viewModel.isPreOrderVisible.distinctUntilChanged()
        ) { driversNearby, isPreOrderVisible ->
            driversNearby!! to isPreOrderVisible!!
        }.observe(viewLifecycleOwner) { (driversNearby, isPreOrderVisible) ->

            mapFragment?.callbackEventsEnabled = !isPreOrderVisible

            mapFragment?.doWhenMapReady { map ->
                if (isPreOrderVisible) {

                    // The map is cleared in both branches before drawing, so old routes, markers
                    // and overlays never stack up.
                    clearMap(map)

                    drawCurveOnMap(driversNearby)

                } else {

                    clearMap(map)

                    changeCamera(DistanceUtils.commonLatLng(viewModel.mainViewModel.pickupAddress.value!!))
                }
            }

            // Runs outside the map-ready callback, so the driver is released even if the map is
            // not ready yet.
            if (!isPreOrderVisible) {
                releaseDriver()
            }
        }

        startListenForGenericEvents()
        startListenForDriverAccept()
        startListenForOrderStatus()

    }

    /**
     * map.clear() drops native shapes only; bubble layouts, stop image views and overlay routes
     * live in the view hierarchy and are cleared separately.
     */
    private fun clearMap(map: Map) {

        map.clear()
        clearRoute()
        clearPickupMarker()
        clearDestinationMarker()
        clearStopMarkers()

        binding.mapOverlayView.removeRoutes()
        binding.mapOverlayView.stopAllAnimation()

    }

    private fun clearRoute() {

        // Padding is reset so the camera is not offset by space reserved for a previous route.
        mapFragment?.doWhenMapReady { map ->
            map.setPadding(0, 0, 0, 0)
        }

        lastRoutePolylineDrawn?.remove()
        lastCurvePolylineDrawn?.remove()

        // Pending route requests are cancelled so a late response cannot draw a route on the
        // cleared map.
        viewModel.cancelAnyRouteFetch()

    }

    private fun clearPickupMarker() {

        binding.pickupBubbleLayout.visibility = View.GONE

    }

    private fun clearDestinationMarker() {

        binding.destinationBubbleLayout.visibility = View.GONE

    }

    private fun clearStopMarkers() {

        // Views are removed before the list is cleared; clearing first would leave stop markers on
        // screen that nothing tracks.
        stopMarkers.forEach { binding.mapMarkers.removeView(it) }
        stopMarkers.clear()

    }

}
