package eu.velromex.client.main.order.start

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import dev.chrisbanes.insetter.Insetter
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.utils.isVoucherCorporateFixed
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.client.widget.dialog.EstimatesInfoDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import timber.log.Timber

class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {
    internal lateinit var binding: FragmentOrderStartBinding
    private var firstTimeInit = true
    private var mapFragment: MySupportMapFragment? = null
    private var insetter: Insetter? = null
    private var lastEstimatesDialogShown: EstimatesInfoDialogFragment? = null

    internal var initialButtonsTranslation = 0f

    private fun onDestinationMarkerClick(): Boolean {
        // On the transfer tab the click is consumed and nothing opens.
        return if (viewModel.currentBottomSheetTab.isTransfer)
            true
        else if (viewModel.isDriversListCardVisible.value == false &&
            viewModel.paymentContract.paymentMethod.get()?.isVoucherCorporateFixed != true) {
            showSearchMultiAddressDialog()
            true
        } else
            false
    }

    private fun startListenForCameraCenter() {
        viewModel.autoCenterLocation.observe(viewLifecycleOwner) {
            if (it) {
                centerCameraOnLastPickupAndDestination()
            }
        }
    }

    /**
     * @return true if we should finish screen loading until event will be handled
     */
    private fun checkScreenLoadingAbortEvents(): Boolean {
        // A pending order resume stops screen loading. A debt is handled without stopping it, and
        // in that case the referral and welcome checks are skipped.
        if (checkResumeOrder()){
            return true
        }
        else if (checkDebt())
            return false
        else {
            checkReferralCampaign()
            checkWelcome()
        }
        return false
    }

    /**
     * Re-checks order resuming whenever a pending resume order is posted
     */
    private fun listenForPendingOrderResume() {
        viewModel.mainViewModel.livePendingResumeOrder.observe(viewLifecycleOwner, {
            checkResumeOrder()
        })
    }

    private fun applyInsets() {
        val fragment = this
        insetter = Insetter.builder()
            .setOnApplyInsetsListener { _, insets, _ ->
                val bottomIme = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val bottomNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Without the keyboard, only the main container takes the navigation bar inset.
                // With the keyboard open, that padding moves to the bottom sheet as the keyboard
                // height, so the two insets are never both applied.
                if (bottomIme == 0) {
                    fragment.binding.mainContainer.setPadding(0,0,0, bottomNav)
                    fragment.binding.requestBottomSheet.setPadding(0,0,0,0)
                    fragment.binding.requestBottomSheet.disableImeDisplayIfAny()
                } else {
                    fragment.binding.mainContainer.setPadding(0,0,0,0)
                    fragment.binding.requestBottomSheet.setPadding(0,0,0,bottomIme)
                    fragment.binding.requestBottomSheet.setToImeDisplay()
                }
            }
            .applyToView(binding.root)
    }

    private fun addBottomSheet() {
        // initView is called only on the first init. Later calls rebind the model, main view model
        // and the new view lifecycle owner to the existing sheet, so its callbacks keep their
        // first setup.
        if (firstTimeInit)
            binding.requestBottomSheet.initView(
                viewModel = viewModel,
                fragment = this,
                goToTaxiTerms = {
                    mapFragment?.doWhenMapReady {
                        viewModel.onClickNext()
                    }
                },
                onTransferRequest = ::onTransferRequest,
                onTabChange =  { oldTab, newTab, duration ->
                    // wait until layout is finished in order to have real values for height
                    binding.middleLayout.doOnLayout {
                        // Runs inside doOnLayout so the height is the laid-out value; a height
                        // read before layout can be zero, and the slide below would then move
                        // nothing.
                        val totalMiddleLayoutHeight = binding.middleLayout.height
                        when {
                            // When the tab does not change, the values are set at once with no
                            // animation, so a rebuilt view starts in the right place for the
                            // current tab.
                            oldTab == newTab && newTab == BottomSheetTab.Taxi -> {
                                binding.middleLayout.alpha = 1f
                                binding.middleLayout.translationY = initialButtonsTranslation
                            }
                            oldTab == newTab && newTab == BottomSheetTab.Transfer -> {
                                binding.middleLayout.alpha = 0f
                                binding.middleLayout.translationY = totalMiddleLayoutHeight + initialButtonsTranslation
                            }
                            oldTab == BottomSheetTab.Taxi && newTab == BottomSheetTab.Transfer -> {
                                // Slides the middle layout down by its own height while fading it
                                // out, so on Transfer it sits at initialButtonsTranslation plus
                                // that height, the same spot the Transfer-to-Transfer branch jumps
                                // to directly. For example, a 300 px layout with a 40 px base ends
                                // at 340 px.
                                binding.middleLayout.animate().alpha(0f)
                                    .translationYBy(totalMiddleLayoutHeight.toFloat())
                                    .setDuration(duration + 100)
                                    .setUpdateListener(MiddleLayoutAnimatorUpdateListener(this))
                                    .start()
                            }
                            // This is the reverse move by the same height, which lands back on
                            // initialButtonsTranslation only while the middle layout's height is
                            // unchanged since it was hidden.
                            oldTab == BottomSheetTab.Transfer && newTab == BottomSheetTab.Taxi -> {
                                binding.middleLayout.animate().alpha(1f)
                                    .translationYBy((totalMiddleLayoutHeight * -1).toFloat())
                                    .setDuration(duration + 100)
                                    .start()
                            }
                        }
                    }

                },
                onShowDriverNearbyEstimatesDetail = { category, estimates, nearbyTariffs ->
                    lastEstimatesDialogShown = EstimatesInfoDialogFragment.newInstance(
                        category,
                        estimates,
                        viewModel.driverNearby.value?.destinationTariff?: 0,
                        nearbyTariffs,
                        roundTrip = false,
                        paymentMethod = viewModel.mainViewModel.paymentMethod.get()!!,
                        returnToCategory = false
                    ).also {
                        it.show(childFragmentManager, "EstimatesInfoDialog")
                    }
                },
                rootView = binding.root
            )
        else {
            binding.requestBottomSheet.apply {
                   setModel(viewModel)
                   setMainViewModel(viewModel.mainViewModel)
                   setViewLifecycleOwner(viewLifecycleOwner)
                   setupListeners()
               }
        }
    }

    internal fun onTransferRequest(transferModel: TransferFormModel) {
        Timber.d(transferModel.toString())
        // The loading state is set before show, so the dialog opens already showing progress. The
        // success handler resets the transfer form only after the order is created.
        getTransferStateInfoDialog().showLoading()
        getTransferStateInfoDialog().show(parentFragmentManager,"TransferSuccessInfoDialog")
        transferViewModel.requestTransfer(
            transferModel = transferModel,
            callbacks =  SingleCallbacks(
                onSuccess = { orderId ->
                    onTransferCreated(orderId)
                    viewModel.resetTransferForm()
                },
                onError = {
                    getTransferStateInfoDialog().showError(it)
                }
            )
        )
    }

}
