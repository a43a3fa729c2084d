/*
 * Keeps the main screen's state: client account data, payment choice, the order being drafted or
 * run, and badges driven by server events. On creation it hooks one callback to the payment method
 * and voucher fields, reads client details, fetches payment methods after a two-second delay,
 * migrates favorite addresses and subscribes to server events. Server events update live data and
 * notification badges on the main thread, and are then passed on through serverEvents.
 * setPaymentMethods and checkClientData share billingCompany, so the payment badge depends on
 * payment methods having been loaded. resetOrder clears the order draft but keeps the pickup
 * address.
 */
package eu.velromex.client.main

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import eu.velromex.client.BaseViewModel
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.account.ReferralCampaign
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.OrderDetails
import eu.velromex.library.repository.model.order.OrderOptions
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import eu.velromex.library.utils.NotificationsBadgeContainer
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.doOn

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Fulfils PaymentContract through paymentMethod, discountCampaigns, paymentProfile and an empty
 * onChangePaymentClick.
 */
class MainViewModel : BaseViewModel(), PaymentContract {

    private val accountInteractor: ClientAccountUseCase =
        VelroMexLibrary.getClientAccountInteractor()
    private val orderInteractor: ClientOrderUseCase = VelroMexLibrary.getClientOrderInteractor()

    /**
     * Kept apart from compositeDisposable so listenForServerEvents can clear only the event
     * subscription when it resubscribes, leaving other running requests untouched.
     */
    private val serverEventCompositeDisposable = CompositeDisposable()

    /**
     * Receives each server event that passes the build filter, after the matching live data and
     * badges have been updated.
     */
    val serverEvents = PublishSubject.create<ClientEvent>()
    val liveFareUpdateEvent = MutableLiveData<ClientEvent.Order.FareUpdate>()
    val mainEvents = PublishSubject.create<Pair<MainEvents, Any?>>()

    val vouchers = ObservableField<List<Voucher>>(listOf())
    val cards = ObservableField<List<Card>>(listOf())
    /**
     * Starts as Cash until setPaymentMethods picks a method from the fetched data.
     */
    override val paymentMethod = ObservableField<PaymentMethod?>(Cash)
    /**
     * Never set directly; paymentMethodChangeCallback recomputes it whenever paymentMethod or
     * vouchers change.
     */
    val availablePromotions = ObservableBoolean(false)

    override var discountCampaigns: MutableLiveData<List<DiscountCampaign>?> =  MutableLiveData(null)
    /**
     * Lazy, so client details are read on first access, which is inside setPaymentMethods when a
     * card must be chosen; a missing profile counts as PERSONAL.
     */
    override val paymentProfile: MutableLiveData<PaymentProfile> by lazy {
        MutableLiveData(accountInteractor.getClientDetails().paymentProfile ?: PaymentProfile.PERSONAL)
    }

    /**
     * Assigned in init by getClientData before any fetch starts, so checkClientData, called from
     * the payment-methods result, always finds it set.
     */
    lateinit var clientModel: ClientModel

    val billingCompany = MutableLiveData<Company?>(null)

    //Order related liveData
    val pickupAddress = MutableLiveData(Address.emptyAddress(AddressType.PICKUP))
    val destinationAddress = MutableLiveData(Address.emptyAddress(AddressType.DESTINATION))
    val stopsAddresses = MutableLiveData<List<Address>>(listOf())
    val orderOptions = OrderOptions()
    val orderNotes = ObservableField("")
    val orderType = MutableLiveData(OrderType.Default)
    val activeOrderDetails = MutableLiveData<OrderDetails?>()
    var referralCampaign: MutableLiveData<ReferralCampaign?> = MutableLiveData(null)

    val selectedDriverBid = ObservableField<DriverBid?>()
    val openChatOnOrderResume = MutableLiveData(false)

    var addressSetFromFav = false
    val liveSideMenuActionsEnabled = MutableLiveData(true)

