/*
 * Shows an active ride order on a map and follows it until the trip ends, is canceled or times
 * out. onCreateView binds the layout once and reuses it for later views; onViewCreated then sets
 * up the map and subscribes to order state, driver status updates and a stream of UI events from
 * OrderTripViewModel, whose mainViewModel holds the shared order details and the selected driver
 * bid. Each driver status update moves the taxi marker through an animation queue, refits the
 * camera and redraws or clears the route overlay. Every camera move repositions the pickup and
 * destination bubbles, which are plain views placed by map projection rather than map markers.
 * Terminal states navigate to the review screen or show an info dialog, and each one re-enables
 * the side menu and stops the activity's service.
 */
package eu.velromex.client.main.order.trip

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavOptions

import dev.chrisbanes.insetter.applyInsetter

import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderTripBinding
import eu.velromex.client.databinding.MarkerDestinationBinding
import eu.velromex.client.databinding.MarkerPickupBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.menu.ordershistory.details.ReviewSource
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.canBeCanceled
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.stringResId
import eu.velromex.client.utils.trail.OverlayPolyline
import eu.velromex.client.utils.trail.RouteOverlayView
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.client.widget.dialog.EstimatesInfoDialogFragment
import eu.velromex.client.widget.dialog.OrderCancelDialogFragment
import eu.velromex.client.widget.map.MySupportMapFragment
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.CancelOrderReason
import eu.velromex.library.repository.model.order.DriversNearbyEstimates
import eu.velromex.library.repository.model.order.DriversNearbyTariff
import eu.velromex.library.repository.model.order.DriversNearbyTariffs
import eu.velromex.library.repository.model.order.Estimate
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.getCancelPenaltySpannedString
import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptorFactory
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdate
import eu.velromex.library.utils.hmswrappers.maps.common.CameraUpdateFactory
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Map
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.utils.hmswrappers.maps.common.options.MarkerOptions
import eu.velromex.library.widget.chat.ChatFragment
import eu.velromex.library.widget.map.AnimationQueue
import eu.velromex.library.widget.monthpicker.ResolutionHelper

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Consumes back presses through OnBackPressed and swallows marker taps through
 * OnMarkerClickListener, so taps on the taxi or stop markers do nothing.
 */
class OrderTripFragment : BaseFragment(), OnBackPressed, OnMarkerClickListener {
    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation while the fragment
     * stays on the back stack.
     */
    internal val viewModel: OrderTripViewModel by viewModels()
    /**
     * Kept across view recreation so setupMap can reuse the same child map fragment instead of
     * adding a second one.
     */
    private var mapFragment: MySupportMapFragment? = null

    /**
     * Inflated only once per fragment instance; later views return the same root, which is why
     * firstTimeInit is needed.
     */
    private lateinit var binding: FragmentOrderTripBinding
    /**
     * Bound to the bubble layouts inside binding, so they follow the same once-only lifetime as
     * binding.
     */
    private lateinit var markerDestinationBinding: MarkerDestinationBinding
    private lateinit var markerPickupBinding: MarkerPickupBinding

    /**
     * The driver's car marker, created on the first position and moved afterwards only through
     * animationQueue.
     */
    private var taxiMarker: Marker? = null
    /**
     * Removed by clearRoute before any new route is drawn, so at most one polyline from this field
     * stays on the overlay.
     */
    private var lastRoutePolylineDrawn: OverlayPolyline? = null
    private var chatFragment: ChatFragment? = null

    /**
     * Holds the single orderTripEvents subscription; listenForOrderEvents clears it before
     * subscribing again, and onDestroyView clears it.
     */
    private val orderEventsCompositeDisposable = CompositeDisposable()
    private val driverPositionCompositeDisposable = CompositeDisposable()
    /**
     * Tied to taxiMarker; both are dropped in onDestroyView so the next map creates a fresh marker
     * and queue.
     */
    private var animationQueue: AnimationQueue? = null

    /**
     * The last route drawn, compared by element equality so an unchanged route from a status
     * update is not redrawn.
     */
    private var routePoints: List<LatLng>? = null
    /**
     * True only on the call of onCreateView that inflated binding; false when an existing binding
     * is reused.
     */
    private var firstTimeInit: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Adds the keep-screen-on flag to the activity window each time a view is created for the
        // trip.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.setMainModel(ViewModelProvider(requireActivity()).get(MainViewModel::class.java))
        // isInitialized on the lateinit property tells apart a first creation from a return to
        // this fragment whose old binding is still held.
        firstTimeInit = !::binding.isInitialized
        if (firstTimeInit) {
            binding = FragmentOrderTripBinding.inflate(inflater, container, false)
            markerPickupBinding = MarkerPickupBinding.bind(binding.pickupBubbleLayout)
            markerDestinationBinding = MarkerDestinationBinding.bind(binding.destinationBubbleLayout)
        }

