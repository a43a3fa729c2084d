/*
 * Backs an order details screen: it turns one order history item into bindable state for rating,
 * tips, payment profile and the block-driver button, and reports one-off events to the view as
 * (OrderReviewState, payload) pairs on orderDetailsSubject. Setting orderHistoryItem drives
 * everything through its property callback, so reviewSource should be set before the item for the
 * end-of-trip owed-money check to run. Network work (reviews, blocking, way points) goes through
 * the client order interactor into compositeDisposable, with results observed on the main thread.
 * mainViewModel must be assigned before listenToLiveFareUpdate is called and before the ViewModel
 * is cleared.
 */
package eu.velromex.client.main.menu.ordershistory.details

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import eu.velromex.client.BaseViewModel
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.utils.canBeRated
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.usecase.usecases.ClientOrderUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import kotlin.math.ceil

class OrderDetailsViewModel : BaseViewModel() {
    lateinit var mainViewModel: MainViewModel
    /**
     * Tip amount sent with the review; 0 means no tip, and only tipsClick changes it.
     */
    private var tipsSelectedValue = 0
    private val orderInteractor = VelroMexLibrary.clientOrderInteractor

    //From order details
    val orderDetailsSubject = PublishSubject.create<Pair<OrderReviewState, Any?>>()
    val orderHistoryItem = ObservableField<OrderHistoryItem>()
    val reviewSource = ObservableField<ReviewSource>()
    val orderRateDisabled = MutableLiveData<Boolean>(false) //Enabled when order has been rated or is not valid for rating (like ERROR ORDER)
    val orderRateVisible = ObservableBoolean(false)
    val orderRatingValue = ObservableFloat(5f)
    val orderTipsAllowed = ObservableBoolean(false)
    val paymentProfile = MutableLiveData<PaymentProfile>(PaymentProfile.PERSONAL)
    val blockDriverButtonVisibility = ObservableInt(View.VISIBLE)
    val buttonIsBlockDriver = ObservableBoolean(true)
    val tipsSelectedIndex = ObservableInt(-1)
    /**
     * Tip amounts picked by tipsClick, by index; tipsSelectedIndex of -1 means none is selected.
     */
    private val tipsValues = listOf(3, 5, 7, 10)

