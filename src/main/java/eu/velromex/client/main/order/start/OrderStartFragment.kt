package eu.velromex.client.main.order.start

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dev.chrisbanes.insetter.Insetter
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderStartBinding
import eu.velromex.client.databinding.MarkerDestinationBinding
import eu.velromex.client.databinding.MarkerPickupBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.order.options.OrderOptionsFragment
import eu.velromex.client.main.transfer.MapBottomSheetBehavior
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.utils.trail.OverlayPolyline
import eu.velromex.client.widget.dialog.EstimatesInfoDialogFragment
import eu.velromex.client.widget.dialog.SearchTaxiDialogFragment
import eu.velromex.client.widget.dialog.TransferStateInfoDialog
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.shape.Polyline
import io.reactivex.disposables.CompositeDisposable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job

/**
 * Order-start screen. Its data binding outlives the view, so view-scoped subscriptions must be
 * cleared in onDestroyView.
 */
class OrderStartFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {

    internal val viewModel: OrderStartViewModel by viewModels()

    private val transferViewModel: TransferViewModel by activityViewModels()

    lateinit var binding: FragmentOrderStartBinding
    var initialButtonsTranslation: Float = 0.toFloat()
    private var mapFragment: MySupportMapFragment? = null
    private var firstTimeInit = false
    private var isGpsEnabled = false
    private var searchTaxiDialogFragment: SearchTaxiDialogFragment? = null
    private val stopMarkers: MutableList<ImageView> = ArrayList()
    private var lastRoutePolylineDrawn: OverlayPolyline? = null
    var lastCurvePolylineDrawn: Polyline? = null
    private var markerPickupBinding: MarkerPickupBinding? = null
    private var markerDestinationBinding: MarkerDestinationBinding? = null
    private var lastEstimatesDialogShown: EstimatesInfoDialogFragment? = null
    private var lastReportedLocation: Location? = null
    private val genericEventsCompositeDisposable = CompositeDisposable()
    private val driverAcceptCompositeDisposable = CompositeDisposable()
    private val orderStatusCompositeDisposable = CompositeDisposable()
    /**
     * Created lazily so the dialog is built only when first shown, with callbacks bound to this
     * fragment.
     */
    internal val transferStateInfoDialog by lazy {
        TransferStateInfoDialog(
            onAction = ::onTransferStateInfoAction,
            onCancel = ::onTransferStateInfoCancel
        )
    }
    private var driversNearbyRefresher: Job? = null

    private var insetter: Insetter? = null

    private val supportMapCallback = object : MySupportMapFragment.SupportMapEvents {

        // Shows the "searching" text while the map is dragged, before any address is known.
        override fun dragStart() {
            viewModel.setIsSearching(getString(R.string.searching))
        }

        // Stops location updates first so a new GPS fix cannot override the point the user
        // dropped, then geocodes that point.
        override fun dragEnd(latLng: LatLng) {
            stopListenForLocationData()
            viewModel.getGeocodeAddress(latLng)
        }

    }