        // The view model and lifecycle owner are reassigned on every view, because the previous
        // viewLifecycleOwner is already destroyed when a binding is reused.
        binding.viewModel = viewModel
        binding.mainViewModel = viewModel.mainViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        if (!firstTimeInit) {
            // On a reused binding the new variables are applied at once, so the returned root does
            // not show values bound to the old lifecycle.
            binding.executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupMap only requests the map; the listeners that follow reach it through
        // doWhenMapReady, so they can start before the map exists.
        listenForWaitingDialog(viewModel)
        setupMap(savedInstanceState)
        startListenForEvents()
        // Refreshes the chat config whenever the active order details change, in addition to each
        // order state change.
        listenForActiveOrderChanges()
        (activity as MainActivity).startServiceIntent()
    }

    override fun onResume() {
        super.onResume()
        // The side menu stays disabled during the trip; each terminal branch in
        // listenForOrderState and the ORDER_CANCELED event set it back to true.
        viewModel.mainViewModel.liveSideMenuActionsEnabled.value = false
        // Insets are applied on each resume: status bar height as top padding for the main
        // container, navigation bar height as bottom margin for the warning snackbar.
        binding.mainContainer.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.snackbarWarningRoot.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
        // onResume can run several times for one view, so the old observer is removed first to
        // keep a single one.
        viewModel.mainViewModel.openChatOnOrderResume.removeObservers(viewLifecycleOwner)
        viewModel.mainViewModel.openChatOnOrderResume.observe(viewLifecycleOwner){
            // The flag is reset to false after opening the chat, so the next resume does not
            // reopen it.
            if(it == true){
                showChatFragment()
                viewModel.mainViewModel.openChatOnOrderResume.value = false
            }
        }
    }

    override fun onDestroyView() {
        // Removes observers added straight to orderState, such as the pickup-bubble observer in
        // drawStartPointOnMap.
        viewModel.orderState.removeObservers(viewLifecycleOwner)
        // The taxi marker lives on this view's map; the next view's map gets its own.
        taxiMarker = null
        animationQueue = null
        // clear disposes the current subscriptions but leaves the containers usable for the next
        // view.
        orderEventsCompositeDisposable.clear()
        driverPositionCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Opens the cancel dialog only when the current state allows canceling; returns true in
        // every case, including when orderState has no value.
        viewModel.orderState.value?.let {
            if (it.canBeCanceled()) {
                showCancelOrderDialog(false)
            }
        }
        return true
    }

    /**
     * Order-state handling is subscribed before the order events stream; all three are tied to
     * this view's lifecycle.
     */
    private fun startListenForEvents() {
        listenForOrderState()
        listenForDriverPositionUpdate()
        listenForOrderEvents()
        // The server asks the client to confirm being on board: the confirmation dialog is the prompt.
        viewModel.liveOnBoardVisible.distinctUntilChanged().observe(viewLifecycleOwner) {
            // distinctUntilChanged lets only a change to true prompt the user; repeated true
            // values are filtered, and false does nothing.
            if (it) viewModel.orderCallbacks.onBoardClick()
        }
    }

    private fun listenForActiveOrderChanges(){
        viewModel.mainViewModel.activeOrderDetails.observe(viewLifecycleOwner){
            chatFragment?.refreshChatConfig()
        }
    }

