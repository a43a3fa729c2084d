package eu.velromex.client.main.order.start

import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.utils.canBeRated
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.client.widget.dialog.AddCardDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {
    lateinit var binding: FragmentOrderStartBinding

    private var mapFragment: MySupportMapFragment? = null

    private fun onTransferCreated(transferId: Long) {
        val findNavController = findNavControllerSafely()
        findNavController?.navigate(
            OrderStartFragmentDirections.toTransferHostFragment(transferId)
        )
        transferStateInfoDialog.dismiss()
    }

    private fun listenToMapLayoutChanges() {
        layoutBehavior.setOnMapHeightChangeListener { _, height ->
            computeMapLogo(height)
        }
        mapFragment?.doWhenMapReady {
            // Covers the case where the map becomes ready after the last height change, so the
            // logo still gets placed once.
            computeMapLogo(layoutBehavior.overlappedMapHeight)
        }
    }

    private fun computeMapLogo(overlappedHeight: Int? = null) {
        // With no map fragment the padding is computed anyway; with one, only after the map
        // reports ready, since the watermark view may not exist before that.
        if (mapFragment == null || mapFragment?.isMapReady() == true) {
            var promoBannerHeight = 0
            binding.promoBanner.takeIf { it.isVisible }?.let {
                val promoBannerY = IntArray(2)
                binding.promoBanner.getLocationOnScreen(promoBannerY)

                val bottomSheetY = IntArray(2)
                binding.requestBottomSheet.getLocationOnScreen(bottomSheetY)

                // Height of the strip between the banner top and the bottom sheet top, from screen
                // Y coordinates; if the banner sits below the sheet top the result is clamped to 0
                // rather than shrinking the padding.
                promoBannerHeight = (bottomSheetY[1] - promoBannerY[1]).coerceAtLeast(0)
            }

            val bottomSheetHeight = overlappedHeight ?: layoutBehavior.overlappedMapHeight
            moveGoogleLogo(0, 0, 0, bottomSheetHeight + promoBannerHeight)
        }
    }

    private fun moveGoogleLogo(left: Int, top: Int, right: Int, bottom: Int) {
        // The watermark is looked up by view tag; if no view carries that tag the padding call is
        // skipped.
        mapFragment?.view?.findViewWithTag<View>("GoogleWatermark")?.apply {
            setPadding(left, top, right, bottom)
        }
    }

    private fun checkResumeOrder(): Boolean {
        // The order may be passed via the Intent; otherwise, fall back to the pending resume order LiveData.
        val pendingOrder =
            activity?.intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializableExtra("extra.resumeorder", OrderDetails::class.java)
                } else {
                    it.getSerializableExtra("extra.resumeorder") as? OrderDetails
                }
            }?.also {
                // The extra is removed so a later resume of the same activity does not replay the
                // order.
                activity?.intent?.removeExtra("extra.resumeorder")

                // Also clear the pending value to avoid repeats.
                viewModel.mainViewModel.livePendingResumeOrder.value = null
            }
                ?: viewModel.mainViewModel.livePendingResumeOrder.value?.copy()?.also {
                    viewModel.mainViewModel.livePendingResumeOrder.value = null
                }

        pendingOrder?.id?.let { viewModel.mainViewModel.clearNextOrderStartIfAny(it) }
        // False when there is no pending order; resumeOrder itself always returns true.
        return pendingOrder?.let(::resumeOrder) == true
    }

    private fun resumeOrder(order: OrderDetails): Boolean {
        // state is asserted non-null; a rateable order goes to review, anything else is resumed as
        // an accepted bid.
        when (order.state!!.canBeRated()) {
            true -> showOrderReviewFragment(orderDetails = order)
            false -> {
                val orderFare = order.fare
                // Prefer the reported fare, then the computed one, then the estimate.
                val fare = if (orderFare?.reported ?: 0.0 > 0) {
                    orderFare?.reported ?: 0.0
                } else if (orderFare?.computed ?: 0.0 > 0) {
                    orderFare?.computed ?: 0.0
                } else {
                    orderFare?.estimate ?: 0.0
                }
                val bid = DriverBid(
                    arrivalTimeEst = order.driver?.pickupTime ?: 0,
                    tollTaxes = orderFare?.discountTotal ?: 0.0,
                    cancelFee = orderFare?.cancelFee,
                    driver = order.driver!!,
                    orderFare = fare,
                    minFare = orderFare?.minFare,
                    extraUrbanTax = orderFare?.extraUrbanTax
                )
                showOrderResumeFragment(order to bid, isResumed = true)
            }
        }
        return true
    }

    private fun checkDebt(): Boolean {
        val debt: Debt? =
            activity?.intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializableExtra("extra.debt", Debt::class.java)
                } else {
                    it.getSerializableExtra("extra.debt") as? Debt
                }
            }?.also {
                activity?.intent?.removeExtra("extra.debt")
            }

        // True only when a debt was in the Intent and showDebtDialog returned non-null.
        return debt?.let { showDebtDialog(debt) != null } == true
    }

    private fun checkWelcome() {
        // The welcome flags are flipped on the first check after registration; location updates
        // start only on the other branch.
        if (SharedPrefsKey.storage.getBoolean("registered") == true
            && SharedPrefsKey.storage.getBoolean("welcome_screen") != true
        ) {
            SharedPrefsKey.storage.putBoolean("registered", false)
            SharedPrefsKey.storage.putBoolean("welcome_screen", true)
        }
      else startListenForLocationUpdates()
    }

    fun checkCards() {
        // Payment methods may be passed via the Intent
        val paymentMethods = activity?.let { theActivity ->
            theActivity.intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializableExtra("extra.paymentmethods", PaymentMethods::class.java)
                } else {
                    it.getSerializableExtra("extra.paymentmethods") as? PaymentMethods
                }
            }?.also {
                viewModel.mainViewModel.setPaymentMethods(it)
            }
        }

        // Removed whether or not an activity or extra was present, so the extra is read at most
        // once.
        activity?.intent?.removeExtra("extra.paymentmethods")

        // The add-card prompt is shown once, and only when neither the Intent nor the view model
        // holds any card; otherwise the app review check runs instead.
        if (SharedPrefsKey.storage.getBoolean("addCard") != true
            && paymentMethods?.cards.isNullOrEmpty()
            && viewModel.mainViewModel.cards.get().isNullOrEmpty()
        ) {
            SharedPrefsKey.storage.putBoolean("addCard", true)

            AddCardDialogFragment {
                // Navigation can throw if the destination is not reachable from the current graph;
                // the error is only printed.
                try {
                    findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toNavPaymentMethods())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.show(parentFragmentManager, "AddCardDialogFragment")
        } else {
            checkAppReview()
        }
    }

    private fun checkAppReview() {
        // Review is requested only after a cashless order has completed.
        if (SharedPrefsKey.storage.getBoolean("cashless_order_completed") == true) {
            val currentTime = System.currentTimeMillis()
            val lastShownAt: Long = SharedPrefsKey.storage.getLong("app_review_last_shown") ?: 0
            // 15 days in milliseconds: 15 * 24 * 3600 * 1000 = 1,296,000,000, which still fits in
            // Int, so the product does not overflow before the comparison with the Long
            // difference.
            if (currentTime - lastShownAt > 15 * 24 * 3600 * 1000) {
                SharedPrefsKey.storage.putLong("app_review_last_shown", System.currentTimeMillis())
                viewModel.requestAppReview(requireActivity()) {}
            }
        }
    }

    private fun checkReferralCampaign() {
        viewModel.mainViewModel.referralCampaign.observe(viewLifecycleOwner) {
            if (viewModel.mainViewModel.shouldShowReferral()) {
                findNavControllerSafely()?.navigate(R.id.nav_referral)
            }
        }
    }

    private fun listenForTabChange() {
        viewModel.currentBottomSheetTab.observe(viewLifecycleOwner) {
            // The map is cleared only on a real switch between Taxi and Transfer; while
            // lastTabWasTaxi is still null nothing is cleared.
            if (viewModel.lastTabWasTaxi == true && it == BottomSheetTab.Transfer || viewModel.lastTabWasTaxi == false && it == BottomSheetTab.Taxi) {
                mapFragment?.doWhenMapReady { map ->
                    clearMap(map)
                }
            }

            if (it == BottomSheetTab.Taxi) {
                if (viewModel.lastTabWasTaxi == false) {
                    //Clear transfer details (addresses) when transitioning from Transfer to Taxi.
                    viewModel.clearDestinationAddress()
                    viewModel.clearStopAddresses()
                    viewModel.clearTransferDetails()
                    onCurrentLocationClick()
                    viewModel.isPinLayoutVisible().value = true
                    viewModel.lastTabWasTaxi = true
                }
                // Map callback events are on for Taxi and off for Transfer on every emission, not
                // just on switches.
                mapFragment?.setCallbackEventsEnabled(true)
            } else if (it == BottomSheetTab.Transfer) {
                if (viewModel.lastTabWasTaxi == true) {
                    // Clear taxi details (addresses) when transitioning from Taxi to Transfer.
                    viewModel.clearStopAddresses()
                    viewModel.clearDestinationAddress()
                    viewModel.clearPickupAddress()

                    // Stop listening for location data.
                    stopListenForLocationData()
                    viewModel.isPinLayoutVisible().value = false
                    viewModel.lastTabWasTaxi = false
                }
                mapFragment?.setCallbackEventsEnabled(false)
            }
        }
    }

}