    /**
     * Holds a NextOrderStart event for a request other than the active one; set to null when an
     * event arrives without an offset or by clearNextOrderStartIfAny.
     */
    val liveNextTransferStart = MutableLiveData<ClientEvent.Order.NextOrderStart?>(null)
    /**
     * Filled by fetchOrderResume, possibly with null.
     */
    val livePendingResumeOrder = MutableLiveData<OrderDetails?>(null)

    val notificationsBadgeContainer = NotificationsBadgeContainer()

    var navigatedToOrderTrip = false

    /**
     * Promotions are offered only when a voucher is not already the payment method and at least
     * one Fixed voucher exists. Example: vouchers [Fixed, other] with Cash gives true; the same
     * list with a Voucher payment gives false; an empty or null list gives false.
     */
    private val paymentMethodChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val isVoucherPayment = paymentMethod.get()?.paymentType == PaymentType.Voucher
            if (isVoucherPayment || vouchers.get().isNullOrEmpty()) availablePromotions.set(false)
            else availablePromotions.set(vouchers.get()!!.any { it.type == VoucherType.Fixed })
        }
    }

    /**
     * Uses requestId, or the active order's id when none is given; when both are null nothing is
     * subscribed and no callback runs.
     */
    fun fetchCallInfo(requestId: Long? = null,
        onSuccess: (CallInfoModel) -> Unit,
        onError: (Throwable) -> Unit,
        doOnSubscribe: (() -> Unit)? = null,
        doFinally: (() -> Unit)? = null) {
        (requestId ?: activeOrderDetails.value?.id)?.let {
            compositeDisposable.add(accountInteractor.fetchCallInfo(it)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs on the calling thread, and LiveData.value must be set on
                    // the main thread, so this method must be called from the main thread.
                    waitingVisible.value = true
                    doOnSubscribe?.invoke()
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the waiting state and
                    // the caller's doFinally are always reset.
                    waitingVisible.value = false
                    doFinally?.invoke() }
                .subscribe(
                    { onSuccess(it) },
                    { onError(it) }
                )
            )
        }
    }

    /**
     * Callbacks are registered before getPaymentMethods so that the vouchers set there triggers
     * the promotion check. getClientData must run before checkClientData is reached in the payment
     * result.
     */
    init {
        paymentMethod.addOnPropertyChangedCallback(paymentMethodChangeCallback)
        vouchers.addOnPropertyChangedCallback(paymentMethodChangeCallback)
        getClientData()
        getPaymentMethods()
        migrateFavoriteAddresses()
        listenForServerEvents()
    }

    fun getClientData() {
        clientModel = accountInteractor.getClientDetails()
    }

    fun checkClientData() {
        clientModel.run {
            // Only an explicit false shows the account badge; a null emailConfirmed removes it.
            if (emailConfirmed == false)   notificationsBadgeContainer.notifyAccountNotification()
            else notificationsBadgeContainer.removeAccountNotification()

            // The payment badge is shown only when there is no billing company and the stored flag
            // is not true; a missing flag counts as not presented.
            if (billingCompany.value == null && SharedPrefsKey.storage.getBoolean(
                    "business_page_presented") != true) {
                notificationsBadgeContainer.notifyPaymentMethodNotification()
            } else {
                notificationsBadgeContainer.removePaymentMethodNotification()
            }
        }
    }

    fun getActiveCampaigns(callback: () -> Unit) {
        if (BuildConfigHelper.isVelroMex()) {
            // Results arrive on the main thread, so the campaign live data can be assigned
            // directly; errors leave both campaign values unchanged.
            compositeDisposable.add(accountInteractor.fetchActiveCampaigns()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.postValue(true) }
                .doFinally {
                    waitingVisible.postValue(false)
                    // Callback runs on success and on error alike, and directly when not a VelroMex
                    // build, so callers always continue.
                    callback()
                }
                .subscribe(
                    { activeCampaigns ->
                        referralCampaign.value = activeCampaigns.referral
                        discountCampaigns.value = activeCampaigns.discount
                    },
                    { error -> error.printStackTrace() }
                )
            )
        } else callback()
    }

    /**
     * Stored data: begin and end timestamps of the campaign as string.
     * Returns true and stores the current timestamps when nothing is stored yet
     * or the stored value differs; otherwise returns false.
     */
    fun shouldShowReferral(): Boolean {
        // Calling this stores the value, so for one campaign window only the first call returns
        // true. Example: beginTs 100 and endTs 200 give "100200"; a stored "100200" returns false,
        // and a later window 300 to 400 returns true again.
        if (referralCampaign.value?.isValid() == true) {
            val referralCampaignTs = SharedPrefsKey.storage.getString("referralCampaignTs")
            val payloadTs = referralCampaign.value!!.beginTs.toString() + referralCampaign.value!!.endTs.toString()
            if (referralCampaignTs.isNullOrBlank() || referralCampaignTs != payloadTs) {
                SharedPrefsKey.storage.putString("referralCampaignTs", payloadTs)
                return true
            }
        }
        return false
    }

    private fun getPaymentMethods() {
        // delaySubscription sits below doOnSubscribe, so doOnSubscribe runs only after the
        // two-second wait, on a timer thread; hence postValue instead of value.
        compositeDisposable.add(accountInteractor.fetchPaymentMethods()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.postValue(true) }
            .doFinally { waitingVisible.postValue(false) }
            .delaySubscription(2, TimeUnit.SECONDS)
            .subscribe(
                {
                    // setPaymentMethods comes first because it sets billingCompany, which
                    // checkClientData reads for the payment badge.
                    setPaymentMethods(it)
                    checkClientData()
                },
                { Logger.e(it) }
            )
        )
    }

    private fun migrateFavoriteAddresses() {
        // The result is ignored; only errors are logged.
        compositeDisposable.add(accountInteractor.migrateFavoriteAddresses()
            .observeOn(Schedulers.io())
            .subscribe(
                {},
                { Logger.e(it) }
            )
        )
    }

    fun fetchOrderResume(singleCallbacks: SingleCallbacks<OrderDetails?>) {
        compositeDisposable.add(orderInteractor.fetchResumeOrderDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .doOn(singleCallbacks)
            .subscribe(
                { livePendingResumeOrder.value = it },
                { Logger.e(it) }
            )
        )
    }

    private fun listenForServerEvents() {
        // Disposes the previous subscription, which matters when this runs again from the error
        // handler.
        serverEventCompositeDisposable.clear()
        accountInteractor.listenForEvents()
            .doOnSubscribe {
                // Runs on each subscription, including resubscriptions, asking for the next order
                // start; its own result and errors are ignored here.
                compositeDisposable.add(
                    orderInteractor.fetchNextOrderStart()
                        .subscribe({}, {})
                )
            }
            .filter { BuildConfigHelper.isVelroMex() || it is ClientEvent.Order.FareUpdate}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (event is ClientEvent.Order.NextOrderStart) {
                        Logger.d("NEXT ORDER START: $event")
                        if (BuildConfigHelper.isVelroMex()) {
                            // An event without an offset clears the pending next-order-start and
                            // all of its badges.
                            if (event.offset == null) {
                                // In this case event is reused to cancel live data
                                liveNextTransferStart.value = null
                                notificationsBadgeContainer.removeAllNewNextOrderStartNotification()
                            } else if (activeOrderDetails.value?.id != event.requestId) {
                                liveNextTransferStart.value = event
                                notificationsBadgeContainer.notifyNewNextOrderStartNotification(event.requestId)
                            }
                        } else return@subscribe
                    } else if (event is ClientEvent.Chat.NextChatMessage) {
                        notificationsBadgeContainer.notifyNewChatNotification(event.requestId)
                    } else if (event is ClientEvent.Order.FareUpdate) {
                        liveFareUpdateEvent.value = event
                    }
                    serverEvents.onNext(event)
                },
                {
                    // An error ends the stream, so it is logged and the listener subscribes again
                    // right away.
                    Logger.e(it)
                    // Listen if error release subscription. Try to resubscribe
                    listenForServerEvents()
                }
            ).run { serverEventCompositeDisposable.add(this) }
    }

    /**
     * With an active order the order's own card, then its voucher, then Cash is chosen. Otherwise,
     * for an active Card method, the first card flagged active for the current profile is chosen
     * (active for PERSONAL, activeForBusiness for any other), falling back to Cash when none
     * matches. Example: BUSINESS profile, cards [A active, B activeForBusiness] gives B.
     */
    fun setPaymentMethods(paymentMethods: PaymentMethods) {
        vouchers.set(paymentMethods.vouchers)
        cards.set(paymentMethods.cards)

        if (activeOrderDetails.value != null) {
            paymentMethod.set(
                activeOrderDetails.value!!.card
                    ?: activeOrderDetails.value!!.voucher
                            ?: Cash
            )
        } else {
            when(paymentMethods.activeMethod) {
                PaymentType.Card -> {
                    val resultCard = paymentMethods.cards?.firstOrNull {
                        if (paymentProfile.value == PaymentProfile.PERSONAL) it.active
                        else it.activeForBusiness
                    } ?: Cash

                    paymentMethod.set (resultCard)
                }

                else -> paymentMethod.set(Cash)
            }
        }

        // Set last; checkClientData reads it afterwards to decide the payment badge.
        billingCompany.value = paymentMethods.billingCompany
    }

    override fun onChangePaymentClick() {}

    fun resetOrder() {
        navigatedToOrderTrip = false

        // Runs before activeOrderDetails is cleared below, because it needs the active order's id.
        activeOrderDetails.value?.run {
            id?.let { currentRequestId ->
                clearNextOrderStartIfAny(currentRequestId)
                clearRequestNotifications(currentRequestId)
            }
        }
        // Pickup address is left as it is; only destination, stops and order settings go back to
        // their defaults.
        destinationAddress.value = Address.emptyAddress(AddressType.DESTINATION)
        stopsAddresses.value = listOf()
        orderOptions.clear()
        orderNotes.set("")
        orderType.value = OrderType.Default
        activeOrderDetails.value = null
        // Make sure that state is turned off
        addressSetFromFav = false
        selectedDriverBid.set(null)
        // Vouchers and corporate cards are tied to one order, so they fall back to Cash; other
        // cards stay selected.
        if (paymentMethod.get() is Voucher) paymentMethod.set(Cash)
        else if (paymentMethod.get() is Card &&
            (paymentMethod.get() as Card).type == CardType.CORPORATE
        ) paymentMethod.set(Cash)
        // Recomputed directly because the Cash change above may not fire the callback when the method was
        // already Cash.
        paymentMethodChangeCallback.onPropertyChanged(null, 0)
    }

    fun userOffline() {
        compositeDisposable.add(accountInteractor.userOffline()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.d("[userOffline] userOffline sent before destroy")
                },
                { it.printStackTrace() }
            )
        )
    }

    /**
     * Clears the pending [ClientEvent.Order.NextOrderStart] if it belongs to the given request,
     * falling back to the active order when no request id is given.
     */
    fun clearNextOrderStartIfAny(currentRequestId: Long? = null) {
        // Long.MIN_VALUE is used when neither id is available, so normally no pending event
        // matches and nothing is cleared.
        val requestId = currentRequestId ?: activeOrderDetails.value?.id ?: Long.MIN_VALUE
        if (liveNextTransferStart.value != null &&
            requestId == liveNextTransferStart.value!!.requestId) {
            liveNextTransferStart.value = null
        }
    }

    // Clears next order start and chat notifications of the given request
    private fun clearRequestNotifications(requestId: Long) {
        notificationsBadgeContainer.removeNewNextOrderStartNotification(requestId)
        notificationsBadgeContainer.removeNewChatNotification(requestId)
    }

    /**
     * Disposes the server-event subscription; after dispose, anything added later to it is
     * disposed at once as well.
     */
    override fun onCleared() {
        super.onCleared()
        serverEventCompositeDisposable.dispose()
    }
}
