/*
 * Drives the order-start screen: it checks the pickup and destination held by the shared
 * mainViewModel, fetches nearby drivers for a pre-order, sends an order request and follows its
 * status stream until a driver is accepted or the order ends. Most state is shared with
 * mainViewModel (addresses, stops, payment method, order type), so that lateinit field must be set
 * before any method or the payment contract is used. The view learns about clicks, errors and
 * dialogs through eventsSubject, order progress through orderStatusSubject, and the accepted
 * driver through orderDriverAcceptSubject. Rx work lives in three containers: compositeDisposable
 * for order and driver calls (cleared on cancel, reset and terminal states), one for location
 * updates and one for route fetches, so each can be stopped without touching the others. The usual
 * taxi sequence is onClickNext, then fetchDriversNearby, then onClickRequestOrder, then bid
 * acceptance through driverBidAcceptClickListener.
 */
package eu.velromex.client.main.order.start

import android.app.Activity
import android.location.Location
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.PaymentContract
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.utils.empty
import eu.velromex.client.utils.hasRideComfortDrivers
import eu.velromex.client.utils.hasRidePremiumDrivers
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.utils.isVoucherCorporateFixed
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.InvalidDestinationException
import eu.velromex.library.network.exceptions.NegativeBalanceException
import eu.velromex.library.network.exceptions.PositiveDebtException
import eu.velromex.library.network.exceptions.VoucherNotValidException
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.history.OrderFare
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.addEstablishmentIfNeeded
import eu.velromex.library.repository.model.order.Coordinate
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderStatus
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.RouteOptions
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class OrderStartViewModel: BaseViewModel() {

    // region Data members
    private val locationCompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so that clearing it stops only a pending route fetch and
     * never an order request or status stream.
     */
    private val routeCompositeDisposable = CompositeDisposable()
    private val orderInteractor = VelroMexLibrary.clientOrderInteractor
    private val accountInteractor = VelroMexLibrary.clientAccountInteractor
    private val transferInteractor = VelroMexLibrary.clientTransferInteractor
    private val systemInteractor = VelroMexLibrary.systemServicesInteractor

    /**
     * One-shot UI events with an optional payload, for example SHOW_MISSING_DESTINATION with
     * false, PAYMENT_FAILED with a Debt, or TRANSFER_ETA_FETCHED with the ETA result. Being a
     * PublishSubject, it does not replay, so a view only sees events sent after it subscribes.
     */
    val eventsSubject = PublishSubject.create<Pair<OrderStartState, Any?>>()
    /**
     * Emits once, when the status stream reaches OnWayToClient, with the order details built from
     * local state and the bid taken as accepted.
     */
    val orderDriverAcceptSubject = PublishSubject.create<Pair<OrderDetails, DriverBid>>()

    /**
     * Set from the request response in sendOrderRequest and used by cancel and accept calls; it
     * stays 0 until a request succeeds and is set back to 0 by reset.
     */
    private var currentOrderId: Long = 0

    /**
     * Rebuilt on every sendOrderRequest from the current mainViewModel state; its flexiAutoBid
     * flag is sent as the search-dialog payload.
     */
    var lastOrderRequest: OrderRequest? = null

    var lastTabWasTaxi: Boolean? = null

    /**
     * Receives Unknown when a request is subscribed, then each distinct polled status
     * (DriversAnnounced only when bids changed), and Canceled after a successful cancel.
     */
    var orderStatusSubject: PublishSubject<OrderStatus> = PublishSubject.create()
    var locationData: MutableLiveData<Location> = MutableLiveData()
    var isPreOrderVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPinLayoutVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var isDriversListCardVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Null while a nearby-driver fetch runs and after back, cancel of the pre-order or reset.
     */
    var driverNearby: MutableLiveData<DriversNearby> = MutableLiveData(null)

    lateinit var mainViewModel: MainViewModel

    val currentBottomSheetTab: MutableLiveData<BottomSheetTab> = MutableLiveData(BottomSheetTab.Taxi)

    val animationInProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The transfer shadow below compares this value against BottomSheetBehavior.STATE_COLLAPSED.
     */
    val bottomSheetBehaviorState: MutableLiveData<Int> = MutableLiveData(4)

    /**
     * True only when the transfer tab is shown, no animation runs and the sheet is collapsed; a
     * null animation flag counts as in progress, because null == false is false.
     */
    val transferTabShadowVisibility: LiveData<Boolean> = combineLatest(
        currentBottomSheetTab,
        animationInProgress,
        bottomSheetBehaviorState
    ) { tab, inProgress, state ->
        tab == BottomSheetTab.Transfer && inProgress == false && state == BottomSheetBehavior.STATE_COLLAPSED
    }

    var liveTransferFormDetails: MutableLiveData<TransferFormModel> = MutableLiveData(TransferFormModel())
    val liveActiveTransfer: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Handed to the bid list so a tap sends an accept for currentOrderId with that bid's driver
     * id.
     */
    val driverBidAcceptClickListener: (DriverBid) -> Unit = { driverBid ->
        sendOrderAcceptDriver(driverBid)
    }

    /**
     * First holds taxi bids, second ride bids, third ride premium bids, matching driverBids,
     * driverBidsRide and driverBidsRidePremium of a status. All three are emptied on each request,
     * cancel, reset and terminal state.
     */
    val driversBids = MutableLiveData<Triple<List<DriverBid>?, List<DriverBid>?, List<DriverBid>?>>(Triple(listOf(), listOf(), listOf()))

    /**
     * Set to false at each request and to true once any DriversAnnounced status carries at least
     * one bid.
     */
    var lastOrderHadBids = false
    val fetchingDriversNearby = MutableLiveData(false)
    val requestLoading = MutableLiveData(false)
    /**
     * Starts at 15 and is overwritten on each DriversAnnounced status.
     */
    val acceptTimeout = MutableLiveData(15)
    /**
     * True at start; onClickCenterCamera sets it to false, which turns auto-centering on.
     */
    val mapCameraMovedByGesture = MutableLiveData(true)
    val taxiBidsEnabled = MutableLiveData(false)
    val rideBidsEnabled = MutableLiveData(false)
    val ridePremiumBidsEnabled = MutableLiveData(false)

    /**
     * Always the inverse of mapCameraMovedByGesture: flatMapLatest into a one-element flow acts as
     * a map here. The flow is collected in viewModelScope, so it stops when the view model is
     * cleared.
     */
    @ExperimentalCoroutinesApi
    val autoCenterLocation: LiveData<Boolean> = mapCameraMovedByGesture
        .asFlow()
        .flatMapLatest { movedByGesture -> flowOf(!movedByGesture) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Each property reads mainViewModel on first access only and then keeps that same object, so
     * mainViewModel must already be set when the contract is first used.
     */
    val paymentContract: PaymentContract = object : PaymentContract {
        override val paymentMethod: ObservableField<PaymentMethod?> by lazy {
            mainViewModel.paymentMethod
        }
        override val paymentProfile: MutableLiveData<PaymentProfile> by lazy {
            mainViewModel.paymentProfile
        }
        override val discountCampaigns: MutableLiveData<List<DiscountCampaign>?> by lazy {
            mainViewModel.discountCampaigns
        }

        override fun onChangePaymentClick() = this@OrderStartViewModel.onChangePaymentMethodClick()
    }

    /**
     * Read through the interactor on every access, with no local copy.
     */
    val account: ClientModel
        get() = accountInteractor.clientDetails
    // endregion

    // region Lifecycle
    override fun onCleared() {
        // Stops location updates before the base class clears its own state.
        locationCompositeDisposable.dispose()
        super.onCleared()
    }
    // endregion

    fun fetchTransferDistanceAndDuration(): Boolean {
        // takeIf turns an empty address into null, so a single null check rejects both missing and
        // empty addresses.
        val pickup = mainViewModel.pickupAddress.value?.takeIf { !it.empty() }
        val destination = mainViewModel.destinationAddress.value?.takeIf { !it.empty() }
        if (pickup != null && destination != null) {
            // The transfer form needs both a date and a start time; they are merged into one
            // timestamp sent with the ETA request.
            liveTransferFormDetails.value?.dateTs?.let { date ->
                liveTransferFormDetails.value?.startHourAndMinute?.let { startTime ->
                    val dateTs = TimeUtils.composeDateHourAndMinute(date, startTime)
                    // Distance and duration are rounded to whole numbers and written into the
                    // current form model in place; that write does not notify LiveData observers,
                    // so the view is told through the TRANSFER_ETA_FETCHED event instead.
                    compositeDisposable.add(
                        orderInteractor.fetchDriverEta(pickup, destination, dateTs)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { waitingVisible.value = true }
                            .doFinally { waitingVisible.value = false }
                            .subscribe({ matrixEta ->
                                liveTransferFormDetails.value?.distanceAndDuration =
                                    DistanceAndDuration(
                                        distance = matrixEta.distance.roundToInt(),
                                        duration = matrixEta.duration.roundToInt()
                                    )
                                eventsSubject.onNext(
                                    Pair(
                                        OrderStartState.TRANSFER_ETA_FETCHED,
                                        matrixEta
                                    )
                                )
                            }, { error ->
                                error.printStackTrace()
                            })
                    )

                    // True means the fetch was started, not that it finished; false means pickup,
                    // destination, date or start time was missing. A failed fetch only prints its
                    // error.
                    return true
                }
            }
        }
        return false
    }

    // region Listeners
    fun onClickSearchPickup() =
        if (currentBottomSheetTab.isTransfer()) {
            // The transfer tab picks pickup and destination separately; every other tab opens the
            // multi-address picker.
            eventsSubject.onNext(Pair(OrderStartState.CLICK_PICKUP, null))
        } else {
            eventsSubject.onNext(Pair(OrderStartState.CLICK_MULTI_ADDRESS, null))
        }

    fun onClickSearchDestination() =
        if (currentBottomSheetTab.isTransfer()) {
            eventsSubject.onNext(Pair(OrderStartState.CLICK_DESTINATION, null))
        } else {
            eventsSubject.onNext(Pair(OrderStartState.CLICK_MULTI_ADDRESS, null))
        }

    fun onChangePaymentMethodClick() =
        eventsSubject.onNext(Pair(OrderStartState.CLICK_PAYMENT, null))

    fun onClickNext(forceNoDestination: Boolean = false) {
        // Checks run in order: missing destination (unless forced), invalid pickup, then a
        // non-empty but invalid destination. For example, with an empty destination,
        // forceNoDestination true and a valid pickup, the third check is skipped because the
        // destination is empty, and drivers are fetched. The transfer tab does nothing here.
        when (currentBottomSheetTab.value!!) {
            BottomSheetTab.Taxi -> {
                when {
                    mainViewModel.destinationAddress.value.empty() && !forceNoDestination -> {
                        // The false payload goes with the missing-destination prompt.
                        eventsSubject.onNext(
                            Pair(
                                OrderStartState.SHOW_MISSING_DESTINATION,
                                false
                            )
                        )
                    }
                    !mainViewModel.pickupAddress.value.isValidAddress() -> {
                        eventsSubject.onNext(Pair(OrderStartState.SHOW_PICKUP_NUMBER, null))
                    }
                    !mainViewModel.destinationAddress.value.empty() && !mainViewModel.destinationAddress.value.isValidAddress() -> {
                        eventsSubject.onNext(
                            Pair(
                                OrderStartState.SHOW_DESTINATION_NUMBER,
                                null
                            )
                        )
                    }
                    else -> fetchDriversNearby()
                }
            }
            BottomSheetTab.Transfer -> Unit

        }
    }

    fun onClickCenterLocation() =
        eventsSubject.onNext(Pair(OrderStartState.CLICK_SHOW_LOCATION, null))

    fun onClickCenterCamera() {
        mapCameraMovedByGesture.value = false
    }

    /**
     * Returns true when the back press was consumed. With the driver list shown it asks the view
     * to cancel; with the pre-order shown it returns to address entry; otherwise it returns false
     * so the caller handles back.
     */
    fun onClickBack(): Boolean = when {
        isDriversListCardVisible.value == true -> {
            eventsSubject.onNext(Pair(OrderStartState.CLICK_CANCEL, null))
            true
        }
        isPreOrderVisible.value == true -> {
            // A fixed corporate voucher is replaced by Cash when the pre-order is left.
            mainViewModel.paymentMethod.get()?.takeIf{ it.isVoucherCorporateFixed() }?.run {
                mainViewModel.paymentMethod.set(Cash)
            }
            isPreOrderVisible.value = false
            // postValue applies the null later on the main thread, not right away.
            driverNearby.postValue(null)
            onClickClearDestination()
            true
        }
        else -> false
    }

    fun onClickClearPickup() {
        clearPickupAddress()
        eventsSubject.onNext(Pair(OrderStartState.PICKUP_CLEARED, null))
    }

    /**
     * Destination and stops are cleared together, and the view is told through
     * DESTINATION_CLEARED.
     */
    fun onClickClearDestination() {
        clearDestinationAddress()
        clearStopAddresses()
        eventsSubject.onNext(Pair(OrderStartState.DESTINATION_CLEARED, null))
    }

    fun resetTransferForm() {
        liveTransferFormDetails.value = TransferFormModel()
    }

    fun onClickFavorite() =
        eventsSubject.onNext(Pair(OrderStartState.CLICK_SAVE_FAVORITE, null))

    fun onClickActiveTransfer() {
        eventsSubject.onNext(Pair(OrderStartState.CLICK_ACTIVE_TRANSFER, null))
    }

    /**
     * The answer lands in liveActiveTransfer on the main thread; on error the previous value
     * stays.
     */
    fun checkActiveTransfer() {
        compositeDisposable.add(
            transferInteractor.hasActiveTransfer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ active ->
                    liveActiveTransfer.value = active
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    /**
     * Only a pickup that is present but invalid blocks the request; a null pickup goes through to
     * sendOrderRequest. The flavor is sent as the request's flavour field.
     */
    fun onClickRequestOrder(targetFlavor: String = BuildConfigHelper.flavor()) {
        mainViewModel.pickupAddress.value?.let { pickup ->
            if (!pickup.isValidAddress()) {
                eventsSubject.onNext(Pair(OrderStartState.SHOW_MISSING_PICKUP, null))
                return
            }
        }

        sendOrderRequest(targetFlavor)
    }

    /**
     * The callback runs in doFinally, so it fires after both success and failure of the cancel.
     */
    fun onClickCancelOrder(callback: (() -> Unit)? = null) {
        sendOrderCancel(callback)
    }

    fun onClickDiscountBanner() {
        // Ignored while the driver list is shown; a null value also blocks the event, because only
        // false passes.
        if (isDriversListCardVisible.value == false) {
            eventsSubject.onNext(Pair(OrderStartState.DISCOUNT_BANNER_CLICK, null))
        }
    }

    fun onClickPromoVoucherBanner() {
        eventsSubject.onNext(Pair(OrderStartState.PROMO_VOUCHER_BANNER_CLICK, null))
    }

    fun onPickupLayoutClick() {
        eventsSubject.onNext(Pair(OrderStartState.PICKUP_BUBBLE_LAYOUT_CLICK, null))
    }

    fun onDestinationLayoutClick() {
        eventsSubject.onNext(Pair(OrderStartState.DESTINATION_BUBBLE_LAYOUT_CLICK, null))
    }
    // endregion

    fun startListenForLocation() {
        // Location updates start only when no valid location is known yet; with a valid one the
        // method returns early.
        locationData.value?.let { locationData ->
            if (SystemUtils.isValidLocation(locationData)) return
        }

        // Clearing first keeps at most one location subscription alive, and invalid fixes are
        // filtered out before they reach locationData.
        locationCompositeDisposable.clear()
        locationCompositeDisposable.add(
                orderInteractor.getLocationUpdates(ClientApplication.instance)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { location -> SystemUtils.isValidLocation(location) }
                        .subscribe({ location ->
                            locationData.value = location
                        }, { error ->
                            error.printStackTrace()
                        })
        )
    }

    /**
     * Puts the typed text into an otherwise empty pickup address, so the pickup field shows the
     * search text.
     */
    fun setIsSearching(string: String) {
        mainViewModel.pickupAddress.value = Address.emptyAddress(AddressType.PICKUP).apply {
            address = string
        }
    }

    fun clearPickupAddress() {
        mainViewModel.pickupAddress.value = Address.emptyAddress(AddressType.PICKUP)
    }

    fun clearDestinationAddress() {
        mainViewModel.destinationAddress.value = Address.emptyAddress(AddressType.DESTINATION)
    }

    fun clearStopAddresses() {
        mainViewModel.stopsAddresses.value = listOf()
    }

    fun clearTransferDetails() {
        liveTransferFormDetails.value = TransferFormModel()
    }

    /**
     * locationData, isPreOrderVisible and isDriversListCardVisible are replaced with new objects,
     * while driverNearby and driversBids keep their instances. Anything observing the replaced
     * objects must observe the new ones after this call. Clearing compositeDisposable also stops a
     * running status stream.
     */
    fun reset() {
        currentOrderId = 0

        locationData = MutableLiveData()
        isPreOrderVisible = MutableLiveData(false)
        driverNearby.postValue(null)
        isDriversListCardVisible = MutableLiveData(false)
        driversBids.value = Triple(listOf(), listOf(), listOf())
        compositeDisposable.clear()
    }

    /**
     * The callback runs on both success and error, so the caller always goes on after the review
     * prompt.
     */
    fun requestAppReview(activity: Activity, callback: () -> Unit) {
        compositeDisposable.add(
            systemInteractor.requestAppReview(activity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback()
                }, {
                    callback()
                })
        )
    }

    // region Geocode
    fun getGeocodeAddress(latLng: LatLng) {
        // The product is zero whenever either coordinate is exactly 0, so a point such as latitude
        // 0, longitude 12 is skipped too.
        if (latLng.latitude * latLng.longitude == 0.0) {
            return
        }
        // Only the taxi tab geocodes the map point into the pickup, on the IO dispatcher.
        if (currentBottomSheetTab.isTaxi()) {
            viewModelScope.launch(Dispatchers.IO) {
                geocodePickupAddress(latLng)
            }
        }
    }
    // endregion

    // region Order
    private fun sendOrderCancel(callback: (() -> Unit)?) {
        // Bids and running subscriptions are cleared before the cancel call, so the request's
        // status stream stops and cannot push more states; Canceled is sent only after the cancel
        // succeeds.
        driversBids.value = Triple(listOf(), listOf(), listOf())
        compositeDisposable.clear()
        compositeDisposable.add(
                orderInteractor.sendOrderCancel(currentOrderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { waitingVisible.value = true }
                        .doFinally {
                            waitingVisible.value = false
                            callback?.invoke()
                        }
                        .subscribe({
                            isDriversListCardVisible.value = false
                            orderStatusSubject.onNext(OrderStatus(OrderState.Canceled))
                        }, { error ->
                            error.printStackTrace()
                        })
        )
    }

    /**
     * Nothing is done with the result; errors are only printed.
     */
    fun releaseDriverNearby() {
        compositeDisposable.add(
            orderInteractor.releaseDriverNearby()
                .subscribe({
                    // NOOP
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    /**
     * Takes a snapshot of the mainViewModel state at call time, runs every address through
     * addEstablishmentIfNeeded, and keeps the built request in lastOrderRequest.
     */
    private fun sendOrderRequest(requestFlavor: String) {
        driversBids.value = Triple(listOf(), listOf(), listOf())
        lastOrderHadBids = false
        val paymentMethod = mainViewModel.paymentMethod.get()
        val notes = mainViewModel.orderNotes.get()
        val pickup = mainViewModel.pickupAddress.value?.run(Address::addEstablishmentIfNeeded)
        val destination = mainViewModel.destinationAddress.value?.run(Address::addEstablishmentIfNeeded)
        val stops = mainViewModel.stopsAddresses.value?.map(Address::addEstablishmentIfNeeded)
        val paymentType = paymentMethod?.paymentType
        val cardPayment = paymentMethod as? Card
        val voucherPayment = paymentMethod as? Voucher

        val orderOptions = mainViewModel.orderOptions
        // The billing company id is sent only for the business payment profile; any other profile
        // sends null.
        val companyId = if (mainViewModel.paymentProfile.value == PaymentProfile.BUSINESS) {
            mainViewModel.billingCompany.value?.id
        } else null

        // Falls back to Default when no order type is set.
        val orderType = mainViewModel.orderType.value ?: OrderType.Default

        lastOrderRequest = OrderRequest(
            pickup = pickup,
            destination = destination,
            stops = stops,
            paymentMethod = paymentType,
            card = cardPayment,
            voucher = voucherPayment,
            flavour = requestFlavor,
            notes = notes,
            orderType = orderType,
            options = orderOptions,
            billingCompanyId = companyId
        )
        // The request Single is turned into the status stream with flatMapPublisher. Its doFinally
        // sits on the Single, so requestLoading goes off as soon as the request answers, not when
        // the status stream ends.
        compositeDisposable.add(
                orderInteractor.sendOrderRequest(lastOrderRequest!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Sending Unknown first resets observers before any real status
                            // arrives.
                            orderStatusSubject.onNext(OrderStatus(OrderState.Unknown))
                            requestLoading.value = true }
                        .doFinally {
                            requestLoading.value = false
                        }
                        .flatMapPublisher {
                            // Stored before polling starts so that cancel and accept, which may
                            // run during the stream, target this order.
                            currentOrderId = it.requestId

                            isDriversListCardVisible.value = true
                            // The search dialog shows until the first status past WaitingDrivers.
                            eventsSubject.onNext(Pair(OrderStartState.SHOW_SEARCH_CAR_DIALOG, lastOrderRequest?.flexiAutoBid == true))

                            // distinctUntilChanged drops repeated equal statuses, so each change
                            // is handled once.
                            return@flatMapPublisher orderInteractor.fetchOrderStatus(it.requestId, false)
                                    .distinctUntilChanged()
                                    .observeOn(AndroidSchedulers.mainThread())
                        }
                        .subscribe({
                            // Uses the enum order: any state declared after WaitingDrivers
                            // dismisses the search dialog.
                            if (it.orderState?.ordinal?.compareTo(OrderState.WaitingDrivers.ordinal)!! > 0) {
                                eventsSubject.onNext(Pair(OrderStartState.DISMISS_SEARCH_CAR_DIALOG, null))
                            }
                            // Announced bids are only forwarded when they differ from the ones already shown
                            var bidsChanged = false
                            when (it.orderState) {
                                // Terminal states hide the list and clear compositeDisposable,
                                // which disposes this very subscription; the status below is still
                                // forwarded because it runs in the same call.
                                OrderState.Canceled, OrderState.Timeout, OrderState.Destination -> {
                                    waitingVisible.value = false
                                    isDriversListCardVisible.value = false
                                    driversBids.value = Triple(listOf(), listOf(), listOf())
                                    compositeDisposable.clear()
                                }
                                OrderState.DriversAnnounced -> {
                                    // The timeout comes from the status, else from the account,
                                    // else 15.
                                    acceptTimeout.value = it.acceptTimeout ?: account.acceptTimeout ?: 15
                                    // Changed means some announced bid is not already shown. For
                                    // example, shown taxi bids [A] and announced [A, B] make
                                    // containsAll false, so bidsChanged is true; announced [A]
                                    // while [A, B] is shown gives false.
                                    bidsChanged =
                                        driversBids.value?.first?.containsAll(it.driverBids ?: listOf()) == false ||
                                        driversBids.value?.second?.containsAll(it.driverBidsRide ?: listOf()) == false ||
                                        driversBids.value?.third?.containsAll(it.driverBidsRidePremium ?: listOf()) == false
                                    when {
                                        // The shown bids are replaced only when at least one
                                        // announced list is non-empty, so an all-empty
                                        // announcement keeps the previous bids.
                                        !it.driverBids.isNullOrEmpty() || !it.driverBidsRide.isNullOrEmpty() || !it.driverBidsRidePremium.isNullOrEmpty() -> {
                                            driversBids.value = Triple(
                                                it.driverBids?.toList() ?: emptyList(),
                                                it.driverBidsRide?.toList() ?: emptyList(),
                                                it.driverBidsRidePremium?.toList() ?: emptyList()
                                            )
                                            if (!lastOrderHadBids) lastOrderHadBids = true
                                        }
                                    }
                                }
                                OrderState.OnWayToClient -> {
                                    waitingVisible.value = false
                                    // The payment type falls back to Cash. The accepted bid is the
                                    // first taxi bid, else the first ride bid, else the first ride
                                    // premium bid.
                                    val acceptedPaymentType = mainViewModel.paymentMethod.get()?.paymentType ?: PaymentType.Cash
                                    val acceptedBid = it.driverBids!!.getOrNull(0)
                                        ?: it.driverBidsRide!!.getOrNull(0)
                                        ?: it.driverBidsRidePremium!![0]
                                    // The fare holds zeros except the bid's cancel fee, and the
                                    // timestamp is in seconds.
                                    orderDriverAcceptSubject.onNext(Pair(
                                        OrderDetails(
                                            currentOrderId,
                                            it.orderState,
                                            mainViewModel.pickupAddress.value,
                                            mainViewModel.destinationAddress.value,
                                            mainViewModel.stopsAddresses.value,
                                            acceptedBid.driver,
                                            acceptedPaymentType,
                                            if (acceptedPaymentType == PaymentType.Card) mainViewModel.paymentMethod.get() as Card else null,
                                            if (acceptedPaymentType == PaymentType.Voucher) mainViewModel.paymentMethod.get() as Voucher else null,
                                            OrderFare(0.0, 0.0, 0.0, 0.0, 0, acceptedBid.cancelFee),
                                            (System.currentTimeMillis() / 1000).toInt(),
                                            mainViewModel.orderType.value,
                                            it.billingCompanyId,
                                            it.arriveByTs
                                        ),
                                        acceptedBid
                                    ))
                                }
                                else -> Unit
                            }
                            // DriversAnnounced is forwarded only when its bids changed; every
                            // other state is always forwarded.
                            if (it.orderState == OrderState.DriversAnnounced && bidsChanged ||
                                it.orderState != OrderState.DriversAnnounced
                            ) {
                                orderStatusSubject.onNext(it)
                            }
                        }, {
                            // On any stream error the search dialog is dismissed and the waiting
                            // view hidden; known exceptions become their own events.
                            eventsSubject.onNext(
                                Pair(
                                    OrderStartState.DISMISS_SEARCH_CAR_DIALOG,
                                    null
                                )
                            )
                            waitingVisible.value = false

                            when (it) {
                                is InvalidDestinationException -> {
                                    eventsSubject.onNext(
                                        Pair(
                                            OrderStartState.SHOW_INVALID_DESTINATION,
                                            null
                                        )
                                    )
                                }
                                is VoucherNotValidException -> {
                                    eventsSubject.onNext(Pair(OrderStartState.VOUCHER_INVALID, null))
                                }
                                is NegativeBalanceException -> {
                                    eventsSubject.onNext(
                                        Pair(
                                            OrderStartState.VOUCHER_AMOUNT_LOW,
                                            null
                                        )
                                    )
                                }
                                is PositiveDebtException -> {
                                    // The debt payload is built from the exception's value and
                                    // paymentId.
                                    eventsSubject.onNext(Pair(
                                        OrderStartState.PAYMENT_FAILED,
                                        Debt(it.value, it.paymentId)
                                    ))
                                }
                                else -> {
                                    // For other errors, mainViewModel is asked to resume the
                                    // current order; the driver list is hidden only if that call
                                    // fails.
                                    mainViewModel.fetchOrderResume(SingleCallbacks(
                                        onSuccess = {
                                            waitingVisible.value = false
                                        },
                                        onError = {
                                            isDriversListCardVisible.value = false
                                        },
                                        onFinally = {
                                            requestLoading.value = false
                                        }
                                    ))
                                }
                            }
                            it.printStackTrace()
                        })
        )
    }

    /**
     * Success does nothing here, because the status stream reports the change; the waiting view
     * stays on until OnWayToClient, a terminal state or an error of this call.
     */
    private fun sendOrderAcceptDriver(driverBid: DriverBid) {
        compositeDisposable.add(
                orderInteractor.sendOrderAcceptDriver(currentOrderId, driverBid.driver.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { waitingVisible.value = true }
                        .subscribe({
                            // NOOP
                        }, {
                            waitingVisible.value = false
                            it.printStackTrace()
                        })
        )
    }

    /**
     * Coordinates are narrowed to Float and heading is fixed at 0. A fetch that takes longer than
     * 5 seconds fails with a timeout, which goes to onFailure.
     */
    fun fetchRouteWaypoints(
        origin: Coordinate,
        destination: Coordinate,
        stops: List<Coordinate>,
        onSuccess: (DirectionsResponse) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        // Clearing first cancels any earlier fetch, so only the latest request can call its
        // callbacks.
        routeCompositeDisposable.clear()
        routeCompositeDisposable.add(
            orderInteractor.getRoute(RouteOptions(
                origLat = origin.lat.toFloat(),
                origLon = origin.long.toFloat(),
                destLat = destination.lat.toFloat(),
                destLon = destination.long.toFloat(),
                heading = 0f,
                stops = stops
            ))
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccess(it)
                }, {
                    onFailure?.invoke(it)
                })
        )
    }

    /**
     * Drops a pending route fetch without calling either callback.
     */
    fun cancelAnyRouteFetch() {
        routeCompositeDisposable.clear()
    }

    fun fetchDriversNearby() {
        // Same pickup rule as onClickRequestOrder: only a present but invalid pickup stops the
        // fetch.
        mainViewModel.pickupAddress.value?.let { pickup ->
            if (!pickup.isValidAddress()) {
                eventsSubject.onNext(Pair(OrderStartState.SHOW_MISSING_PICKUP, null))
                return
            }
        }

        // Any earlier nearby reservation is released first; onErrorComplete lets the fetch go
        // ahead even if the release fails. Payment type defaults to the Cash value.
        compositeDisposable.add(
            orderInteractor.releaseDriverNearby()
                .onErrorComplete()
                .andThen(orderInteractor.fetchDriversNearby(
                    pickupAddress = mainViewModel.pickupAddress.value!!,
                    destination = mainViewModel.destinationAddress.value!!,
                    stops = mainViewModel.stopsAddresses.value.orEmpty(),
                    paymentType = mainViewModel.paymentMethod.get()?.paymentType?.value
                        ?: PaymentType.Cash.value,
                    voucher = mainViewModel.paymentMethod.get() as? Voucher
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The old result is cleared and the pre-order card shown before the answer
                    // arrives.
                    fetchingDriversNearby.value = true
                    driverNearby.value = null
                    isPreOrderVisible.value = true
                }
                .doFinally { fetchingDriversNearby.value = false }
                .subscribe({
                    // Ride-sharing results are dropped outside the VelroMex build so the ride tabs
                    // stay disabled there.
                    if (!BuildConfigHelper.isVelroMex) {
                        it.rideSharing = null
                        it.rideSharingPremium = null
                    }
                    // With no premium drivers the order type falls back to Default. For example, a
                    // premium type selected and no premium drivers returned gives Default, so taxi
                    // bids become enabled.
                    if (!it.hasRidePremiumDrivers()) {
                        mainViewModel.orderType.value = OrderType.Default
                    }
                    driverNearby.value = it

                    taxiBidsEnabled.value = mainViewModel.orderType.value == OrderType.Default
                    rideBidsEnabled.value =
                        BuildConfigHelper.isVelroMex && driverNearby.value.hasRideComfortDrivers()
                    ridePremiumBidsEnabled.value =
                        BuildConfigHelper.isVelroMex && driverNearby.value.hasRidePremiumDrivers()
                }, { error ->
                    error.printStackTrace()
                })

        )
    }
    // endregion
}