    /**
     * Activity-result launchers are registered as field initializers because registration must
     * happen before the fragment is started.
     */
    val requestEnableLocationActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkCards()
        }

    private val requestEnableLocationIntent: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onRequestEnableLocationResult(it)
        }

    /**
     * The cast throws if the moving layout's behavior is not a MapBottomSheetBehavior.
     */
    private val layoutBehavior: MapBottomSheetBehavior
        get() = (binding.movingLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as MapBottomSheetBehavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nearby drivers are refetched only when a corporate voucher was applied and the pre-order
        // is known to be hidden; a null visibility value does not count as hidden.
        setFragmentResultListener("extra.payment.method.request") { _, bundle ->
            val applied = bundle.getBoolean("extra.payment.method.voucher.corporate")
            if (applied && viewModel.isPreOrderVisible.value == false) viewModel.fetchDriversNearby()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewModel.mainViewModel = ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )
        // Cleared on each view creation; onDestroyView checks it to decide whether to reset the
        // order state.
        viewModel.mainViewModel.navigatedToOrderTrip = false
        // The binding is kept across view recreations; inflate it only the first time
        firstTimeInit = !::binding.isInitialized
        if (firstTimeInit) {
            binding = FragmentOrderStartBinding.inflate(inflater, container, false)
            markerPickupBinding = MarkerPickupBinding.bind(binding.root)
            markerDestinationBinding = MarkerDestinationBinding.bind(binding.root)
        }
        binding.model = viewModel
        binding.mainViewModel = viewModel.mainViewModel
        binding.lifecycleOwner = this
        // On a reused binding, pending changes are applied at once so the reattached views show
        // current values.
        if (!firstTimeInit) binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap(savedInstanceState)
        listenForTabChange()
        listenToMapLayoutChanges()
        addBottomSheet()
        listenForWaitingDialog(viewModel)
        initDriversNearbyRefresher()
        startListenForCameraCenter()
        startListenForEvents()
        // The favourite-address flag is consumed once. The `!!` throws if no pickup address is set
        // at that point.
        when {
            viewModel.mainViewModel.addressSetFromFav -> {
                viewModel.mainViewModel.addressSetFromFav = false
                viewModel.onClickBack()
                val pickupLatLng =
                    viewModel.mainViewModel.pickupAddress.value?.let { DistanceUtils.commonLatLng(it) }
                changeCamera(pickupLatLng!!)
            }
            // Device location is followed only while the pickup address is empty, so a chosen
            // pickup is not overwritten.
            viewModel.mainViewModel.pickupAddress.value?.empty() == true -> {
                startListenForLocationData()
            }
        }
        viewModel.checkActiveTransfer()
        // Read after setup so later button moves can be measured from the laid-out position.
        initialButtonsTranslation = binding.middleLayout.translationY
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainActivity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // The binding is kept across view recreations, so these observers and subscriptions must
        // be dropped here or they would be added again on the next view.
        viewModel.isPreOrderVisible.removeObservers(viewLifecycleOwner)
        stopListenForLocationData()
        genericEventsCompositeDisposable.clear()
        orderStatusCompositeDisposable.clear()
        driverAcceptCompositeDisposable.clear()
        super.onDestroyView()
        // Order state is reset only when leaving for the trip screen, and the flag is cleared so
        // the next view does not reset again.
        if (viewModel.mainViewModel.navigatedToOrderTrip) {
            viewModel.reset()
            viewModel.mainViewModel.navigatedToOrderTrip = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips insets, location and camera work when loading is aborted.
        if (checkScreenLoadingAbortEvents()) return
        applyInsets()
        listenForPendingOrderResume()
        viewModel.startListenForLocation()
        centerCameraOnLastPickupAndDestination()
    }

    override fun onBackPressed(): Boolean {
        // While the search dialog is visible, back cancels the order and is reported as handled.
        return if (searchTaxiDialogFragment?.isVisible == true) {
            viewModel.onClickCancelOrder()
            true
        } else {
            viewModel.onClickBack()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // On the transfer tab every marker click is reported as handled, so pickup and destination
        // actions are suppressed.
        return if (viewModel.currentBottomSheetTab.isTransfer()) true else when (marker.tag) {
            "pickup" -> onPickupMarkerClick()
            "destination" -> onDestinationMarkerClick()
            else -> false
        }
    }

    private fun onPickupMarkerClick(): Boolean {
        if (viewModel.currentBottomSheetTab.isTransfer()) return true
        // A null visibility value counts as visible, so the click is left unhandled and the
        // options sheet does not open.
        return if (viewModel.isDriversListCardVisible.value != false) {
            false
        } else {
            OrderOptionsFragment().show(parentFragmentManager, "OrderOptionsFragment")
            true
        }
    }

    companion object {
        /**
         * Period between nearby-driver refreshes, 30 seconds.
         */
        val refreshDriversNearbyInterval: Duration = 30.toDuration(DurationUnit.SECONDS)
    }

}