    init {
        orderHistoryItem.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                orderHistoryItem.get()?.run {
                    onOrderItemChanged(this)
                    // A null or zero billing company id counts as a personal order.
                    paymentProfile.value = if ((billingCompanyId ?: 0L) > 0L) PaymentProfile.BUSINESS else PaymentProfile.PERSONAL
                    blockDriverButtonVisibility.set(if (driver?.isBlockable == true) View.VISIBLE else View.GONE)
                    // A blockedTs of 0 means the driver is not blocked, so the button offers
                    // blocking.
                    buttonIsBlockDriver.set(orderHistoryItem.get()?.driver?.blockedTs == 0L)
                }
            }
        })

        orderRatingValue.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Rounds fractional ratings up, e.g. 3.5 becomes 4; a whole value such as 4.0 is
                // set to itself, which does not notify again, so the callback does not loop.
                if (orderRatingValue.get() % 10 != 0f) orderRatingValue.set(ceil(orderRatingValue.get().toDouble()).toFloat())
                // A 0 rating skips the rounding (0 % 10 is 0) and is raised here to 1.
                if (orderRatingValue.get() < 1) orderRatingValue.set(1f)
            }
        })
    }

    private fun onOrderItemChanged(order: OrderHistoryItem) {
        // Rating stays disabled once the order has a rating or its state cannot be rated; it is
        // shown for rated orders too, as read-only.
        orderRateDisabled.value = !(order.rating == null && order.state.canBeRated())
        orderRateVisible.set(order.rating != null || order.state.canBeRated())
        orderRatingValue.set(order.rating?.toFloat() ?: 5f)
        // Tips need tipEnabled and either card payment or a floating voucher; a cash order with a
        // fixed voucher, for example, gets no tips.
        orderTipsAllowed.set(order.tipEnabled && if (order.paymentType != PaymentType.Card) (order.voucher != null && order.voucher?.type == VoucherType.Floating) else true)


        if (reviewSource.get() == ReviewSource.END_OF_TRIP) {
            if (order.voucher?.type == VoucherType.Fixed) {
                // Example: reported fare 12.0 with a fixed voucher of 10.0 emits an owed amount of
                // 2.0; a fare of 10.0 or less emits nothing.
                val fare = order.fare?.reported ?: 0.0
                val owed = fare.minus(order.voucher?.value ?: 0.0)
                if (owed > 0) {
                    orderDetailsSubject.onNext(Pair(OrderReviewState.SHOW_OWED_DIFFERENCE, owed))
                }
            } else if (order.paymentType == PaymentType.Cash && order.driver?.driverType?.let { OrderDriverType.isRide(it) } == true) { //Only rides with cash payment owe money
                order.fare?.let {
                    orderDetailsSubject.onNext(Pair(OrderReviewState.SHOW_OWED_CASH_MONEY, it.reported))
                }
            }
        }
    }

    fun ratingClick() {
        if (orderRatingValue.get() < 1) orderDetailsSubject.onNext(Pair(OrderReviewState.RATING_NOT_VALID, null)) else sendOrderReview()
    }

    /**
     * Tapping the selected index again clears the tip to 0; otherwise index 1 picks 5. An index
     * outside 0..3 throws.
     */
    fun tipsClick(index: Int) {
        tipsSelectedValue = if (tipsSelectedIndex.get() == index) {
            tipsSelectedIndex.set(-1)
            0
        } else {
            tipsSelectedIndex.set(index)
            tipsValues[index]
        }
    }

    private val _mapShimmer = MutableLiveData<Boolean>(false)
    val mapShimmer: LiveData<Boolean>
        get() = _mapShimmer

    /**
     * Needs orderHistoryItem set. The shimmer starts on subscribe; a successful URL leaves it on,
     * and it is only cleared through mapLoadEnded.
     */
    fun getStaticMapUrl(width: Int, height: Int) {
        compositeDisposable.add(
                orderInteractor.fetchOrderWayPoints(this.orderHistoryItem.get()!!.orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { _mapShimmer.value = true }
                        .subscribe({ points ->
                            val locations = mutableListOf<Pair<Double?, Double?>?>().apply {
                                // Route order is pickup, fetched way points, then destination.
                                orderHistoryItem.get()?.pickup?.run {
                                    add(Pair(lat, long))
                                }
                                points.forEach { point ->
                                    add(Pair(point.latitude, point.longitude))
                                }
                                orderHistoryItem.get()?.destination?.run {
                                    add(Pair(lat, long))
                                }
                            }.filterNotNull().filter { it.first != null && it.second != null }.filter { it.first!! * it.second!! != 0.0 }

                            val path = locations.map { "${it.first},${it.second}" }
                                    .joinToString(separator = "|", prefix = "color:0x151a2d|weight:3|")

                            // Start and end markers come from the first and last valid route locations
                            val markers = mutableListOf<Triple<Pair<Double?, Double?>, String, String>>().apply {
                                // If no location survives the filters, first() throws
                                // NoSuchElementException here.
                                add(Triple(locations.first(), "0x1fc39b", ""))
                                add(Triple(locations.last(), "0xcb1c3e", ""))
                            }
                            // Intermediate stops get their own markers; their coordinates are not
                            // filtered like the route points.
                            orderHistoryItem.get()!!.stops?.forEach {
                                markers.add(Triple(Pair(it.lat, it.long), "0xffd05b", ""))
                            }
                            val locationsMarkers = markers.joinToString(separator = "") { "&markers=color:${it.second}|label:${it.third}|${it.first.first}, ${it.first.second}" }

                            // The path is drawn only for more than five distinct points, e.g.
                            // pickup, three way points and destination make five, so only markers
                            // are shown.
                            val useRoute = locations.distinct().size > 5

                            val url = "https://maps.googleapis.com/maps/api/staticmap?" +
                                    "${if (useRoute) "path=$path" else ""}" +
                                    "&size=${width}x${height}" +
                                    locationsMarkers +
                                    "&scale=2&key=" +
                                    ""

                            orderDetailsSubject.onNext(Pair(OrderReviewState.WAY_POINTS_URL, url))
                        }, {
                            mapLoadEnded(false)
                            it.printStackTrace()
                        })
        )
    }

    fun mapLoadEnded(success: Boolean) {
        _mapShimmer.value = false
    }

    fun blockUnblockDriver() {
        val order = orderHistoryItem.get() ?: return
        val driver = order.driver ?: return
        // A positive blockedTs means already blocked, so the call unblocks; otherwise the driver
        // is blocked for this order.
        compositeDisposable.add(
                if (driver.blockedTs > 0) {
                    orderInteractor.unblockDriver(driver.id.toInt())
                            .doOnComplete { orderHistoryItem.get()?.driver?.blockedTs = 0L }
                } else {
                    orderInteractor.blockDriver(driver.id.toInt(), order.orderId.toInt())
                            .doOnComplete {
                                // Stores the block time in seconds since the epoch.
                                orderHistoryItem.get()?.driver?.blockedTs = System.currentTimeMillis() / 1000
                            }
                }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showWaitingDialog() }
                        .doFinally {
                            hideWaitingDialog()
                            // The driver object is changed in place, which does not notify
                            // orderHistoryItem, so the button state is recomputed here after
                            // either outcome.
                            buttonIsBlockDriver.set(orderHistoryItem.get()?.driver != null && orderHistoryItem.get()?.driver?.blockedTs == 0L)
                        }
                        .subscribe({
                        }, {
                            Timber.e(it)
                        })
        )
    }

    /**
     * Sends the whole-number rating and the selected tip; success reports whether the rating was 5
     * or more.
     */
    private fun sendOrderReview() {
        compositeDisposable.add(
                orderInteractor.reviewOrder(orderHistoryItem.get()!!.orderId, this.orderRatingValue.get().toInt(), tips = tipsSelectedValue)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { waitingVisible.value = true }
                        .doFinally { waitingVisible.value = false }
                        .subscribe({ orderDetailsSubject.onNext(Pair(OrderReviewState.REVIEW_SUCCESS, this.orderRatingValue.get().toInt() >= 5)) }, {
                            orderDetailsSubject.onNext(Pair(OrderReviewState.REVIEW_ERROR, it.localizedMessage))
                            it.printStackTrace()
                        })
        )
    }

    /**
     * Applies only updates whose requestId matches this order. A new copy is set so the property
     * callback runs again, refreshing the derived state and, for END_OF_TRIP, possibly emitting
     * the owed events again. An order with no fare stays without one.
     */
    private val liveFareUpdateObserver = Observer<ClientEvent.Order.FareUpdate> {
        orderHistoryItem.get()?.run {
            if (this.orderId == it.requestId) {
                orderHistoryItem.set(copy(fare = this.fare?.copy(reported = it.fare.reported, discountTotal = it.fare.discountTotal)))
            }
        }
    }

    private val fareUpdateDisposable = CompositeDisposable()

    fun listenToLiveFareUpdate() {
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        mainViewModel.liveFareUpdateEvent.observeForever(liveFareUpdateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        fareUpdateDisposable.dispose()
        mainViewModel.liveFareUpdateEvent.removeObserver(liveFareUpdateObserver)
    }
}