    private fun listenForOrderState() {
        // distinctUntilChanged keeps the sound, the shake and the terminal dialogs from repeating
        // when the same state is posted again.
        viewModel.orderState.distinctUntilChanged().observe(viewLifecycleOwner) { orderState ->
            chatFragment?.refreshChatConfig()
            // States compare by their order in OrderState; every state after OnWayToClient plays
            // the sound and shakes the state label once per change.
            if (orderState > OrderState.OnWayToClient) {
                UiUtils.playOrderReceiveSound()
                UiUtils.animateViewShake(binding.layoutDriver.orderStateTv)
            }

            when(orderState){
                // Trip finished: navigates to the order review screen, then frees the side menu
                // and stops the activity's service.
                OrderState.Destination -> {
                    showOrderReviewFragment(orderState)
                    viewModel.mainViewModel.liveSideMenuActionsEnabled.value = true
                    (activity as MainActivity).stopServiceIntent()
                }
                // The dialog text comes from the cancel reason in the latest status data, mapped
                // to a string resource by stringResId.
                OrderState.Canceled -> {
                    DialogUtil.showInfoDialog(
                        message = getString(viewModel.orderStatusData.value?.cancelReason.stringResId()),
                        childFragmentManager = parentFragmentManager,
                        listener = PopBackAndResetOrder(this)
                    )
                    viewModel.mainViewModel.liveSideMenuActionsEnabled.value = true
                    (activity as MainActivity).stopServiceIntent()
                }
                // Timeout means no car was found; it is handled like Canceled but with a fixed
                // message.
                OrderState.Timeout -> {
                    DialogUtil.showInfoDialog(
                        message = getString(R.string.err_no_car_available),
                        childFragmentManager = parentFragmentManager,
                        listener = PopBackAndResetOrder(this)
                    )
                    viewModel.mainViewModel.liveSideMenuActionsEnabled.value = true
                    (activity as MainActivity).stopServiceIntent()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Places the taxi at once from the bid that was chosen, without waiting for the first status
     * update.
     */
    private fun listenForDriverPositionUpdate() {
        val bid = viewModel.mainViewModel.selectedDriverBid.get()
        val bidDriverLatPosition = bid?.driver?.position
        // With a bid and a driver position the camera fits pickup and driver; otherwise it only
        // centers on the pickup, if there is one.
        if(bid != null && bidDriverLatPosition != null){
            val driverInitialPosition = LatLng(bidDriverLatPosition.lat,bidDriverLatPosition.long)
            putTaxiOnMap(driverInitialPosition, bidDriverLatPosition.heading, viewModel.orderType.value?: OrderType.Default,
                viewModel.mainViewModel.selectedDriverBid.get()!!.driver.driverType
            )
            centerMapOnLocationAndCab(
                DistanceUtils.commonLatLng(viewModel.mainViewModel.activeOrderDetails.value!!.pickup!!),
                driverInitialPosition
            )
        }else{
            viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
                changeCamera(DistanceUtils.commonLatLng(it))
            }
        }

        // Every status update runs the whole block; any exception, including from the non-null
        // assertions on the bid and order details, is logged so this observer keeps receiving
        // later updates.
        viewModel.orderStatusData.observe(viewLifecycleOwner) { status ->
            try {
                status.driverPosition?.let {
                    val currentDriverPositionOnMap =
                        LatLng(it.lat, it.long)

                    putTaxiOnMap(currentDriverPositionOnMap,
                        it.heading,
                        viewModel.orderType.value ?: OrderType.Default,
                        viewModel.mainViewModel.selectedDriverBid.get()!!.driver.driverType
                    )
                    // Before ClientOnBoard the camera fits the pickup and the car; from
                    // ClientOnBoard on it fits the destination and the car, or follows the car
                    // alone when the destination is missing or empty.
                    status.orderState?.let { orderState ->
                        if (orderState < OrderState.ClientOnBoard) {
                            centerMapOnLocationAndCab(
                                DistanceUtils.commonLatLng(viewModel.mainViewModel.activeOrderDetails.value!!.pickup!!),
                                currentDriverPositionOnMap
                            )
                        } else {
                            if (viewModel.mainViewModel.activeOrderDetails.value?.destination?.empty() == false) {
                                centerMapOnLocationAndCab(
                                    DistanceUtils.commonLatLng(
                                        viewModel.mainViewModel.activeOrderDetails.value!!.destination!!
                                    ), currentDriverPositionOnMap
                                )
                            } else {
                                changeCamera(currentDriverPositionOnMap)
                            }
                        }
                    }

                }
                // A missing route geometry clears the overlay, so the route disappears when the
                // server stops sending one.
                status.driverRouteGeometry?.let { routePoints ->
                    createAnimatedRoutePolyline(path = routePoints)
                } ?: run {
                    clearRoute()
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    private fun listenForOrderEvents() {
        // Clearing first disposes any earlier subscription, so a retry never leaves two
        // subscribers on the stream.
        orderEventsCompositeDisposable.clear()
        orderEventsCompositeDisposable.add(
            viewModel.orderTripEvents.subscribe({
                try {
                    // A payload of the wrong type throws ClassCastException in the Boolean and
                    // penalties casts; the catch prints it and the stream goes on.
                    when (it.first) {
                        OrderTripEvents.CLICK_CHAT -> {
                            showChatFragment()
                        }
                        OrderTripEvents.PERFORM_CALL -> {
                            (it.second as? CallInfoModel)?.let {
                                (activity as MainActivity).performCall(it)
                            }
                        }
                        OrderTripEvents.CLICK_CANCEL_ORDER -> {
                            showCancelOrderDialog(it.second as Boolean)
                        }
                        OrderTripEvents.SHOW_CURRENT_CANCEL_PENALTIES -> {
                            showCurrentCancelPenalties(it.second as TransferPenaltiesListModel)
                        }
                        OrderTripEvents.CLICK_ON_BOARD -> {
                            showOnBoardConfirmation()
                        }
                        // Cancel confirmed: the chat is closed before leaving this screen, then
                        // the side menu and the service are reset like the terminal states.
                        OrderTripEvents.ORDER_CANCELED -> {
                            hideChatDialogFragment()
                            findNavControllerSafely()?.popBackStack()
                            viewModel.mainViewModel.liveSideMenuActionsEnabled.value = true
                            (activity as MainActivity).stopServiceIntent()
                        }
                        OrderTripEvents.NEW_MESSAGE_FROM_RECEIVER -> {
                            showChatFragment()
                        }
                        OrderTripEvents.SHOW_PAYMENT_DETAILS -> {
                            showPaymentDetailsDetails()
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                // On a stream error the subscription is rebuilt by calling this method again,
                // which clears the failed one first.
                listenForOrderEvents()
            })
        )
    }

    /**
     * Returns without showing anything if there is no bid, no payment method or any of the three
     * tariffs is null.
     */
    private fun showPaymentDetailsDetails() {
        val bid = viewModel.mainViewModel.selectedDriverBid.get() ?: return
        val paymentMethod = viewModel.paymentContract.paymentMethod.get() ?: return
        val serviceType = OrderDriverType.toDriverServiceType(
            bid.driver.driverType,
            viewModel.mainViewModel.activeOrderDetails.value?.orderType ?: OrderType.Default
        )
        val timeTariff = bid.driver.timeTariff ?: return
        val distTariff = bid.driver.distTariff ?: return
        val initialTariff = bid.driver.initialTariff ?: return
        // The estimate is taken from the bid's own cost, discount and extra urban tax values.
        val estimate = Estimate(
            bid.costEstimate.toFloat(),
            bid.discountEstimate.toFloat(), bid.extraUrbanTax
        )

        // The bid has a single figure for each value, so both estimates and both slots of every
        // DriversNearbyTariff get that same figure.
        EstimatesInfoDialogFragment.newInstance(
            serviceType,
            DriversNearbyEstimates(estimate, estimate),
            0,
            DriversNearbyTariffs(
                DriversNearbyTariff(
                    timeTariff.toDouble(),
                    timeTariff.toDouble(),
                ),
                DriversNearbyTariff(
                    distTariff.toDouble(),
                    distTariff.toDouble(),
                ),
                DriversNearbyTariff(
                    initialTariff.toDouble(),
                    initialTariff.toDouble(),
                ),
                bid.minFare,
                bid.cancelFee
            ),
            true,
            paymentMethod,
            true
        ).show(childFragmentManager, "EstimatesInfoDialog")

    }

    private fun setupMap(savedInstanceState: Bundle?) {
        // On a rebuilt view the existing map fragment is reused and restored, but it makes a new
        // map, so the whole map setup (listeners, stops, bubbles and their observers) runs again.
        if (mapFragment != null) {
            mapFragment?.onViewStateRestored(savedInstanceState)
            mapFragment?.doWhenMapReady { map -> setupReadyMap(map) }
        } else {
            // First view only: the new map fragment goes into mapFrameLayout through the child
            // manager and is kept in mapFragment for later views.
            val supportMapFragment = MySupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(R.id.mapFrameLayout, supportMapFragment)
                .commit()
            supportMapFragment.doWhenMapReady { map -> setupReadyMap(map) }
            mapFragment = supportMapFragment
        }
    }

    /**
     * Runs on each new map; it stores the map on the fragment, draws the fixed points and bubbles,
     * and hooks camera moves to the overlay.
     */
    private fun setupReadyMap(map: Map) {
        UiUtils.styleMap(map, requireContext())
        // Stored on the map fragment so later doWhenMapReady calls get this map.
        mapFragment!!.map = map
        // Pan and zoom stay on while rotation and tilt are off, so the map keeps north up and a
        // flat view under the screen-placed bubbles.
        map.uiSettings.apply {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            setAllGesturesEnabled(true)
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        // Marker clicks go to onMarkerClick, which consumes them.
        map.setOnMarkerClickListener(this)
        // Start point on route
        drawStartPointOnMap(
            map,
            viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
                DistanceUtils.commonLatLng(it)
            },
            viewModel.mainViewModel.activeOrderDetails.value?.destination?.let {
                DistanceUtils.commonLatLng(
                    it
                )
            })
        drawEndPointOnMap(
            map,
            viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
                DistanceUtils.commonLatLng(it)
            },
            viewModel.mainViewModel.activeOrderDetails.value?.destination?.let {
                DistanceUtils.commonLatLng(it)
            }
        )
        // An immediate, non-animated camera jump to the pickup, made before the first driver
        // update arrives.
        viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
            map.moveCamera(UiUtils.centerCameraUpdate(DistanceUtils.commonLatLng(it)))
        }
        viewModel.mainViewModel.activeOrderDetails.value?.stops?.forEach {
            // A stop whose latitude or longitude is exactly zero gives a product of 0.0 and is
            // skipped.
            if (it.lat*it.long == 0.0) return@forEach
            putStopOnMap(DistanceUtils.commonLatLng(it))
        }
        // The overlay gets the map through a WeakReference, so it does not keep the map object
        // alive on its own.
        binding.mapOverlayView.addGoogleMapProvider {
            WeakReference(map)
        }
        // Each camera move redraws the overlay route and moves both bubbles to their new screen
        // positions.
        map.setOnCameraMoveListener {
            refreshRouteOnMap(map)
        }
        // Needs measured views, since it reads screen positions and the map frame height.
        computeMapPadding(map)
    }

    /**
     * The bottom padding covers the part of the map frame below the top edge of the driver card,
     * less 20 dp, so camera fits stay above the card. Example: frame at y 0 with height 2000 px,
     * card top at 1400 px and 20 dp = 60 px gives 0 + 2000 - 1400 - 60 = 540 px; the top padding
     * is a fixed 40 px.
     */
    private fun computeMapPadding(map: Map) {
        val location = intArrayOf(0, 0)
        binding.mapFrameLayout.getLocationOnScreen(location)
        val locationOfDriverCard = intArrayOf(0, 0)
        binding.layoutDriverCard.getLocationOnScreen(locationOfDriverCard)
        val padding = ResolutionHelper.transformDpToPx(20, requireContext())
        map.setPadding(0, 40, 0, location[1] + binding.mapFrameLayout.height - locationOfDriverCard[1] - padding)
    }

    /**
     * Animates the camera with no completion callback; does nothing while mapFragment is null.
     */
    private fun changeCamera(update: CameraUpdate) {
        mapFragment?.doWhenMapReady {
            it.animateCamera(update, null)
        }
    }

    /**
     * Centers on one point via the CameraUpdate overload, which waits for the map again.
     */
    private fun changeCamera(position: LatLng) {
        mapFragment?.doWhenMapReady {
            changeCamera(UiUtils.centerCameraUpdate(position))
        }
    }
    /**
     * UiUtils.centerCameraUpdate returns a pair whose first item is the update fitting both
     * points; failures are logged and the camera stays where it was.
     */
    private fun changeCamera(center: LatLng, driver: LatLng) {
        mapFragment?.doWhenMapReady {
            try {

                changeCamera(UiUtils.centerCameraUpdate(requireContext(),it,center,driver,null,true).first)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Needs both pickup and destination; with either missing the pickup bubble stays hidden and
     * its observers are not added.
     */
    private fun drawStartPointOnMap(map: Map, start: LatLng?, stop: LatLng?) {
        if (start == null || stop == null) return

        markerPickupBinding.arrowDest.visibility = View.GONE

        val pickupMarkerBinder = PickupMarkerBinder(markerPickupBinding, this)
        viewModel.pickupTime.observe(viewLifecycleOwner) { pickupMarkerBinder(it) }

        // The pickup-time parts are shown only while pickupTime is above zero and the state is
        // before ArrivedAtPickup; a null pickupTime counts as 0, so they stay hidden.
        viewModel.orderState.observe(viewLifecycleOwner){ orderState ->
            val pickupTimeToShow = (viewModel.pickupTime.value ?: 0) > 0 && orderState < OrderState.ArrivedAtPickup
            markerPickupBinding.layoutStreetPickup.visibility = if(pickupTimeToShow) View.VISIBLE else View.GONE
            markerPickupBinding.pinPickBottom.visibility = if(pickupTimeToShow) View.VISIBLE else View.GONE
            markerPickupBinding.pinPickTop.visibility = if(pickupTimeToShow) View.VISIBLE else View.GONE
        }
        // With the destination north of or level with the pickup, the pickup bubble hangs below
        // its point and shows the top pin; otherwise it sits above with the bottom pin, so the
        // bubble faces away from the destination.
        if(stop.latitude >= start.latitude){
            markerPickupBinding.pickupBottomPin.visibility = View.GONE
            markerPickupBinding.pickupTopPin.visibility = View.VISIBLE
        }else{
            markerPickupBinding.pickupBottomPin.visibility = View.VISIBLE
            markerPickupBinding.pickupTopPin.visibility = View.GONE
        }
        binding.pickupBubbleLayout.visibility = View.VISIBLE
        computeMarkerLayoutScreenPos(map, binding.pickupBubbleLayout, start, stop)
    }

    /**
     * Mirrors drawStartPointOnMap for the destination bubble; the ETA part starts hidden and the
     * arrival time comes from arriveBy.
     */
    private fun drawEndPointOnMap(map: Map, start: LatLng?, stop: LatLng?) {
        if (start == null || stop == null) return
        markerDestinationBinding.layoutEta.visibility = View.GONE
        markerDestinationBinding.tvDestination.visibility = View.VISIBLE
        val destinationMarkerBinder = DestinationMarkerBinder(markerDestinationBinding)
        viewModel.arriveBy.observe(viewLifecycleOwner) { destinationMarkerBinder(it) }
        // With the destination south of the pickup the bubble hangs below with the top pin;
        // otherwise it sits above with the bottom pin, the opposite side from the pickup bubble.
        if(start.latitude > stop.latitude){
            markerDestinationBinding.destinationBottomPin.visibility = View.GONE
            markerDestinationBinding.destinationTopPin.visibility = View.VISIBLE
        }else{
            markerDestinationBinding.destinationBottomPin.visibility = View.VISIBLE
            markerDestinationBinding.destinationTopPin.visibility = View.GONE
        }
        binding.destinationBubbleLayout.visibility = View.VISIBLE
        // isDest true makes the layout use the destination coordinate and the destination's
        // placement rule.
        computeMarkerLayoutScreenPos(map, binding.destinationBubbleLayout, start, stop, true)
    }

    /**
     * Places a bubble view over a map point: the pickup bubble uses startLatLng and the
     * destination bubble stopLatLng, each saved in the view's TAG_LAT_LNG tag and read back when
     * that coordinate is null.
     */
    private fun computeMarkerLayoutScreenPos(map: Map,
                                             rootView: View,
                                             startLatLng: LatLng? = null,
                                             stopLatLng: LatLng? = null, isDest: Boolean = false) {
        var latLng: LatLng? = null
        if (!isDest) {
            if (startLatLng != null) {
                rootView.setTag(R.id.TAG_LAT_LNG, startLatLng)
                latLng = startLatLng
            } else {
                val savedLatLng = rootView.getTag(R.id.TAG_LAT_LNG)
                if (savedLatLng is LatLng) {
                    latLng = savedLatLng
                }
            }
        } else {
            if (stopLatLng != null) {
                rootView.setTag(R.id.TAG_LAT_LNG, stopLatLng)
                latLng = stopLatLng
            } else {
                val savedLatLng = rootView.getTag(R.id.TAG_LAT_LNG)
                if (savedLatLng is LatLng) {
                    latLng = savedLatLng
                }
            }
        }
        // Does nothing when neither the argument nor the tag has a coordinate.
        latLng?.let {
            val latLngScreenPos = map.projection.toScreenLocation(it)
            // Centers the bubble horizontally on the point; the half width uses integer division.
            // Example: point at x 500 and width 201 gives x = 500 - 100 = 400.
            rootView.x = latLngScreenPos.x.toFloat() - rootView.width / 2

            // A raised bubble has its bottom edge on the point, otherwise its top edge is there.
            // Example: point y 800 and height 120 gives 680 when raised and 800 when not; with
            // either coordinate missing the bubble is never raised.
            val y = if(!isDest){
                if(startLatLng == null || stopLatLng == null){
                    latLngScreenPos.y.toFloat()
                }else {
                    if(startLatLng.latitude > stopLatLng.latitude){
                        latLngScreenPos.y  - rootView.height.toFloat()
                    }else {
                        latLngScreenPos.y.toFloat()
                    }
                }
            }else{
                if(stopLatLng == null || startLatLng == null){
                    latLngScreenPos.y.toFloat()
                }else {
                    if(stopLatLng.latitude >= startLatLng.latitude){
                        latLngScreenPos.y  - rootView.height.toFloat()
                    }else {
                        latLngScreenPos.y.toFloat()
                    }
                }
            }
            rootView.y = y
        }
    }

    /**
     * Centered icon anchor; the icon is set only when the vector drawable converts, otherwise the
     * marker keeps the default icon.
     */
    private fun putPickupOnMap(location: LatLng) {
        val markerOptions = MarkerOptions.create().position(location).anchor(0.5f, 0.5f)
        BitmapDescriptorFactory.instance()
            .fromVector(requireContext(), R.drawable.ic_location_start)?.let {
                markerOptions.icon(it)
            }
        mapFragment?.doWhenMapReady {
            it.addMarker(markerOptions)
        }
    }

    /**
     * Marks one intermediate stop; the marker reference is not kept, so it stays until the map
     * itself is replaced.
     */
    private fun putStopOnMap(location: LatLng) {
        val markerOptions = MarkerOptions.create().position(location).anchor(0.5f, 0.5f)
        BitmapDescriptorFactory.instance()
            .fromVector(requireContext(), R.drawable.ic_location_pause)?.let {
                markerOptions.icon(it)
            }
        mapFragment?.doWhenMapReady {
            it.addMarker(markerOptions)
        }
    }

    /**
     * Same as putPickupOnMap but with the stop icon and an optional snippet.
     */
    private fun putDestinationOnMap(location: LatLng, snippet: String?) {
        val markerOptions = MarkerOptions.create().position(location).anchor(0.5f, 0.5f)
        BitmapDescriptorFactory.instance()
            .fromVector(requireContext(), R.drawable.ic_location_stop)?.let {
                markerOptions.icon(it)
            }
        markerOptions.snippet(snippet)
        mapFragment?.doWhenMapReady {
            it.addMarker(markerOptions)
        }
    }

    /**
     * Icon choice: a Default order shows the taxi car for taxi drivers and the white ride car
     * otherwise; any other order type shows the premium car. The icon is fixed when the marker is
     * first made.
     */
    private fun putTaxiOnMap(location: LatLng, rotation: Double, orderType: OrderType, driverType: OrderDriverType) {
        val res = if (orderType == OrderType.Default) {
            if (OrderDriverType.isTaxi(driverType)) R.drawable.pp_car_taxi else R.drawable.pp_car_ride_white
        } else R.drawable.pp_car_premium
        mapFragment?.doWhenMapReady {
            // The marker is created only once per map; later calls just queue the new position,
            // with rotation cut to whole degrees (93.7 becomes 93).
            if (taxiMarker == null) {
                val markerOptions = MarkerOptions.create().position(location)
                    .rotation(rotation.toFloat())
                    .anchor(0.5f, 0.5f)

                taxiMarker = it.addMarker(
                    markerOptions.title(getString(R.string.driver))
                        .icon(BitmapDescriptorFactory.instance().fromResource(res)))

                animationQueue =
                    AnimationQueue(taxiMarker!!, CoroutineScope(Dispatchers.Main))
            }
            animationQueue?.addToQueue(location, rotation.toInt())
        }
    }

    private fun centerMapOnLocationAndCab(location: LatLng, driverLocation: LatLng) {
        changeCamera(location, driverLocation)
    }

    /**
     * A hidden or missing chat is replaced by a new ChatFragment; dismissing the old one is
     * wrapped in runCatching so a failing dismiss does not stop this.
     */
    private fun showChatFragment() {
        if (this.chatFragment == null || !this.chatFragment!!.isVisible) {
            runCatching { this.chatFragment?.dismiss() }
            this.chatFragment = ChatFragment(
                receiverName = getString(R.string.chat_with_driver),
                driverAvatar = R.drawable.driver_avatar_big,
                clientAvatar = R.drawable.male_avatar_big,
                chatContract = viewModel.chatContract,
                chatSuggestions = viewModel.getClientDetails().chatSuggestions.orEmpty()
            )

        }
        // Shows only an instance that is not added, visible or being removed, so repeated chat
        // events do not stack dialogs.
        if (this.chatFragment?.isAdded == false && this.chatFragment?.isVisible == false && this.chatFragment?.isRemoving == false) {
            this.chatFragment?.show(parentFragmentManager, "ChatFragment")
        }
    }

    private fun hideChatDialogFragment() {
        // Dismisses and forgets the chat only when it is visible; a hidden instance stays in the
        // field.
        if (this.chatFragment != null && this.chatFragment!!.isVisible) {
            this.chatFragment?.let { chatFragment ->
                chatFragment.dismiss()
                this.chatFragment = null
            }
        }
    }

    /**
     * Builds the review item from the active order before resetOrder runs, so the navigation
     * argument is captured independently of what resetOrder does to the shared order details.
     */
    private fun showOrderReviewFragment(orderState: OrderState) {
        viewModel.mainViewModel.activeOrderDetails.value?.let { ordernow ->
            val id = ordernow.id!!
            val bidDriver = ordernow.driver
            // Changes the driver object of the active order in place, marking it blockable with no
            // block timestamp.
            bidDriver?.isBlockable = true
            bidDriver?.blockedTs = 0
            val item = OrderHistoryItem(
                orderId = id,
                driver = bidDriver,
                pickup = ordernow.pickup,
                destination = ordernow.destination,
                stops = ordernow.stops,
                state = orderState,
                timeStamp = ordernow.createTs ?: (System.currentTimeMillis() / 1000L).toInt(),
                fare = ordernow.fare,
                paymentType = ordernow.paymentType,
                card = ordernow.card,
                voucher = ordernow.voucher,
                billingCompanyId = ordernow.billingCompanyId
            )
            // Pops back to orderStartFragment, keeping it, so the details screen opens over the
            // start screen and this trip screen leaves the back stack.
            val navOptions: NavOptions = NavOptions.Builder().setPopUpTo(R.id.orderStartFragment, false).build()
            viewModel.mainViewModel.resetOrder()
            hideChatDialogFragment()
            findNavControllerSafely()?.navigate(
                OrderTripFragmentDirections.toNavOrderDetails(item, ReviewSource.END_OF_TRIP), navOptions
            )

        }
    }

    /**
     * Three paths: while the on-board prompt is shown or the driver did not show up, a plain
     * confirm cancels with DriverNoShow; otherwise the reasons for the app language are offered,
     * or a plain confirm with NoReason when there are none.
     */
    @SuppressLint("StringFormatMatches")
    private fun showCancelOrderDialog(driverNoShow: Boolean) {
        if (viewModel.liveOnBoardVisible.value == true) {
            DialogUtil.showOkCancelDialog(
                message = getString(R.string.cancel_transfer_order_message),
                cancelable = true,
                childFragmentManager = parentFragmentManager,
                positiveButtonCallback = { viewModel.sendOrderCancel(CancelOrderReason.DriverNoShow.toString()) }
            )
            return
        }
        if (driverNoShow) {
            DialogUtil.showOkCancelDialog(
                message = getString(R.string.cancel_order_message),
                cancelable = true,
                childFragmentManager = parentFragmentManager,
                positiveButtonCallback = { viewModel.sendOrderCancel(CancelOrderReason.DriverNoShow.toString()) }
            )
            return
        }
        val language = UiUtils.getAppLanguage(requireContext())
        // Reasons are looked up by the app language code; a missing map or missing language both
        // lead to the NoReason dialog.
        viewModel.mainViewModel.clientModel.cancelReasons?.get(language.code)?.let {
            OrderCancelDialogFragment(
                reasons = it,
                cancelFee = viewModel.mainViewModel.activeOrderDetails.value?.fare?.cancelFee,
                callbackPositive = { cancelReason ->
                    viewModel.sendOrderCancel(cancelReason)
                }
            ).show(
                parentFragmentManager, "OrderCancelDialog"
            )
        } ?: run {
            DialogUtil.showOkCancelDialog(
                message = getString(R.string.cancel_order_message),
                cancelable = true,
                childFragmentManager = parentFragmentManager,
                positiveButtonCallback = { viewModel.sendOrderCancel(CancelOrderReason.NoReason.toString()) }
            )
        }
    }

    /**
     * Lists the transfer cancel penalties as styled text; confirming cancels with NoReason.
     */
    private fun showCurrentCancelPenalties(penalties: TransferPenaltiesListModel) {
        val cancelPenaltyText = penalties.getCancelPenaltySpannedString()
        DialogUtil.showOkCancelDialog(
            title = getString(R.string.transfer_cancel_title),
            message = cancelPenaltyText,
            cancelable = true,
            childFragmentManager = parentFragmentManager,
            positiveButtonCallback = { viewModel.sendOrderCancel(CancelOrderReason.NoReason.toString()) }
        )
    }

    /**
     * Confirming sends the on-board confirmation; declining only closes the dialog.
     */
    private fun showOnBoardConfirmation() {
        DialogUtil.showOkCancelDialog(
            message = getString(R.string.on_board_confirmation),
            cancelable = true,
            childFragmentManager = parentFragmentManager,
            positiveButtonCallback = { viewModel.sendOnBoardConfirmation() }
        )
    }

    /**
     * Returning true consumes every marker tap.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * Redraws the route only when the path changed; the old route is cleared first, then the new
     * one is built once the map is ready.
     */
    private fun createAnimatedRoutePolyline(path: List<LatLng>) {
        if(routePoints == path) return
        routePoints = path
        clearRoute()
        mapFragment?.doWhenMapReady {
            // Short routes are drawn at max zoom, long ones at a zoom between the current and the max
            val pointsValue = if (path.size in 0..500) 3 else 2
            val currentZoomLevel = it.cameraPosition.zoom
            val maxZoomLevel = it.maxZoomLevel
            // Example: current zoom 12 and max zoom 20 give 16, the zoom used for a path of more
            // than 500 points.
            val averageZoomLevel = (maxZoomLevel + currentZoomLevel) / 2
            val finalZoom: Float = when (pointsValue) {
                1 -> currentZoomLevel
                2 -> averageZoomLevel
                else -> maxZoomLevel
            }
            it.moveCamera(CameraUpdateFactory.get().zoomTo(finalZoom))
            lastRoutePolylineDrawn = OverlayPolyline.Builder(binding.mapOverlayView)
                .setRouteType(RouteOverlayView.RouteType.PATH)
                .setCameraPosition(it.cameraPosition)
                .setProjection(it.projection)
                .setLatLngs(path)
                .setBottomLayerColor(ContextCompat.getColor(requireContext(), R.color.gray_translucid))
                .setTopLayerColor(ContextCompat.getColor(requireContext(), R.color.bkg_dark))
                .create()
            it.moveCamera(CameraUpdateFactory.get().zoomTo(currentZoomLevel))
            // After 500 ms the overlay and bubbles are refreshed for the restored camera, skipped
            // if the fragment is no longer resumed.
            Handler(Looper.getMainLooper()).postDelayed({
                if(!isResumed) return@postDelayed
                refreshRouteOnMap(it)
            }, 500)
        }
    }

    /**
     * Removes the tracked polyline plus every route and running animation on the overlay view;
     * routePoints is left unchanged.
     */
    private fun clearRoute() {
        lastRoutePolylineDrawn?.remove()
        binding.mapOverlayView.removeRoutes()
        binding.mapOverlayView.stopAllAnimation()
    }

    /**
     * Called on every camera move and after a route is drawn; both bubbles are recomputed from the
     * current order details, or from their saved tags when a point is missing.
     */
    private fun refreshRouteOnMap(map: Map){
        binding.mapOverlayView.onCameraMove()
        computeMarkerLayoutScreenPos(map, binding.pickupBubbleLayout,
            viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
                DistanceUtils.commonLatLng(it)
            },
            viewModel.mainViewModel.activeOrderDetails.value?.destination?.let {
                DistanceUtils.commonLatLng(it)
            })
        computeMarkerLayoutScreenPos(map, binding.destinationBubbleLayout,
            viewModel.mainViewModel.activeOrderDetails.value?.pickup?.let {
                DistanceUtils.commonLatLng(it)
            },
            viewModel.mainViewModel.activeOrderDetails.value?.destination?.let {
                DistanceUtils.commonLatLng(it)
            }, true)
    }
}
