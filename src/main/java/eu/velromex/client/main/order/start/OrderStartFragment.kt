/*
 * Runs the order-start map screen: a map with pickup, destination and stop bubbles drawn as plain
 * views over it, a bottom sheet with Taxi and Transfer tabs, and dialogs driven by view-model
 * events. onCreateView reuses one binding across view recreations, and onViewCreated builds the
 * map, the LiveData observers and three Rx subscriptions. onResume then handles any order-resume
 * or debt extras, and otherwise runs the chain of welcome, location permission, GPS, card prompt
 * and app review. Addresses live in the activity-scoped MainViewModel. drawCurveOnMap projects
 * them to screen points and asks for a route, and every camera move calls refreshRouteOnMap to
 * re-project the bubbles. onDestroyView clears the observers and subscriptions so the next view
 * can attach fresh ones.
 */
package eu.velromex.client.main.order.start

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavOptions
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import dev.chrisbanes.insetter.Insetter
import eu.velromex.client.BaseFragment
import eu.velromex.client.BuildConfig
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.databinding.MarkerDestinationBinding
import eu.velromex.client.databinding.MarkerPickupBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressDialogFragment
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.client.main.order.address.multiaddress.SearchMultiAddressFragment
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import eu.velromex.client.main.order.options.OrderOptionsFragment
import eu.velromex.client.main.transfer.MapBottomSheetBehavior
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.utils.GpsUtils
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.canBeRated
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.hasDrivers
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.utils.isVoucherCorporateFixed
import eu.velromex.client.utils.stringResId
import eu.velromex.client.utils.trail.OverlayPolyline
import eu.velromex.client.utils.trail.RouteOverlayView
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.client.widget.dialog.AddCardDialogFragment
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.dialog.EstimatesInfoDialogFragment
import eu.velromex.client.widget.dialog.SearchTaxiDialogFragment
import eu.velromex.client.widget.dialog.TransferStateInfoDialog
import eu.velromex.client.widget.dialog.WelcomeDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.MatrixEta
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.toCommonLatLng
import eu.velromex.library.repository.model.order.toCoordinate
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.cycleTickerFlow
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.CancelableCallback
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import eu.velromex.library.utils.ignoreFirst
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as the back-press handler and as the map's marker-click listener; setupMap registers it
 * with the map once the map is ready.
 */
