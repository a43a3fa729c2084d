/*
 * Drives the screen for an order in progress by reading the active order from a shared
 * MainViewModel, following its server status stream, and turning each update into LiveData for the
 * view, chat messages and one-shot UI events. setMainModel must run first. It copies the order's
 * state, pickup time, type and arrive-by time, starts the status subscription and observes the
 * active order to keep payment method and profile in step. User actions arrive through
 * orderCallbacks or direct calls and leave as Pair events on orderTripEvents. Cancel and on-board
 * requests run on compositeDisposable, while the status stream runs on its own
 * serverEventsDisposable.
 */
package eu.velromex.client.main.order.trip

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData

import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.main.MainEvents
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.OrderCallbacks
import eu.velromex.client.main.PaymentContract
import eu.velromex.client.utils.string
import eu.velromex.client.utils.textColorId
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderStatus
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.chat.ChatConfig
import eu.velromex.library.widget.chat.ChatContract

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * The view reads the LiveData fields below and subscribes to orderTripEvents, where each event
 * pairs a kind with an optional payload, such as call info for PERFORM_CALL or the driverNoShow
 * flag for CLICK_CANCEL_ORDER.
 */
class OrderTripViewModel : BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.getClientAccountInteractor()
    private val orderInteractor = VelroMexLibrary.getClientOrderInteractor()
    private val transferInteractor = VelroMexLibrary.getClientTransferInteractor()

    /**
     * Reading this before setMainModel throws, and the chat and payment contracts read it from
     * their getters and lazy blocks.
     */
    lateinit var mainViewModel: MainViewModel

    /**
     * Fed only by status updates that carry a chatMessage; as a PublishSubject it gives a chat
     * view only the messages emitted after that view subscribes.
     */
    private val newTaxiChatMessagesSubject = PublishSubject.create<ChatMessage>()

    val chatContract: ChatContract = object : ChatContract {

        // Resolved on first access and then fixed for the life of this model; the !! throws if the
        // client details have no userId.
        override val senderUserId: Long by lazy { VelroMexLibrary.getClientAccountInteractor().getClientDetails().userId!! }

        // Always null here, so chat is addressed by request and receiver only.
        override val transferId: Long? = null

        // Computed on every read from the current active order, so it follows driver changes and
        // is null while no driver is assigned.
        override val receiverUserId: Long?
            get() = mainViewModel.activeOrderDetails.value?.driver?.id

        override val requestId: Long?
            get() = mainViewModel.activeOrderDetails.value?.id

        // Built fresh on each read: the title joins the driver's first and last name with a space,
        // with a missing part becoming empty, and the pair holds the current orderState's text and
        // colour id.
        override val chatConfig: ChatConfig
            get() = ChatConfig(
                "${mainViewModel.activeOrderDetails.value?.driver?.firstName.orEmpty()} ${mainViewModel.activeOrderDetails.value?.driver?.lastName.orEmpty()}",
                Pair(orderState.value.string(), orderState.value.textColorId())
            )

        override fun fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch: () -> Boolean,
            requestId: Long,
            cachedItemsProducer: (() -> List<ChatMessage>)?
        ): Flowable<PagingData<ChatMessage>> = orderInteractor.fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch,
            requestId,
            cachedItemsProducer
        )


        override fun sendChatMessage(
            requestId: Long,
            transferId: Long?,
            receiverId: Long,
            message: String
        ): Single<Int> {
            return orderInteractor.sendChatMessage(requestId, transferId, receiverId, message)
        }

        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> {
            // BUFFER keeps every pushed message for a slow consumer instead of dropping any.
            return newTaxiChatMessagesSubject.toFlowable(BackpressureStrategy.BUFFER)
        }
    }

    val paymentContract: PaymentContract = object  : PaymentContract {

        // Shows Cash until processOrderPaymentMethod replaces it from the active order.
        override val paymentMethod = ObservableField<PaymentMethod?>(Cash)

        override val paymentProfile = MutableLiveData<PaymentProfile>(PaymentProfile.PERSONAL)

        // Lazy so mainViewModel is read on first access, which has to come after setMainModel.
        override val discountCampaigns: MutableLiveData<List<DiscountCampaign>?>? by lazy {
            mainViewModel.discountCampaigns
        }

        // orderTripEvents is declared further down, but it is read only when the click happens,
        // after construction has finished.
        override fun onChangePaymentClick() = orderTripEvents.onNext(Pair(OrderTripEvents.CLICK_PAYMENT, null))
    }

    val orderTripEvents = PublishSubject.create<Pair<OrderTripEvents, Any?>>()
    var orderStatusData = MutableLiveData<OrderStatus>()
    /**
     * Starts at Unknown and only moves forward, because status updates are compared against it;
     * that comparison's !! relies on this value never being null.
     */
    val orderState = MutableLiveData<OrderState>(OrderState.Unknown)
    val pickupTime = MutableLiveData<Int>()
    /**
     * An empty string means the order has no arrive-by time.
     */
    val arriveBy = MutableLiveData<String>("")
    val liveOnBoardVisible = MutableLiveData<Boolean>(false)
    val driverNoShowEnabled = MutableLiveData<Boolean>(false)
    val orderType = MutableLiveData<OrderType>(OrderType.Default)

    /**
     * Kept apart from compositeDisposable so a terminal status can stop the stream without
     * cancelling user requests; onCleared disposes it.
     */
    private val serverEventsDisposable = CompositeDisposable()

    val orderCallbacks = object : OrderCallbacks {
        override fun onOrderCancel(driverNoShow: Boolean) {
            this@OrderTripViewModel.onCancelOrderClick(driverNoShow)
        }

        override fun onBoardClick() {
            this@OrderTripViewModel.onBoardedClick()
        }

        override fun onOrderPaymentClick() {
            this@OrderTripViewModel.onOrderPaymentInfoClick()
        }

        override fun onChatClick() {
            this@OrderTripViewModel.onChatBtnClick()
        }

        override fun onCallClick() {
            this@OrderTripViewModel.onCallBtnClick()
        }

    }

    /**
     * Fires on every change to the active order, and once at registration if a value is already
     * set, so payment info is filled in right away.
     */
    private val activeOrderObserver = Observer<OrderDetails?> { processOrderPaymentMethod() }

    override fun onCleared() {
        super.onCleared()
        serverEventsDisposable.dispose()
        // observeForever is not bound to a lifecycle, so without this removal MainViewModel's
        // LiveData would keep notifying this model after it is cleared.
        mainViewModel.activeOrderDetails.removeObserver(activeOrderObserver)
    }

    fun setMainModel(viewModel: MainViewModel) {
        // Only the first call takes effect; later calls, even with another MainViewModel, are
        // ignored.
        if (!this::mainViewModel.isInitialized) {
            this.mainViewModel = viewModel
            orderState.value = mainViewModel.activeOrderDetails.value?.state ?: OrderState.Unknown
            // The bid's pickup time is in seconds, shown in minutes as the status updates do. Falls
            // back to 0 when no bid is selected or the selection is not a DriverBid.
            pickupTime.value = TimeUtils.secondsToMinutes((mainViewModel.selectedDriverBid.get() as? DriverBid)?.pickupTime ?: 0)
            orderType.value = mainViewModel.activeOrderDetails.value?.orderType ?: OrderType.Default
            // The timestamp is in seconds, as processArriveByTs scales it by 1000; with none,
            // arriveBy keeps its empty default.
            val arriveByTS = mainViewModel.activeOrderDetails.value?.arriveByTs ?: 0
            if (arriveByTS > 0) {
                processArriveByTs(arriveByTS)
            }
            startListenForOrderStatus()
            mainViewModel.activeOrderDetails.observeForever(activeOrderObserver)
        }
    }

    fun onChatBtnClick() {
        orderTripEvents.onNext(Pair(OrderTripEvents.CLICK_CHAT, null))
    }

    fun onCallBtnClick() {
        // On success the fetched call info becomes the PERFORM_CALL payload; failures are only
        // logged.
        mainViewModel.fetchCallInfo(
            onSuccess = { orderTripEvents.onNext(Pair(OrderTripEvents.PERFORM_CALL, it)) },
            onError = { Timber.e(it) }
    )
    }

    /**
     * The driverNoShow flag reaches the view only for non-transfer orders; see
     * fetchCurrentCancelPenalties.
     */
    fun onCancelOrderClick(driverNoShow: Boolean) {
        fetchCurrentCancelPenalties(driverNoShow)
    }

    fun onBoardedClick() {
        orderTripEvents.onNext(Pair(OrderTripEvents.CLICK_ON_BOARD, null))
    }

    /**
     * Does nothing without an active order id. On success the view hears ORDER_CANCELED before
     * MainViewModel resets the order, and waitingVisible stays true while the request is in
     * flight.
     */
    fun sendOrderCancel(reason: String) {
        mainViewModel.activeOrderDetails.value?.id?.let {
            compositeDisposable.add(
                orderInteractor.sendOrderCancel(it, reason)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe({
                        orderTripEvents.onNext(Pair(OrderTripEvents.ORDER_CANCELED, null))
                        mainViewModel.resetOrder()
                    }, { Timber.e(it) })
            )
        }
    }

    fun onOrderPaymentInfoClick() {
        orderTripEvents.onNext(Pair(OrderTripEvents.SHOW_PAYMENT_DETAILS, null))
    }

    /**
     * Does nothing without an active order id; on success it emits ON_BOARD_CONFIRMED, and it
     * shows the waiting indicator while the request runs.
     */
    fun sendOnBoardConfirmation() {
        mainViewModel.activeOrderDetails.value?.id?.let {
            compositeDisposable.add(
                orderInteractor.onBoardConfirmation(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe({
                        orderTripEvents.onNext(Pair(OrderTripEvents.ON_BOARD_CONFIRMED, null))
                    }, { Timber.e(it) })
            )
        }
    }

    fun getClientDetails() = accountInteractor.getClientDetails()

    /**
     * Converts seconds to milliseconds for formatting into the arrive_by string; a 0 from a status
     * update clears any earlier text.
     */
    private fun processArriveByTs(arriveByTS: Int) {
        if (arriveByTS > 0) {
            arriveBy.value = String.format(ClientApplication.resourceProvider.getString(R.string.arrive_by),
                TimeUtils.getFormattedHourAndMinute(arriveByTS * 1000L, false))
        } else {
            arriveBy.value = ""
        }
    }

    private fun processOrderPaymentMethod() {
        val orderDetails = mainViewModel.activeOrderDetails.value
        orderDetails?.let {
            // A card wins over a voucher, and Cash is used when the order has neither.
            paymentContract.paymentMethod.set(it.card ?: it.voucher ?: Cash)
            paymentContract.paymentProfile.value =
                if (it.billingCompanyId != null)
                    PaymentProfile.BUSINESS
                else
                    PaymentProfile.PERSONAL
        }


    }

    /**
     * Does nothing when the active order has no id; distinctUntilChanged drops repeated equal
     * status objects before they reach the main thread.
     */
    private fun startListenForOrderStatus() {
        mainViewModel.activeOrderDetails.value?.id?.let { orderId ->
            serverEventsDisposable.add(
                orderInteractor.fetchOrderStatus(orderId)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Runs before the state check, so even an out-of-order update
                            // refreshes the arrive-by text.
                            processArriveByTs(it.arriveByTs ?: 0)
                            // Status updates that would move the order back to an earlier state are ignored
                            if (it.orderState!! >= orderState.value!!) {
                                orderStatusData.value = it
                                orderState.value = it.orderState ?: OrderState.Unknown
                                // Mutates the shared order object in place, so MainViewModel sees
                                // the new state on its next read without an emission to its
                                // observers.
                                mainViewModel.activeOrderDetails.value?.state = it.orderState
                                if (it.orderState == OrderState.Canceled ||
                                    it.orderState == OrderState.Timeout ||
                                    it.orderState == OrderState.Destination
                                ) {
                                    // Terminal states stop the status stream. This clears only
                                    // serverEventsDisposable, so cancel or on-board requests
                                    // still in flight keep running.
                                    serverEventsDisposable.clear()
                                } else {
                                    // Takes the first bid of the first non-empty list, checking
                                    // driverBids, then driverBidsRide, then driverBidsRidePremium;
                                    // if all are empty, the earlier selection stays.
                                    if (!it.driverBids.isNullOrEmpty()) {
                                        mainViewModel.selectedDriverBid.set(it.driverBids!![0])
                                    } else if (!it.driverBidsRide.isNullOrEmpty()) {
                                        mainViewModel.selectedDriverBid.set(it.driverBidsRide!![0])
                                    } else if (!it.driverBidsRidePremium.isNullOrEmpty()) {
                                        mainViewModel.selectedDriverBid.set(it.driverBidsRidePremium!![0])
                                    }
                                }
                                if (it.orderState == OrderState.ArrivedAtPickup) {
                                    // The on-board prompt can appear only at ArrivedAtPickup, and
                                    // only while the server reports a confirmation as pending.
                                    liveOnBoardVisible.value = it.pendingOnboardConfirmation
                                } else {
                                    liveOnBoardVisible.value = false
                                }
                                driverNoShowEnabled.value = it.driverNoShowEnabled
                                // Before the driver arrives, the server ETA is preferred over the
                                // first bid's pickupTime; if both are missing, the last shown
                                // pickup time is kept.
                                if (it.orderState!! < OrderState.ArrivedAtPickup) {
                                    val pickupEta = it.pickupEta
                                        ?: it.driverBids?.firstOrNull()?.pickupTime
                                    pickupEta?.let {
                                        pickupTime.value = TimeUtils.secondsToMinutes(pickupEta)
                                    }
                                }
                            }
                            // Handled outside the state check, so chat messages are delivered even
                            // from stale updates: the chat stream, the main screen and this screen
                            // are each notified.
                            it.chatMessage?.let {
                                newTaxiChatMessagesSubject.onNext(it)
                                mainViewModel.mainEvents.onNext(Pair(MainEvents.NEW_ORDER_CHAT_MESSAGE, null))
                                orderTripEvents.onNext(Pair(OrderTripEvents.NEW_MESSAGE_FROM_RECEIVER, null))
                            }
                        },
                        { it.printStackTrace() }
                    )
            )
        }
    }

    /**
     * Transfer orders first fetch the current penalty and pass it as the payload of
     * SHOW_CURRENT_CANCEL_PENALTIES, with the waiting indicator shown. Other order types go
     * straight to CLICK_CANCEL_ORDER with the driverNoShow flag.
     */
    private fun fetchCurrentCancelPenalties(driverNoShow: Boolean) {
        if (mainViewModel.activeOrderDetails.value?.orderType == OrderType.Transfer) {
            mainViewModel.activeOrderDetails.value?.id?.toLong()?.let { orderId ->
                compositeDisposable.add(
                    transferInteractor.fetchTransferCurrentPenalty(orderId = orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { waitingVisible.value = true }
                        .doFinally { waitingVisible.value = false }
                        .subscribe(
                            { orderTripEvents.onNext(Pair(OrderTripEvents.SHOW_CURRENT_CANCEL_PENALTIES, it)) },
                            { Timber.e(it) })
                )
            }
        } else {
            orderTripEvents.onNext(Pair(OrderTripEvents.CLICK_CANCEL_ORDER, driverNoShow))
        }
    }
}