class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    /**
     * Fragment-scoped model for this screen; its mainViewModel field is filled in onCreateView
     * before any binding reads it.
     */
    internal val viewModel: OrderStartViewModel by viewModels()

    /**
     * Shared with the activity so the transfer flow reached by navigation sees the same request
     * state.
     */
    private val transferViewModel: TransferViewModel by activityViewModels()

    /**
     * Kept for the lifetime of the fragment instance rather than the view, so bubbles, bottom
     * sheet and marker bindings survive a back-stack return; onCreateView inflates it only when it
     * is not yet initialized.
     */
    lateinit var binding: FragmentOrderStartBinding
    /**
     * Captured at the end of onViewCreated and used as the resting translation of middleLayout
     * when the bottom sheet switches tabs.
     */
    var initialButtonsTranslation: Float = 0.toFloat()
    /**
     * Null until setupMap runs; on later view creations it is reused when the device uses GMS, and
     * replaced otherwise.
     */
    internal var mapFragment: MySupportMapFragment? = null
    /**
     * True only for the view creation that inflated the binding; addBottomSheet uses it to choose
     * between full initialization and rebinding.
     */
    private var firstTimeInit = false
    /**
     * Written by the GPS result paths: true after a successful enable, false after a cancel or a
     * disabled report.
     */
    private var isGpsEnabled = false
    /**
     * Set when the search-car dialog is shown; onBackPressed checks its visibility to turn back
     * into an order cancel.
     */
    private var searchTaxiDialogFragment: SearchTaxiDialogFragment? = null
    /**
     * One ImageView per stop address, in stop order, added to the mapMarkers container; the index
     * must match the stops list because computeStopMarkerLayoutScreenPos pairs them by position.
     */
    private val stopMarkers: MutableList<ImageView> = ArrayList()
    /**
     * The overlay route from createAnimatedRoutePolyline; clearRoute removes it along with
     * lastCurvePolylineDrawn.
     */
    private var lastRoutePolylineDrawn: OverlayPolyline? = null
    var lastCurvePolylineDrawn: Polyline? = null
    /**
     * Bound once to views inside the main binding, so they share its lifetime and are not rebound
     * on view recreation.
     */
    private lateinit var markerPickupBinding: MarkerPickupBinding
    private lateinit var markerDestinationBinding: MarkerDestinationBinding
    /**
     * Dismissed by checkNearbyDrivers before a refresh so an estimates dialog with old numbers
     * does not stay open.
     */
    private var lastEstimatesDialogShown: EstimatesInfoDialogFragment? = null
    /**
     * Latest fix received from locationData; onCurrentLocationClick uses it to center and geocode
     * immediately instead of waiting for the next update.
     */
    private var lastReportedLocation: Location? = null
    /**
     * Each event stream has its own composite so a resubscription after an error clears only that
     * stream's subscription.
     */
    private val genericEventsCompositeDisposable = CompositeDisposable()
    private val driverAcceptCompositeDisposable = CompositeDisposable()
    private val orderStatusCompositeDisposable = CompositeDisposable()
    /**
     * A single dialog instance reused for every transfer request: shown in loading state, switched
     * to error on failure, dismissed on success.
     */
    internal val transferStateInfoDialog by lazy {
        TransferStateInfoDialog(
            retryAction = TransferRequestAction(this),
            dismissAction = TransferStateInfoDismissAction(this)
        )
    }
    /**
     * Non-null exactly while a periodic nearby-drivers refresh is running;
     * initDriversNearbyRefresher starts and cancels it.
     */
    private var driversNearbyRefresher: Job? = null

    /**
     * Rebuilt on every onResume by applyInsets.
     */
    private var insetter: Insetter? = null

    /**
     * Receives pin-drag events from the map fragment; mapFragment.setCallbackEventsEnabled
     * switches these off in the Transfer tab and while the pre-order panel is shown.
     */
    private val supportMapCallback = object : MySupportMapFragment.SupportMapEvents {

        override fun dragStart() {
            // Shows the searching text while the user drags the map under the pin.
            viewModel.setIsSearching(getString(R.string.searching))
        }

        override fun dragEnd(latLng: LatLng) {
            // Stops following the device location first, otherwise the next location update would
            // pull the camera back from the dragged spot before the geocode result arrives.
            stopListenForLocationData()
            viewModel.getGeocodeAddress(latLng)
        }

    }

    /**
     * Opens the system location settings; whatever the user does there, returning continues the
     * startup chain with checkCards.
     */
    val requestEnableLocationActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkCards()
        }

    /**
     * Receives the result of the resolution dialog that GpsUtils launches when location is off.
     */
    private val requestEnableLocationIntent: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onRequestEnableLocationResult(it)
        }

    /**
     * Casts the moving layout's params and behavior; this throws a ClassCastException unless the
     * layout sits in a CoordinatorLayout with a MapBottomSheetBehavior.
     */
    private val layoutBehavior: MapBottomSheetBehavior
        get() = (binding.movingLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as MapBottomSheetBehavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the result is delivered even when it arrives while the view is
        // being recreated.
        setFragmentResultListener("extra.payment.method.request") { _, bundle ->
            val applied = bundle.getBoolean("extra.payment.method.voucher.corporate")
            // Refreshes drivers only when a corporate voucher was applied and the pre-order panel
            // is known to be hidden; a null visibility value counts as not hidden.
            if (applied && viewModel.isPreOrderVisible.value == false) viewModel.fetchDriversNearby()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Activity-scoped, so addresses and payment state persist across this fragment's views; it
        // is assigned before the binding reads it.
        viewModel.mainViewModel = ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )
        // Resets the guard so showOrderResumeFragment may navigate to the trip screen again after
        // returning here.
        viewModel.mainViewModel.navigatedToOrderTrip = false
        // The binding is kept across view recreations; inflate it only the first time
        firstTimeInit = !::binding.isInitialized
        if (firstTimeInit) {
            binding = FragmentOrderStartBinding.inflate(inflater, container, false)
            markerPickupBinding = MarkerPickupBinding.bind(binding.pickupBubbleLayout)
            markerDestinationBinding = MarkerDestinationBinding.bind(binding.destinationBubbleLayout)
        }
        binding.model = viewModel
        binding.mainViewModel = viewModel.mainViewModel
        binding.lifecycleOwner = this
        // A reused binding already has its views, so pending bindings are flushed now to show the
        // newly assigned models immediately.
        if (!firstTimeInit) binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is set up first because several of the following listeners reach it through
        // mapFragment.doWhenMapReady.
        setupMap(savedInstanceState)
        listenForTabChange()
        listenToMapLayoutChanges()
        addBottomSheet()
        listenForWaitingDialog(viewModel)
        initDriversNearbyRefresher()
        startListenForCameraCenter()
        startListenForEvents()
        when {
            // A favourite address was picked elsewhere: the flag is consumed, the view model
            // returns to its base state, and the camera centers on the new pickup; this path
            // requires pickupAddress to be non-null.
            viewModel.mainViewModel.addressSetFromFav -> {
                viewModel.mainViewModel.addressSetFromFav = false
                viewModel.onClickBack()
                val pickupLatLng =
                    viewModel.mainViewModel.pickupAddress.value?.let { DistanceUtils.commonLatLng(it) }
                changeCamera(pickupLatLng!!)
            }
            // With no pickup chosen yet, the camera follows the device and each fix is
            // reverse-geocoded into the pickup.
            viewModel.mainViewModel.pickupAddress.value?.empty() == true -> {
                startListenForLocationData()
            }
        }
        viewModel.checkActiveTransfer()
        // Read after the bottom sheet is set up, so it is the layout's resting offset.
        initialButtonsTranslation = binding.middleLayout.translationY
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainActivity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // Observers and subscriptions are dropped before super so no callback reaches views that
        // are about to go away; clear keeps the composites usable for the next view.
        viewModel.isPreOrderVisible.removeObservers(viewLifecycleOwner)
        stopListenForLocationData()
        genericEventsCompositeDisposable.clear()
        orderStatusCompositeDisposable.clear()
        driverAcceptCompositeDisposable.clear()
        super.onDestroyView()
        // Leaving for the trip screen resets this screen's view model, so coming back starts from
        // an empty order.
        if (viewModel.mainViewModel.navigatedToOrderTrip) {
            viewModel.reset()
            viewModel.mainViewModel.navigatedToOrderTrip = false
        }
    }

    override fun onResume() {
        super.onResume()
        // When an order is being resumed, navigation is already under way and the rest of the
        // resume work is skipped.
        if (checkScreenLoadingAbortEvents()) return
        // Insets are re-applied on each resume because the IME or navigation bar may have changed
        // while the screen was paused.
        applyInsets()
        listenForPendingOrderResume()
        // Restarts location updates, which the view model may have stopped while the screen was
        // paused.
        viewModel.startListenForLocation()
        centerCameraOnLastPickupAndDestination()
    }

    /**
     * While the search-car dialog is visible, back cancels the order and is consumed; otherwise
     * the view model decides whether it handled it.
     */
    override fun onBackPressed(): Boolean {
        return if (searchTaxiDialogFragment?.isVisible == true) {
            viewModel.onClickCancelOrder()
            true
        } else {
            viewModel.onClickBack()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // In the Transfer tab every marker click is consumed with no action; otherwise the tag
        // picks the handler, and unknown tags fall through to the map's default behavior.
        return if (viewModel.currentBottomSheetTab.isTransfer()) true else when (marker.tag) {
            "pickup" -> onPickupMarkerClick()
            "destination" -> onDestinationMarkerClick()
            else -> false
        }
    }

    private fun onPickupMarkerClick(): Boolean {
        if (viewModel.currentBottomSheetTab.isTransfer()) return true
        // Returns false, leaving the click to the map, unless the drivers list card is known to be
        // hidden; a null value counts as visible.
        return if (viewModel.isDriversListCardVisible.value != false) {
            false
        } else {
            OrderOptionsFragment().show(parentFragmentManager, "OrderOptionsFragment")
            true
        }
    }

    private fun onDestinationMarkerClick(): Boolean {
        // The multi-address editor opens only when the drivers list is hidden and the payment
        // method is not a fixed corporate voucher; a missing payment method counts as not fixed.
        return if (viewModel.currentBottomSheetTab.isTransfer())
            true
        else if (viewModel.isDriversListCardVisible.value == false &&
            viewModel.paymentContract.paymentMethod.get()?.isVoucherCorporateFixed() != true) {
            showSearchMultiAddressDialog()
            true
        } else
            false
    }

    private fun startListenForCameraCenter() {
        // Lets the view model ask for a re-fit of the camera on the current pickup and
        // destination.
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
        // A resumed order stops further startup checks. A debt dialog skips the referral and
        // welcome checks for this resume but lets onResume continue; only the plain path reaches
        // referral and welcome.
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
        // onResume calls this every time, so the previous observer is removed first to avoid
        // stacking one observer per resume.
        viewModel.mainViewModel.livePendingResumeOrder.removeObservers(viewLifecycleOwner)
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
        // Full initialization wires callbacks once with the binding. A recreated view only needs
        // the models and the new view lifecycle owner rebound, because the old owner is destroyed.
        if (firstTimeInit)
            binding.requestBottomSheet.initView(
                viewModel = viewModel,
                hostFragment = this,
                onTaxiRequest = {
                    mapFragment?.doWhenMapReady {
                        viewModel.onClickNext()
                    }
                },
                onTransferFormRequest = ::onTransferRequest,
                onTabSwitchStarted =  { oldTab, newTab, duration ->
                    // wait until layout is finished in order to have real values for height
                    binding.middleLayout.doOnLayout {
                        val totalMiddleLayoutHeight = binding.middleLayout.height
                        // Same-tab calls snap to the resting state without animation, while real
                        // switches slide by the full layout height. Example: height 200 and
                        // resting translation 0: Taxi to Transfer slides to 200 while fading out,
                        // Transfer to Taxi slides back by -200.
                        when {
                            oldTab == newTab && newTab == BottomSheetTab.Taxi -> {
                                binding.middleLayout.alpha = 1f
                                binding.middleLayout.translationY = initialButtonsTranslation
                            }
                            oldTab == newTab && newTab == BottomSheetTab.Transfer -> {
                                binding.middleLayout.alpha = 0f
                                binding.middleLayout.translationY = totalMiddleLayoutHeight + initialButtonsTranslation
                            }
                            oldTab == BottomSheetTab.Taxi && newTab == BottomSheetTab.Transfer -> {
                                // The animation runs 100 ms longer than the bottom sheet's own
                                // switch, so the buttons finish moving after the sheet.
                                binding.middleLayout.animate().alpha(0f)
                                    .translationYBy(totalMiddleLayoutHeight.toFloat())
                                    .setDuration(duration + 100)
                                    .setUpdateListener(BottomSheetAnimatorUpdateListener(this))
                                    .start()
                            }
                            oldTab == BottomSheetTab.Transfer && newTab == BottomSheetTab.Taxi -> {
                                binding.middleLayout.animate().alpha(1f)
                                    .translationYBy((totalMiddleLayoutHeight * -1).toFloat())
                                    .setDuration(duration + 100)
                                    .start()
                            }
                        }
                    }

                },
                doOnEstimatesClick = { category, estimates, nearbyTariffs ->
                    if (estimates == null || nearbyTariffs == null) return@initView
                    lastEstimatesDialogShown = EstimatesInfoDialogFragment.newInstance(
                        category,
                        estimates,
                        viewModel.driverNearby.value?.destinationTariff?: 0,
                        nearbyTariffs,
                        timeTariffPerMinute = false,
                        paymentMethod = viewModel.mainViewModel.paymentMethod.get()!!,
                        inOrderEstimates = false
                    ).also {
                        it.show(childFragmentManager, "EstimatesInfoDialog")
                    }
                },
                parentRoot = binding.root
            )
        else {
            // Rebind path for a recreated view; setupListeners attaches the sheet's listeners to
            // the new lifecycle.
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
        // The dialog is shown in loading state before the request, so the same instance can switch
        // to an error with retry, or be dismissed on success.
        transferStateInfoDialog.showLoading()
        transferStateInfoDialog.show(parentFragmentManager,"TransferSuccessInfoDialog")
        transferViewModel.requestTransfer(
            transferFormModel = transferModel,
            singleCallbacks =  SingleCallbacks(
                onSuccess = { orderId ->
                    onTransferCreated(orderId)
                    viewModel.resetTransferForm()
                },
                onError = {
                    transferStateInfoDialog.showError(it)
                }
            )
        )
    }


    private fun onTransferCreated(transferId: Long) {
        // If no nav controller is found, the navigation is skipped but the loading dialog is still
        // dismissed.
        val findNavController = findNavControllerSafely()
        findNavController?.navigate(
            OrderStartFragmentDirections.toTransferHostFragment(transferId)
        )
        transferStateInfoDialog.dismiss()
    }

    private fun listenToMapLayoutChanges() {
        // The map attribution is padded to sit above whatever covers the map; it is recomputed on
        // every overlap change and once when the map becomes ready.
        layoutBehavior.setOnMapHeightChangeListener { _, height ->
            computeMapLogo(height)
        }
        mapFragment?.doWhenMapReady {
            computeMapLogo(layoutBehavior.overlappedMapHeight)
        }
    }

    internal fun computeMapLogo(overlappedHeight: Int? = null) {
        // Runs when the map is ready, or when there is no map fragment at all, in which case
        // moveGoogleLogo finds nothing to pad.
        if (mapFragment == null || mapFragment?.isMapReady() == true) {
            var promoBannerHeight = 0
            binding.promoBanner.takeIf { it.isVisible }?.let {
                val promoBannerY = IntArray(2)
                binding.promoBanner.getLocationOnScreen(promoBannerY)

                val bottomSheetY = IntArray(2)
                binding.requestBottomSheet.getLocationOnScreen(bottomSheetY)

                // The banner's share is the gap between its top and the bottom sheet's top on
                // screen, never negative. Example: banner at y=1500 and sheet at y=1620 give 120;
                // with a 600 px overlap the padding becomes 720.
                promoBannerHeight = (bottomSheetY[1] - promoBannerY[1]).coerceAtLeast(0)
            }

            val bottomSheetHeight = overlappedHeight ?: layoutBehavior.overlappedMapHeight
            moveGoogleLogo(0, 0, 0, bottomSheetHeight + promoBannerHeight)
        }
    }

    private fun moveGoogleLogo(left: Int, top: Int, right: Int, bottom: Int) {
        // The watermark is found by view tag inside the map fragment's view; if no view has that
        // tag, nothing changes.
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
                activity?.intent?.removeExtra("extra.resumeorder")

                // Also clear the pending value to avoid repeats.
                viewModel.mainViewModel.livePendingResumeOrder.value = null
            }
                ?: viewModel.mainViewModel.livePendingResumeOrder.value?.copy()?.also {
                    viewModel.mainViewModel.livePendingResumeOrder.value = null
                }

        // Any queued next-order start for this same order id is dropped before resuming.
        pendingOrder?.id?.let { viewModel.mainViewModel.clearNextOrderStartIfAny(it) }
        // Returns true exactly when an order was found, since resumeOrder returns true for every
        // order.
        return pendingOrder?.let(::resumeOrder) == true
    }

    private fun resumeOrder(order: OrderDetails): Boolean {
        // A rateable state goes to the review screen, anything else to the trip screen; a null
        // state or, on the trip path, a null driver throws.
        when (order.state!!.canBeRated()) {
            true -> showOrderReviewFragment(orderDetails = order)
            false -> {
                // Example: reported 0, computed 23.5 and estimate 20 give a fare of 23.5; with no
                // fare object at all the cost estimate is 0.0.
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
                    pickupTime = order.driver?.pickupTime ?: 0,
                    discountEstimate = orderFare?.discountTotal ?: 0.0,
                    cancelFee = orderFare?.cancelFee,
                    driver = order.driver!!,
                    costEstimate = fare,
                    minFare = orderFare?.minFare,
                    extraUrbanTax = orderFare?.extraUrbanTax
                )
                // The order is marked as resumed so showOrderResumeFragment restores its payment
                // method.
                showOrderResumeFragment(order to bid, isResumed = true)
            }
        }
        return true
    }

    private fun checkDebt(): Boolean {
        // Consumes the debt extra so the dialog appears once per Intent.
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

        // showDebtDialog returns Unit, which is never null, so this is true whenever a debt extra
        // was present.
        return debt?.let { showDebtDialog(debt) != null } == true
    }

    private fun checkWelcome() {
        // The welcome flags are flipped on the first check after registration, and the welcome
        // banner is shown; location updates start once it is closed.
        if (SharedPrefsKey.storage.getBoolean("registered") == true
            && SharedPrefsKey.storage.getBoolean("welcome_screen") != true
        ) {
            // The flags are written before the dialog is shown, so a second check, even while the
            // dialog is still open, goes straight to location updates.
            SharedPrefsKey.storage.putBoolean("registered", false)
            SharedPrefsKey.storage.putBoolean("welcome_screen", true)
            WelcomeDialogFragment { startListenForLocationUpdates() }.show(parentFragmentManager, "WelcomeDialogFragment")
        }
      else startListenForLocationUpdates()
    }

    /**
     * Final step of the startup chain, reached after the GPS and settings paths. Payment methods
     * from the Intent are pushed into MainViewModel, and then either a one-time add-card prompt or
     * the app review check follows.
     */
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

        // Removed even when absent, so the next call relies on MainViewModel's cards.
        activity?.intent?.removeExtra("extra.paymentmethods")

        // The prompt appears at most once per install, and only when neither the Intent nor
        // MainViewModel has any card.
        if (SharedPrefsKey.storage.getBoolean("addCard") != true
            && paymentMethods?.cards.isNullOrEmpty()
            && viewModel.mainViewModel.cards.get().isNullOrEmpty()
        ) {
            SharedPrefsKey.storage.putBoolean("addCard", true)

            AddCardDialogFragment {
                // A failed navigation is printed and otherwise ignored, leaving the user on this
                // screen.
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
        // Only users who have finished a cashless order are asked for a review.
        if (SharedPrefsKey.storage.getBoolean("cashless_order_completed") == true) {
            val currentTime = System.currentTimeMillis()
            val lastShownAt: Long = SharedPrefsKey.storage.getLong("app_review_last_shown") ?: 0
            // 15 days in milliseconds: 15 * 24 * 3600 * 1000 = 1,296,000,000, which still fits in
            // an Int. A missing timestamp reads as 0, so the first qualifying check always passes.
            if (currentTime - lastShownAt > 15 * 24 * 3600 * 1000) {
                // The time is stored before the request so the prompt is not retried on every
                // resume, whatever the request's outcome.
                SharedPrefsKey.storage.putLong("app_review_last_shown", System.currentTimeMillis())
                viewModel.requestAppReview(requireActivity()) {}
            }
        }
    }

    private fun checkReferralCampaign() {
        // Removed first, since this runs on every resume that reaches it.
        viewModel.mainViewModel.referralCampaign.removeObservers(viewLifecycleOwner)
        viewModel.mainViewModel.referralCampaign.observe(viewLifecycleOwner) {
            if (viewModel.mainViewModel.shouldShowReferral()) {
                findNavControllerSafely()?.navigate(R.id.nav_referral)
            }
        }
    }

    private fun listenForTabChange() {
        viewModel.currentBottomSheetTab.observe(viewLifecycleOwner) {
            // The map is cleared only on a real switch between Taxi and Transfer; while
            // lastTabWasTaxi is still null, no clearing happens.
            if (viewModel.lastTabWasTaxi == true && it == BottomSheetTab.Transfer || viewModel.lastTabWasTaxi == false && it == BottomSheetTab.Taxi) {
                mapFragment?.doWhenMapReady { map ->
                    clearMap(map)
                }
            }

            // Only a switch from Transfer performs the Taxi cleanup. In Taxi, map drag events are
            // enabled so moving the pin updates the pickup.
            if (it == BottomSheetTab.Taxi) {
                if (viewModel.lastTabWasTaxi == false) {
                    //Clear transfer details (addresses) when transitioning from Transfer to Taxi.
                    viewModel.clearDestinationAddress()
                    viewModel.clearStopAddresses()
                    viewModel.clearTransferDetails()
                    onCurrentLocationClick()
                    viewModel.isPinLayoutVisible.value = true
                    viewModel.lastTabWasTaxi = true
                }
                mapFragment?.setCallbackEventsEnabled(true)
            } else if (it == BottomSheetTab.Transfer) {
                if (viewModel.lastTabWasTaxi == true) {
                    // Clear taxi details (addresses) when transitioning from Taxi to Transfer.
                    viewModel.clearStopAddresses()
                    viewModel.clearDestinationAddress()
                    viewModel.clearPickupAddress()

                    // Stop listening for location data.
                    stopListenForLocationData()
                    viewModel.isPinLayoutVisible.value = false
                    viewModel.lastTabWasTaxi = false
                }
                mapFragment?.setCallbackEventsEnabled(false)
            }
        }
    }


    private fun releaseDriver() {
        // The reserved nearby driver is released only when the last result actually held drivers.
        if (viewModel.driverNearby.value.hasDrivers()) {
            viewModel.releaseDriverNearby()
        }
    }

    internal fun checkNearbyDrivers() {
        // Refreshes only with the pre-order panel showing in the Taxi tab; any open estimates
        // dialog is closed first because its numbers would be stale.
        if (viewModel.isPreOrderVisible.value == true && viewModel.currentBottomSheetTab.isTaxi()) {
            lastEstimatesDialogShown?.dismiss()
            viewModel.fetchDriversNearby()
        }
    }

    private fun initDriversNearbyRefresher() {
        // The refresher should run while the Taxi tab shows either the pre-order panel or the
        // drivers list. distinctUntilChanged reacts only to changes of that result, and a job is
        // created only when none is running.
        combineLatest(
                viewModel.isPreOrderVisible,
                viewModel.currentBottomSheetTab,
                viewModel.isDriversListCardVisible
        ) { isPreOrderVisible, currentBottomSheetTab, isDriversListCardVisible ->
            (isPreOrderVisible == true || isDriversListCardVisible == true) && currentBottomSheetTab?.isTaxi() == true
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
                driversNearbyRefresher == null -> {
                    Timber.d("Restart DriversNearbyRefresh...")
                    driversNearbyRefresher = createDriversNearbyRefresher()
                }
                else -> return@observe
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun createDriversNearbyRefresher() = lifecycleScope.launch {
        cycleTickerFlow(refreshDriversNearbyInterval, refreshDriversNearbyInterval, Int.MAX_VALUE, 0)
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED) // Ensure we only collect when RESUMED
                .drop(1)// Drop first emission: It's called immediately
                .onCompletion { Timber.d("DriversNearbyRefresh completed.") }
                .collect(DriversNearbyCollector(this@OrderStartFragment))
    }

    private fun onRequestEnableLocationResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // Location was switched on, so the startup chain continues.
                isGpsEnabled = true
                checkCards()
            }

            // On cancel, the info dialog's OK opens the location settings and runs checkCards at
            // once; returning from settings runs checkCards again through
            // requestEnableLocationActivity.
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
        // The navigatedToOrderTrip flag stops a resumed order and a driver accept from both
        // navigating; onCreateView and onDestroyView reset it.
        if (!viewModel.mainViewModel.navigatedToOrderTrip) {
            viewModel.mainViewModel.navigatedToOrderTrip = true
            viewModel.mainViewModel.activeOrderDetails.value = orderDetails.first
            viewModel.mainViewModel.clearNextOrderStartIfAny()
            viewModel.mainViewModel.selectedDriverBid.set(orderDetails.second)
            // Only resumed orders restore the payment method, preferring card, then voucher, then
            // cash.
            if (isResumed) {
                viewModel.mainViewModel.paymentMethod.set(orderDetails.first.card ?: orderDetails.first.voucher ?: Cash)
            }
            mapFragment?.doWhenMapReady { clearMap(it) }

            // Navigation waits until the fragment is resumed, so a call made while paused runs on
            // the next resume.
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
        // The order id and state must be non-null. A missing creation time becomes the current
        // time in epoch seconds.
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
        // Pops back to this screen, keeping it, so leaving the review returns here.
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

    private fun showSearchAddressDialog(filterTypeEnum: AddressType, isEditAddress: Boolean = true) {
        // When editing, the dialog is prefilled with the current pickup or destination, which must
        // be non-null; the request key decides which address the result updates.
        val dialog = SearchAddressFragment().apply {

            selectionType = filterTypeEnum
            if (isEditAddress) {
                extraAddress = when (filterTypeEnum) {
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

        // Registering again with the same key replaces the previous listener, so repeated opens do
        // not stack handlers.
        setFragmentResultListener(dialog.requestKey) { key, bundle ->
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("extra.address", Address::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("extra.address") as? Address
            }

            if (address != null) {
                if (key == "extra.address.pickup.request") {

                    // A new pickup recenters the camera; in Transfer the bubbles are redrawn
                    // without estimates.
                    viewModel.mainViewModel.pickupAddress.value = address
                    changeCamera(DistanceUtils.commonLatLng(address))

                    if (viewModel.currentBottomSheetTab.isTransfer()) {
                        drawCurveOnMap(null, null, false, true)
                    }
                } else if (key == "extra.address.destination.request") {

                    viewModel.mainViewModel.destinationAddress.value = address
                    // In Taxi, a new destination triggers a nearby-drivers fetch for the new trip.
                    if (viewModel.currentBottomSheetTab.isTaxi()) {
                        viewModel.fetchDriversNearby()
                    }

                    if (viewModel.currentBottomSheetTab.isTransfer()) {
                        drawCurveOnMap(null, null, false, true)
                    }
                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }

    fun showSearchMultiAddressDialog() {
        val dialog = SearchMultiAddressFragment().apply {

            // Invalid addresses are handed over as empty ones of the right type, so the dialog
            // shows blank fields; both LiveData values must be non-null.
            pickupAddress = if (viewModel.mainViewModel.pickupAddress.value!!.isValidAddress()) {
                viewModel.mainViewModel.pickupAddress.value!!
            } else {
                Address.emptyAddress(AddressType.PICKUP)
            }
            // toMutableList makes a new list, so the dialog's edits do not touch the LiveData's
            // list until a result is returned.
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
                    // The list's element type is not checked at runtime; a list holding something
                    // other than Address would fail only when an element is read.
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
                            a.firstOrNull { it.addressType == AddressType.PICKUP } ?: Address.emptyAddress(AddressType.PICKUP)

                        // Stops keep only the three stop types and are ordered by the enum order
                        // of their type, whatever order the dialog returned.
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
                        // becomes empty.
                        viewModel.mainViewModel.destinationAddress.value =
                            a.firstOrNull { it.addressType == AddressType.DESTINATION } ?: Address.emptyAddress(AddressType.DESTINATION)

                    }

                    // The taxi checks (destination set, pickup with its number) run before the
                    // estimates are fetched.
                    if (viewModel.currentBottomSheetTab.isTaxi()) {
                        // onClickNext runs the taxi checks on the new addresses before any
                        // estimates are fetched.
                        viewModel.onClickNext()
                    }

                    if (viewModel.currentBottomSheetTab.isTransfer()) {
                        drawCurveOnMap(null, null, false, true)
                    }

                }
            }
        }

        dialog.show(parentFragmentManager, "SearchAddressFragment")
    }

    private fun startListenForEvents() {

        // Any change of either panel's visibility resets the gesture flag; both values must be
        // non-null.
        combineLatest(
            viewModel.isPreOrderVisible,
            viewModel.isDriversListCardVisible,
        ) { isPreOrderVisible, isDriversListVisible ->
            isPreOrderVisible!! to isDriversListVisible!!
        }.observe(viewLifecycleOwner) { (isPreOrderVisible, isDriversListVisible) ->

            viewModel.mapCameraMovedByGesture.value = false

        }

        // ignoreFirst skips driverNearby's current value on subscribe, so an old result is not
        // drawn when the view is recreated.
        combineLatest(
            viewModel.driverNearby.ignoreFirst(),
            viewModel.isPreOrderVisible.distinctUntilChanged()
        ) { driversNearby, isPreOrderVisible ->
            driversNearby!! to isPreOrderVisible!!
        }.observe(viewLifecycleOwner) { (driversNearby, isPreOrderVisible) ->

            mapFragment?.setCallbackEventsEnabled(!isPreOrderVisible)

            mapFragment?.doWhenMapReady { map ->
                if (isPreOrderVisible) {

                    // Showing the panel redraws pickup, destination, stops and route with the
                    // drivers' estimates; hiding it clears the map and centers on the pickup,
                    // which must be non-null.
                    clearMap(map)

                    drawCurveOnMap(driversNearby)

                } else {

                    clearMap(map)

                    changeCamera(DistanceUtils.commonLatLng(viewModel.mainViewModel.pickupAddress.value!!))
                }
            }

            if (!isPreOrderVisible) {
                // Closing the panel gives back any nearby driver reserved for the estimate.
                releaseDriver()
            }
        }

        // The Rx subscriptions are started after the LiveData observers; each clears its own
        // composite first.
        startListenForGenericEvents()
        startListenForDriverAccept()
        startListenForOrderStatus()

    }

    private fun clearMap(map: Map) {

        // Removes both the native map content and the view-based bubbles, stop icons and overlay
        // animations, which the map's own clear does not touch.
        map.clear()
        clearRoute()
        clearPickupMarker()
        clearDestinationMarker()
        clearStopMarkers()

        binding.mapOverlayView.removeRoutes()
        binding.mapOverlayView.stopAllAnimation()

    }

    private fun clearRoute() {

        // Resets the padding that the two-point changeCamera sets around a route.
        mapFragment?.doWhenMapReady { map ->
            map.setPadding(0, 0, 0, 0)
        }

        lastRoutePolylineDrawn?.remove()
        lastCurvePolylineDrawn?.remove()

        // Cancels a pending route request so a late response cannot redraw a route that was just
        // cleared.
        viewModel.cancelAnyRouteFetch()

    }

    private fun clearPickupMarker() {

        // The bubble is only hidden; its remembered position tag stays for the next draw.
        binding.pickupBubbleLayout.visibility = View.GONE

    }

    private fun clearDestinationMarker() {

        binding.destinationBubbleLayout.visibility = View.GONE

    }

    private fun clearStopMarkers() {

        // Views are detached from the container before the list is emptied, so no icon is left on
        // screen without an entry in the list.
        stopMarkers.forEach { binding.mapMarkers.removeView(it) }
        stopMarkers.clear()

    }


    private fun refreshRouteOnMap(map: Map) {
        // Called on every camera move: the overlay route and all bubble views are re-projected to
        // the new screen positions.
        binding.mapOverlayView.onCameraMove()

        //update marker layout
        binding.pickupBubbleLayout.let {
            // Both pickup and destination are passed so the pickup bubble can choose above or
            // below its point by comparing latitudes.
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
            // Stops without addresses yield null, and then no stop icon is moved.
            val stopList = viewModel.mainViewModel.stopsAddresses.value?.map { a -> DistanceUtils.commonLatLng(a) }
            computeStopMarkerLayoutScreenPos(map, it, stopList)
        }
    }

    private fun onCurrentLocationClick() {
        // The tab value must be non-null. Only the Taxi tab acts: it resumes following the device
        // and, if a fix is already known, centers and geocodes it at once.
        when (viewModel.currentBottomSheetTab.value!!) {
            BottomSheetTab.Taxi -> {
                startListenForLocationData()
                lastReportedLocation?.let { location ->
                    val latLng = LatLng(location.latitude, location.longitude)
                    changeCamera(latLng)
                    viewModel.getGeocodeAddress(latLng)
                }
            }
            BottomSheetTab.Transfer -> {
            }
        }
    }
    /**
     * Events arrive as state and payload pairs. Exceptions inside a handler are printed so the
     * subscription survives; a stream error resubscribes through this same method.
     */
    private fun startListenForGenericEvents() {
        genericEventsCompositeDisposable.clear()
        genericEventsCompositeDisposable.add(viewModel.eventsSubject.subscribe ({
            try {
                when(it.first) {
                    OrderStartState.SHOW_SEARCH_CAR_DIALOG -> {
                        // The payload must be a Boolean here, choosing the flexible or the normal
                        // search message; any other type throws and is caught below.
                        val message = if (it.second as Boolean)
                            getString(R.string.searching_taxi_flexi_msg) else getString(R.string.searching_taxi_msg)
                        searchTaxiDialogFragment = DialogUtil.showSearchTaxiDialog(
                            message, this, GenericDefaultCancelOrderAction(this)
                        )
                    }
                    OrderStartState.DISMISS_SEARCH_CAR_DIALOG -> {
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
                            null, true, null, null, GenericCancelOrderAction(this),
                            null, parentFragmentManager
                        )
                    }
                    OrderStartState.CLICK_ACTIVE_TRANSFER -> {
                        findNavControllerSafely()?.navigate(OrderStartFragmentDirections.toTransferHostFragment(-1))
                    }
                    // A pickup or destination lacking its number sends the user back to the
                    // multi-address editor.
                    OrderStartState.SHOW_PICKUP_NUMBER, OrderStartState.SHOW_DESTINATION_NUMBER -> showSearchMultiAddressDialog()
                    OrderStartState.SHOW_MISSING_PICKUP -> {
                        // Each info dialog receives a callback object that runs when it closes;
                        // null means no follow-up.
                        DialogUtil.showInfoDialog(null, getString(R.string.set_destination_pickup), null, null, false, null, null, false, GenericShowMultiAddressFirst(this), null, parentFragmentManager)
                    }
                    OrderStartState.SHOW_MISSING_DESTINATION -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.set_destination_toast), null, null, false, null, null, false, GenericShowMultiAddressSecond(this), null, parentFragmentManager)
                    }
                    OrderStartState.SHOW_INVALID_DESTINATION -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.destination_too_close), null, null, false, null, null, false, null, null, parentFragmentManager)
                    }
                    OrderStartState.VOUCHER_AMOUNT_LOW -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.err_amount_low), null, null, false, null, null, false, GenericBackPressedListener(this), null, parentFragmentManager)
                    }
                    OrderStartState.VOUCHER_INVALID -> {
                        DialogUtil.showInfoDialog(null, getString(R.string.err_voucher_invalid), null, null, false, null, null, false, null, null, parentFragmentManager)
                    }
                    OrderStartState.GENERAL_ERROR -> DialogUtil.showInfoDialog(null, getString(R.string.err_search_taxi), null, null, false, null, null, false, null, null, parentFragmentManager)
                    // The payload must be the Debt to retry.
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
                        // The route and destination bubble go away; in Transfer the remaining
                        // pickup is redrawn without estimates.
                        clearRoute()

                        clearDestinationMarker()

                        if (viewModel.currentBottomSheetTab.isTransfer()) {
                            drawCurveOnMap(enableEstimations = false, disableOrderOptions = true)
                        }
                    }
                    OrderStartState.PICKUP_CLEARED -> {
                        // Mirror of the destination case for the pickup.
                        clearRoute()

                        clearPickupMarker()

                        if (viewModel.currentBottomSheetTab.isTransfer()) {
                            drawCurveOnMap(enableEstimations = false, disableOrderOptions = true)
                        }
                    }
                    // The transfer ETA is drawn on the destination bubble when the payload is a
                    // MatrixEta; any other payload is ignored.
                    OrderStartState.TRANSFER_ETA_FETCHED -> {

                        (it.second as? MatrixEta)?.let { eta ->
                            drawCurveOnMap(transferEta = eta, disableOrderOptions = true)
                        }
                    }
                    else -> {}
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }, {
            it.printStackTrace()
            startListenForGenericEvents()
        }))
    }


    /**
     * Each accept carries the order and chosen bid, which must be non-null, and leads to the trip
     * screen as a new order, so the payment method stays as selected.
     */
    private fun startListenForDriverAccept() {
        driverAcceptCompositeDisposable.clear()
        driverAcceptCompositeDisposable.add(
            viewModel.orderDriverAcceptSubject
                .subscribe({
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
        orderStatusCompositeDisposable.clear()
        orderStatusCompositeDisposable.add(
            viewModel.orderStatusSubject
                .subscribe({
                    try {
                        // Only drivers-announced, timeout and canceled states act; every other
                        // state is ignored.
                        when (it.orderState) {
                            OrderState.DriversAnnounced -> {
                                UiUtils.playOrderReceiveSound()
                                // The system notification is posted only while the app is paused;
                                // the sound plays in both cases.
                                if (ClientApplication.appIsPaused) {
                                    UiUtils.showSystemNotification(requireContext(), Notification(
                                        "order_status_local", getString(R.string.car_found_title), getString(R.string.car_found_message), null, "order_status", null
                                    ))
                                }
                            }
                            OrderState.Timeout -> {
                                // lastOrderRequest must be non-null here, since its flavour
                                // chooses the dialog.
                                if (!with(BuildConfigHelper) { viewModel.lastOrderRequest!!.flavour.isVelroMexFlavor() }) {
                                    val message = getString(R.string.err_no_car_available_retry)
                                    // Non-VelroMex flavours get retry and cancel choices. VelroMex shows
                                    // a single info dialog, and its text depends on whether bids
                                    // were received.
                                    DialogUtil.showOkCancelDialog(message = message, cancelable = true, retryCallback = RequestOrderAction(this), cancelCallback = OrderStatusFetchDriversNearbyAction(this), uiContext = parentFragmentManager)
                                } else {
                                    val message = getString(if (viewModel.lastOrderHadBids) R.string.err_accept_timeout else R.string.err_no_car_available)
                                    DialogUtil.showInfoDialog(message = message, uiContext = parentFragmentManager, callback = OrderStatusFetchOnToggleListener(this))
                                }
                                // Cancels the car-found notification, so it does not remain after the
                                // timeout dialog.
                                UiUtils.cancelCancelableNotifications(requireContext())
                            }
                            OrderState.Canceled -> {
                                // With a cancel reason, the dismiss action runs after the reason
                                // dialog closes; without one, it runs at once.
                                val complete = OrderStatusDismissAction(this)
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
        // runCatching covers calls made while there is no view, where viewLifecycleOwner throws.
        // The old observer is removed first so only one follows the location.
        runCatching {
            stopListenForLocationData()
            viewModel.locationData.observe(viewLifecycleOwner, {
                lastReportedLocation = it
                // With no pickup, each fix moves the camera and, in Taxi, is geocoded into the
                // pickup. With a pickup set, the camera returns to the pickup on each fix. Both
                // apply only while the pre-order panel is known to be hidden.
                if (viewModel.mainViewModel.pickupAddress.value == null || viewModel.mainViewModel.pickupAddress.value == Address.emptyAddress(AddressType.PICKUP)) {
                    if (viewModel.isPreOrderVisible.value == false) {
                        val latLong = LatLng(it.latitude, it.longitude)
                        changeCamera(latLong)

                        if (viewModel.currentBottomSheetTab.isTaxi()) {
                            viewModel.getGeocodeAddress(latLong)
                        }
                    }
                } else {
                    if (viewModel.isPreOrderVisible.value == false) {
                        changeCamera(LatLng(viewModel.mainViewModel.pickupAddress.value!!.lat, viewModel.mainViewModel.pickupAddress.value!!.long))
                    }
                }
            })
        }.onFailure { Logger.e(it) }
    }

    private fun stopListenForLocationData() {
        try {
            // Errors are logged rather than thrown, so callers can use this while the view is
            // being torn down.
            viewModel.locationData.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun drawStartPointOnMap(map: Map, start: Address, stop: Address? = null, pickupTime: Int? = null, disableOrderOptions: Boolean = false) {
        // An empty start draws nothing and leaves the bubble as it was.
        if (!start.empty()) {
            val pickupAddresss = if (!start.establishment.isNullOrBlank()) {
                start.establishment
            } else {
                start.address
            }

            markerPickupBinding.let {
                it.tvPickup.text = pickupAddresss
                // Disabling order options hides the street row and pins, leaving only the address
                // text.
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

                // The bubble is made visible before being positioned; when stop is null it keeps
                // its current vertical anchor.
                binding.pickupBubbleLayout.isVisible = true
                computeMarkerLayoutScreenPos(map, binding.pickupBubbleLayout, DistanceUtils.commonLatLng(start), if (stop != null) DistanceUtils.commonLatLng(stop) else null)
            }
        }
    }


    private fun drawEndPointOnMap(
        map: Map, start: Address, stop: Address, distance: Double? = null,
        duration: Int? = null, disableOrderOptions: Boolean,
    ) {
        // An empty destination leaves the bubble as it was; callers clear it beforehand.
        if (stop.empty()) return
        markerDestinationBinding.tvDestination.text =
            if (!stop.establishment.isNullOrBlank()) stop.establishment else stop.address

        if (distance != null) {
            // The transformed values are printed as they are, followed by the unit.
            markerDestinationBinding.tvDistance.text = "$distance km"
            markerDestinationBinding.tvDistance.isVisible = true
        } else markerDestinationBinding.tvDistance.isVisible = false

        if (duration != null) {
            markerDestinationBinding.tvEta.text = "$duration min"
            markerDestinationBinding.tvEta.isVisible = true
        } else markerDestinationBinding.tvEta.isVisible = false
        markerDestinationBinding.arrowDest.isVisible = !disableOrderOptions

        // The street row and pins appear only when both distance and duration are known.
        markerDestinationBinding.layoutStreetDestination.isVisible =
            distance != null && duration != null

        markerDestinationBinding.pinDestTop.isVisible = (distance != null && duration != null)

        markerDestinationBinding.pinDestBottom.isVisible = !(distance == null || duration == null)

        // The pointer flips with the direction of the trip. Example: start latitude 44.5 and stop
        // 44.4 show the top pin; a stop at or north of the start shows the bottom pin.
        if (start.lat > stop.lat) {
            markerDestinationBinding.destinationBottomPin.isGone = true
            markerDestinationBinding.destinationTopPin.isVisible = true
        } else {
            markerDestinationBinding.destinationBottomPin.isVisible = true
            markerDestinationBinding.destinationTopPin.isGone = true
        }

        binding.destinationBubbleLayout.isVisible = true
        computeMarkerLayoutScreenPos(
            map = map,
            rootView = binding.destinationBubbleLayout,
            startLatLng = DistanceUtils.commonLatLng(start),
            stopLatLng = DistanceUtils.commonLatLng(stop),
            isDest = true
        )
    }

    private fun computeMarkerLayoutScreenPos(
        map: Map,
        rootView: View,
        startLatLng: LatLng? = null,
        stopLatLng: LatLng? = null,
        isDest: Boolean = false
    ) {
        // Without a fresh position, fall back to the one remembered on the view
        val latLng = when {
            // Pickup bubbles remember the start position, destination bubbles the stop position.
            // The remembered tag lets camera-move refreshes work even when an address is
            // momentarily null.
            !isDest -> if (startLatLng != null) {
                rootView.setTag(R.id.TAG_LAT_LNG, startLatLng)
                startLatLng
            } else rootView.getTag(R.id.TAG_LAT_LNG) as? LatLng
            stopLatLng != null -> {
                rootView.setTag(R.id.TAG_LAT_LNG, stopLatLng)
                stopLatLng
            }
            else -> rootView.getTag(R.id.TAG_LAT_LNG) as? LatLng
        } ?: return

        // Horizontally the view is centered on the point. Vertically the northern bubble of the
        // pair ends on the point and sits above it, while the southern one hangs below. Example:
        // point y=800 and height 120 put a northern bubble at y=680.
        map.projection.toScreenLocation(latLng).let { pos: Point ->
            rootView.x = pos.x.toFloat() - rootView.width / 2
            rootView.y = when {
                isDest && stopLatLng != null && startLatLng != null && stopLatLng.latitude >= startLatLng.latitude ->
                    pos.y.toFloat() - rootView.height
                !isDest && stopLatLng != null && startLatLng != null && startLatLng.latitude > stopLatLng.latitude ->
                    pos.y.toFloat() - rootView.height
                else -> pos.y.toFloat()
            }
        }
    }

    private fun computeStopMarkerLayoutScreenPos(
        map: Map,
        rootView: View,
        latLngs: List<LatLng>?
    ) {
        // Positions are matched to stopMarkers by index; positions past the last marker are
        // skipped until the markers are redrawn. Every call also overwrites the same tag on
        // rootView, leaving the last position.
        if (stopMarkers.isEmpty()) return
        latLngs?.forEachIndexed { i: Int, latLng: LatLng ->
            if (i >= stopMarkers.size) return@forEachIndexed
            rootView.setTag(R.id.TAG_LAT_LNG, latLng)
            map.projection.toScreenLocation(latLng).let { pos: Point ->
                stopMarkers[i].x = pos.x.toFloat() - stopMarkers[i].height / 2
                stopMarkers[i].y = pos.y.toFloat() - stopMarkers[i].width / 2
            }
        }
    }

    /**
     * Redraws everything from the current addresses and asks for a route when both ends exist.
     * Drivers-nearby estimates take precedence over a transfer ETA, and enableEstimations=false
     * suppresses both.
     */
    private fun drawCurveOnMap(
        driversNearby: DriversNearby? = null,
        transferEta: MatrixEta? = null,
        enableEstimations: Boolean = true,
        disableOrderOptions: Boolean = false,
    ) {
        // The addresses are read once, before the map is ready, so the whole redraw uses one
        // consistent snapshot.
        val (start, stop, stops) = viewModel.mainViewModel.run {
            Triple(pickupAddress.value, destinationAddress.value, stopsAddresses.value.orEmpty())
        }
        val hasPickupAddress = start != null && !start.empty()
        val hasDestinationAddress = stop != null && !stop.empty()
        val hasAtLeastOneStop = stops.isNotEmpty()

        mapFragment?.doWhenMapReady { map: Map ->
            if (hasPickupAddress) {
                val pickupTime = driversNearby?.drivers?.firstOrNull()?.pickupTime ?: 0
                clearPickupMarker()
                drawStartPointOnMap(
                    map = map,
                    start = start!!,
                    stop = stop,
                    pickupTime = if (enableEstimations) pickupTime else null,
                    disableOrderOptions = disableOrderOptions
                )
            }

            // DistanceTransform and DurationTransform turn the raw values into what the bubble
            // prints.
            if (hasDestinationAddress) {
                val convDistance = DistanceTransform(this)
                val convDuration = DurationTransform(this)

                clearDestinationMarker()
                if (enableEstimations && (driversNearby != null || transferEta != null)) {
                    when {
                        driversNearby != null -> {
                            drawEndPointOnMap(
                                map = map,
                                start = start!!,
                                stop = stop!!,
                                distance = convDistance(driversNearby.distance.toDouble()),
                                duration = convDuration(driversNearby.duration.toDouble()),
                                disableOrderOptions = disableOrderOptions
                            )
                        }
                        // A transfer ETA shows distance and duration only when a pickup exists,
                        // since without it there is no trip to measure.
                        transferEta != null -> {
                            drawEndPointOnMap(
                                map = map,
                                start = start!!,
                                stop = stop!!,
                                distance = if (hasPickupAddress) convDistance(transferEta.distance) else null,
                                duration = if (hasPickupAddress) convDuration(transferEta.duration) else null,
                                disableOrderOptions = disableOrderOptions
                            )
                        }
                    }
                } else {
                    drawEndPointOnMap(
                        map = map,
                        start = start!!,
                        stop = stop!!,
                        disableOrderOptions = disableOrderOptions
                    )
                }
            }

            // Stop icons are recreated from scratch in stop order, keeping them index-aligned with
            // the stops list for later repositioning.
            if (hasAtLeastOneStop) {
                clearStopMarkers()
                stops.map { DistanceUtils.commonLatLng(it) }.forEach { latLng: LatLng ->
                    map.projection.toScreenLocation(latLng).let { pos: Point ->
                        val marker = ImageView(requireContext())
                        marker.setImageResource(R.drawable.ic_location_pause)
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, 0, 0, 3)
                        marker.layoutParams = params
                        marker.x = pos.x.toFloat() - marker.width / 2
                        marker.y = pos.y.toFloat() - marker.height
                        binding.mapMarkers.addView(marker)
                        stopMarkers.add(marker)
                    }
                }
            }

            // The old route is cleared before the new request. Both handlers receive the same
            // address snapshot so they work on the addresses the route was asked for.
            if (hasPickupAddress && hasDestinationAddress) {
                clearRoute()
                viewModel.fetchRouteWaypoints(
                    origin = start!!.toCoordinate(),
                    destination = stop!!.toCoordinate(),
                    stops = stops.map { it.toCoordinate() },
                    onSuccess = DirectionsCameraHandler(this, Triple(start, stop, stops)),
                    onFailure = CurveDrawErrorHandler(this, map, Triple(start, stop, stops))
                )
            } else when {
                // Without a full route, the camera goes to the pickup, else the destination, else
                // the last device location if any.
                hasPickupAddress -> changeCamera(DistanceUtils.commonLatLng(start!!))
                hasDestinationAddress -> changeCamera(DistanceUtils.commonLatLng(stop!!))
                else -> {
                    viewModel.locationData.value?.let { location: Location ->
                        changeCamera(LatLng(location.latitude, location.longitude))
                    }
                }
            }
        }
    }


    private fun setupMap(savedInstanceState: Bundle?) {
        // A new map fragment is created when none exists yet, or whenever the device is not on
        // GMS. With GMS and an existing fragment, its state is restored and the camera returns to
        // the pickup.
        if (mapFragment == null || MobileServicesDetector.getAvailableMobileService() != MobileService.GMS) {
            val mySupportMapFragment = MySupportMapFragment.newInstance()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.mapFrameLayout, mySupportMapFragment)
            fragmentTransaction.commit()
            // The drag callback is registered before the map is ready so no drag event is missed.
            mySupportMapFragment.registerEventsCallback(supportMapCallback)
            mySupportMapFragment.doWhenMapReady { map ->
                mySupportMapFragment.map = map
                // Following the device starts only once a map exists to move.
                startListenForLocationData()
                val uiSettings = map.uiSettings
                uiSettings.setZoomControlsEnabled(false)
                uiSettings.setCompassEnabled(false)
                uiSettings.setMyLocationButtonEnabled(false)
                // Rotation and tilt are turned off, keeping the map north-up and flat for the
                // screen-projected bubbles.
                uiSettings.setRotateGesturesEnabled(false)
                uiSettings.setTiltGesturesEnabled(false)
                // Initial camera before any location or address is known.
                map.moveCamera(UiUtils.centerCameraUpdate(LatLng(44.42680656652864, 26.10245240821454)))
                map.setOnMarkerClickListener(this@OrderStartFragment)
                mySupportMapFragment.callbackOnCameraMoveStarted = MapCameraGestureListener(this)
                // The overlay gets the map through a weak reference, so it does not keep the map
                // alive.
                binding.mapOverlayView.addGoogleMapProvider({ WeakReference(map) })
                // Every camera move re-projects the overlay route and bubbles.
                map.setOnCameraMoveListener {
                    refreshRouteOnMap(map)
                }
            }
            this.mapFragment = mySupportMapFragment
        } else {
            mapFragment?.onViewStateRestored(savedInstanceState) // restore google map instance
            viewModel.mainViewModel.pickupAddress.value?.let { DistanceUtils.commonLatLng(it) }?.let { commonLatLng ->
                changeCamera(commonLatLng)
            }
        }
    }

    /**
     * Animates a route line on the map
     *
     * @param routePoints List<LatLng> points for the route
     */
    fun createAnimatedRoutePolyline(routePoints: List<LatLng>) {
        clearRoute()
        // Up to 500 points the overlay is built at the maximum zoom; above that, halfway between
        // the current and maximum zoom. Example: current 13 and maximum 21 give 17. An empty list
        // counts as short.
        mapFragment?.doWhenMapReady { map ->
            val direction = when (routePoints.size) {
                in 0..500 -> 3
                else -> 2
            }
            val oldZoom = map.cameraPosition.zoom
            var zoom = map.maxZoomLevel
            when (direction) {
                2 -> {
                    zoom = (zoom + oldZoom) / 2
                }
                1 -> {
                    zoom = oldZoom
                }
            }

            // change zoom so the whole road fits nicely into the camera
            map.moveCamera(CameraUpdateFactory.Provider.get().zoomTo(zoom))

            // creates  the route animation
            lastRoutePolylineDrawn = OverlayPolyline.Builder(binding.mapOverlayView)
                    .setRouteType(RouteOverlayView.RouteType.PATH)
                    .setCameraPosition(map.cameraPosition)
                    .setProjection(map.projection)
                    .setLatLngs(routePoints)
                    .setBottomLayerColor(ContextCompat.getColor(requireContext(), R.color.gray_translucid))
                    .setTopLayerColor(ContextCompat.getColor(requireContext(), R.color.bkg_dark))
                    .create()

            // restore the previous zoom
            map.moveCamera(CameraUpdateFactory.Provider.get().zoomTo(oldZoom))
            // After 500 ms the bubbles are re-projected, but only if the fragment is still
            // resumed.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) refreshRouteOnMap(map)
            }, 500)
        }
    }

    /**
     * checks GPS status
     */
    private fun checkGpsStatus() {
        // GpsUtils may launch a resolution dialog through the launcher, whose result goes to
        // onRequestEnableLocationResult. The listener handles the status reported here.
        GpsUtils(this).turnGPSOn(requestEnableLocationIntent, object : GpsUtils.OnGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                isGpsEnabled = isGPSEnable
                if (!isGpsEnabled) {
                    // With location still off, an info dialog is shown and GpsStatusHandler runs
                    // when it is dismissed; with it on, the startup chain continues.
                    DialogUtil.showInfoDialog(
                            message = getString(R.string.loc_prov_disabled_msg),
                            title = getString(R.string.loc_prov_disabled_title),
                            onDismissAction = GpsStatusHandler(this@OrderStartFragment),
                            fragmentManager = parentFragmentManager
                    )
                } else {
                    checkCards()
                }
            }
        })
    }


    @SuppressLint("CheckResult")
    private fun startListenForLocationUpdates() {
        // requestEach emits one result per permission; the subscription is not kept, and errors
        // are only printed.
        RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ permission: Permission ->
                    if (permission.granted) { // granted
                        // Location updates start before the GPS check, which may still ask the
                        // user to enable location.
                        viewModel.startListenForLocation()
                        checkGpsStatus()
                    } else { // access to location not granted
                        // When the permission is refused, OpenAppSettingsListener runs as the
                        // dialog closes.
                        DialogUtil.showInfoDialog(
                                message = getString(R.string.loc_permission_disabled_msg),
                                title = getString(R.string.loc_permission_disabled_title),
                                onDismissAction = OpenAppSettingsListener(this),
                                fragmentManager = parentFragmentManager
                        )
                    }
                }, PrintStackTraceConsumer)
    }


    /**
     * What is drawn is judged from bubble visibility. A null pickup, destination or stop list
     * throws inside runCatching and leaves the camera where it is.
     */
    private fun centerCameraOnLastPickupAndDestination() {
        val pickupBubbleLayout = binding.pickupBubbleLayout
        val destinationBubbleLayout = binding.destinationBubbleLayout
        runCatching {
            val latLngPickup = viewModel.mainViewModel.pickupAddress.value!!.toCommonLatLng()
            val latLngDest = viewModel.mainViewModel.destinationAddress.value!!.toCommonLatLng()
            val latLngStops = viewModel.mainViewModel.stopsAddresses.value!!.map { DistanceUtils.commonLatLng(it) }
            if (pickupBubbleLayout.visibility == View.VISIBLE && destinationBubbleLayout.visibility == View.VISIBLE) {
                // Stops are included only when their icons exist, so the fit matches what is on
                // screen.
                if (stopMarkers.isNotEmpty()) { // route mode with stops
                    changeCamera(latLngPickup, latLngDest, latLngStops)
                } else { // route mode with no stops
                    changeCamera(latLngPickup, latLngDest)
                }
            } else {
                when {
                    pickupBubbleLayout.visibility == View.VISIBLE -> {
                        changeCamera(latLngPickup)
                    }
                    destinationBubbleLayout.visibility == View.VISIBLE -> {
                        changeCamera(latLngDest)
                    }
                }
            }
        }
    }

    /**
     * Change the camera's position with one LatLng
     * @param latLng LatLng
     */
    internal fun changeCamera(latLng: LatLng) {
        mapFragment?.apply {
            doWhenMapReady {
                // The inner call is the CameraUpdate overload of this fragment.
                changeCamera(UiUtils.centerCameraUpdate(latLng))
            }
        }
    }

    /**
     * Change the camera's position
     * @param cameraUpdate CameraUpdate
     */
    private fun changeCamera(cameraUpdate: CameraUpdate, callback: CancelableCallback? = null) {
        mapFragment?.apply {
            // moveCamera is immediate, so the callback's onFinish runs right after it, on the same
            // call.
            doWhenMapReady {
                it.moveCamera(cameraUpdate)
                callback?.onFinish()
            }
        }
    }



    /**
     * Change the camera's position with two LatLng as params
     * @param start LatLng (point A)
     * @param end LatLng (point B)
     */
    internal fun changeCamera(start: LatLng, end: LatLng, stopList: List<LatLng?>? = null, onFinish: (() -> Unit)? = null, onCancel: (() -> Unit)? = null) {
        // retrieve promo banner height
        try {
            var promoBannerHeight = 0
            if (binding.promoBanner.visibility == View.VISIBLE) {
                // The banner is measured with no limits, giving its natural height even before it
                // has been laid out.
                binding.promoBanner.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                binding.promoBanner.requestLayout()
                promoBannerHeight = binding.promoBanner.measuredHeight
            }

            mapFragment?.apply {
                doWhenMapReady { map ->
                    val cameraUpdate = UiUtils.centerCameraUpdate(this@OrderStartFragment.requireContext(), map, start, end, stopList?.filterNotNull())
                    var topPadding = 0

                    // in case that most likely the map cannot fit all the markers in the visible rectangle and
                    // the cameraUpdate.second is greater than the height of the promo banner
                    if (promoBannerHeight > 0 && cameraUpdate.second > promoBannerHeight) {
                        topPadding = cameraUpdate.second
                    } else {
                        topPadding = promoBannerHeight
                    }

                    map.setPadding(0, 50, 0, topPadding)
                    changeCamera(cameraUpdate.first, ChangeCameraCallback(onFinish, onCancel))
                }
            }
        } catch (e: Exception) {
            // Failures, such as a binding that is not yet set, are printed and leave the camera
            // unchanged.
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Passed as both of the first two arguments of cycleTickerFlow by
         * createDriversNearbyRefresher.
         */
        val refreshDriversNearbyInterval: Duration = 30.toDuration(DurationUnit.SECONDS)
    }

}
