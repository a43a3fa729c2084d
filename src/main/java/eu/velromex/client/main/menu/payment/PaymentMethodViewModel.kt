/*
 * Backs the payment-method screen. It loads the user's payment methods through the account
 * interactor, sorts them by billing profile and operating mode into the method adapter and the
 * fixed-voucher adapter, and writes the chosen method, vouchers, billing company and profile back
 * into the shared MainViewModel. User input comes in through adapter callbacks and click handlers.
 * Results go out as (PaymentMethodState, payload) pairs on eventsSubject for the view to act on.
 * Each interactor call is held in compositeDisposable, observed on the main thread, and toggles
 * the shimmer or waiting flag while it runs.
 */
package eu.velromex.client.main.menu.payment

import android.annotation.SuppressLint
import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.adapter.PaymentMethodAdapter
import eu.velromex.client.adapter.VoucherAdapter
import eu.velromex.client.main.MainViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.repository.model.payment.canBeSelected
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class PaymentMethodViewModel : BaseViewModel() {
    private val orderInteractor = VelroMexLibrary.clientOrderInteractor
    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    /**
     * Must be assigned before paymentMethodAdapter, isCompanyValid or any loading method is first
     * used, or the lateinit access throws.
     */
    lateinit var mainViewModel: MainViewModel

    /**
     * The profile shown on this screen, which can differ from mainViewModel.paymentProfile (the
     * saved one) until savePaymentProfile succeeds. It stays null until getPaymentMethods seeds it
     * on initial load.
     */
    var paymentProfile = MutableLiveData<PaymentProfile?>(null)

    /**
     * The payload depends on the state. It is an Int voucher value for sharing, a Card for
     * deleting or picking, the destinations result for a corporate voucher, true after a fixed
     * voucher is saved with its addresses, and null for plain clicks. A PublishSubject keeps
     * nothing, so events sent while no one is subscribed are lost.
     */
    val eventsSubject = PublishSubject.create<Pair<PaymentMethodState?, Any?>>()

    /**
     * Decides how processPaymentMethods fills the adapters and how item taps are handled.
     */
    var operatingMode: OperatingMode = OperatingMode.DEFAULT

    override val shimmerStartThreshold: Long = 0

    /**
     * Activating a fixed voucher sets it as the order's method directly, without saving it through
     * the account interactor. Sharing sends the voucher value converted with toInt.
     */
    val vouchersAdapter = VoucherAdapter(
        { voucher ->
            mainViewModel.paymentMethod.set(voucher)
            eventsSubject.onNext(PaymentMethodState.CLICK_ACTIVATE_VOUCHER to null)
        },
        { voucher ->
            eventsSubject.onNext(PaymentMethodState.CLICK_SHARE_VOUCHER to voucher.value.toInt())
        })

    val paymentMethodAdapter: PaymentMethodAdapter by lazy {
        // takeUnless gives null outside DEFAULT mode. Because this runs once, at the first adapter
        // access, later changes to operatingMode or to the campaigns do not reach the adapter.
        val discountCampaigns = mainViewModel.discountCampaigns.value.takeUnless { operatingMode != OperatingMode.DEFAULT }
        PaymentMethodAdapter(
            itemSelected = { method ->
                when (operatingMode) {
                    OperatingMode.DEFAULT -> {
                        // The voucher is parked in pendingVoucherSelection so that fixedAddressSet
                        // can finish the save once addresses are known.
                        if (method is Voucher && method.type == VoucherType.Floating) {
                            // Floating vouchers are checked for fixed destinations before being saved
                            pendingVoucherSelection = method
                            fetchVoucherDestinations(method)
                        } else {
                            savePaymentMethod(method)
                        }
                    }
                    // In selector mode a tap only highlights the card and stores it as pending.
                    // Nothing is saved until onCardSelectClick emits CARD_SELECTOR_PICKED. Taps on
                    // anything other than a Card are ignored.
                    OperatingMode.CARD_SELECTOR -> {
                        if (method is Card) {
                            paymentMethodAdapter.selectItem(method)
                            _pendingCardSelection.value = method
                        }
                    }
                    else -> {}
                }
            },
            itemDeleted = { card ->
                eventsSubject.onNext(PaymentMethodState.CLICK_DELETE_CARD to card)
            },
            discount = discountCampaigns
        )
    }

    /**
     * The last list received from the server. savePaymentProfile and setBillingType redraw from it
     * without fetching again.
     */
    private lateinit var paymentMethods: PaymentMethods

    val vouchersAndGiftCardsVisible = ObservableBoolean(false)

    var lastLocation: Location? = null

    /**
     * A floating voucher waiting for its destination check. It is cleared in savePaymentMethod's
     * doFinally, or by fixedAddressSet when no addresses arrive.
     */
    internal var pendingVoucherSelection: Voucher? = null

    private val _pendingCardSelection = MutableLiveData<Card?>()
    val pendingCardSelection: LiveData<Card?>
        get() = _pendingCardSelection

    /**
     * Each access maps paymentProfile again and returns a new LiveData.
     */
    val isBusinessTab: LiveData<Boolean>
        get() = paymentProfile.map { it == PaymentProfile.BUSINESS }
    val isIndividualTab: LiveData<Boolean>
        get() = paymentProfile.map { it == PaymentProfile.PERSONAL }

    val isCompanyValid: LiveData<Boolean>
        get() = mainViewModel.billingCompany.map { it != null }

    /**
     * Listening starts at construction so lastLocation may already be known when a floating
     * voucher is checked. It stays null until the first usable fix arrives.
     */
    init {
        startListenForLocation()
    }

    fun addCardButtonClicked() {
        eventsSubject.onNext(PaymentMethodState.CLICK_ADD_CARD to null)
    }

    /**
     * With no pending card, or outside selector mode, nothing is emitted.
     */
    fun onCardSelectClick() {
        if (operatingMode == OperatingMode.CARD_SELECTOR) {
            _pendingCardSelection.value?.let {
                eventsSubject.onNext(PaymentMethodState.CARD_SELECTOR_PICKED to it)
            }
        }
    }

    fun addBusinessBillingDetailsClick() {
        eventsSubject.onNext(PaymentMethodState.CLICK_ADD_BUSINESS_BILLING_DETAILS to null)
    }

    fun onCompanyEditClick() {
        addBusinessBillingDetailsClick()
    }

    /**
     * Takes the fixed addresses of a corporate voucher, copies pickup, stops and destination into
     * mainViewModel, then saves the pending voucher and asks the view to go back. A null or empty
     * list drops the pending voucher without saving anything.
     */
    fun fixedAddressSet(addresses: List<Address>?) {
        if (addresses.isNullOrEmpty()) {
            pendingVoucherSelection = null
            return
        }

        mainViewModel.pickupAddress.value = addresses.firstOrNull { it.addressType == AddressType.PICKUP }

        // Only STOP1 to STOP3 are kept. They are ordered by addressType's own comparison, not by
        // their position in the incoming list.
        mainViewModel.stopsAddresses.value =
            addresses.filter { listOf(AddressType.STOP1, AddressType.STOP2, AddressType.STOP3).contains(it.addressType) }
                .sortedBy { it.addressType }

        mainViewModel.destinationAddress.value = addresses.firstOrNull { it.addressType == AddressType.DESTINATION }

        // The destination's tariff id is used, falling back to the pickup's when the destination
        // has none.
        pendingVoucherSelection?.destinationTariffId =
            mainViewModel.destinationAddress.value!!.destinationTariffId ?: mainViewModel.pickupAddress.value!!.destinationTariffId

        // Now we already have the fixed addresses, we can save the method
        savePaymentMethod(pendingVoucherSelection!!, true)
    }

    /**
     * On the first load the screen's profile is seeded from the saved one. Later calls keep
     * whichever tab the user chose. The adapter is emptied on subscribe, and doFinally runs the
     * callback after either success or error.
     */
    fun getPaymentMethods(initialLoading: Boolean, callback: (() -> Unit)? = null) {
        if (initialLoading && paymentProfile.value == null) {
            paymentProfile.value = mainViewModel.paymentProfile.value
        }

        compositeDisposable.add(
            accountInteractor.fetchPaymentMethods()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _shimmerVisible.value = true
                    paymentMethodAdapter.clearItems()
                }
                .doFinally {
                    _shimmerVisible.value = false
                    if (callback != null) {
                        callback()
                    }
                }
                .subscribe({ paymentMethods ->
                    val profile = paymentProfile.value ?: PaymentProfile.PERSONAL
                    // A profile that is still null is treated as PERSONAL.
                    processPaymentMethods(paymentMethods, profile)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Deletes the card, then fetches the list again. The card is removed from the adapter only
     * after both calls succeed.
     */
    fun deleteCard(card: Card) {
        compositeDisposable.add(
            accountInteractor.deletePaymentMethod(card)
                .andThen(accountInteractor.fetchPaymentMethods())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _shimmerVisible.value = true
                }
                .doFinally {
                    _shimmerVisible.value = false
                }
                .subscribe({ paymentMethods ->
                    paymentMethodAdapter.removeItem(card)
                    this.paymentMethods = paymentMethods

                    // This falls back to PERSONAL when the saved profile is BUSINESS and no
                    // remaining card is activeForBusiness. A null cards list also counts, because
                    // null != false is true.
                    if (mainViewModel.paymentProfile.value == PaymentProfile.BUSINESS &&
                        paymentMethods.cards?.none { it.activeForBusiness } != false
                    ) {
                        savePaymentProfile(PaymentProfile.PERSONAL)
                    } else {
                        val profile = paymentProfile.value!!
                        processPaymentMethods(paymentMethods, profile)
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Ignored until a first list has arrived. The list is redrawn at once and then persisted.
     * PERSONAL is always saved. BUSINESS is saved only when the adapter has a selection
     * (selectedPosition -1 means none), so choosing the business tab without an active business
     * card stays local.
     */
    fun setBillingType(paymentProfile: PaymentProfile) {
        if (!::paymentMethods.isInitialized) return
        this.paymentProfile.value = paymentProfile

        processPaymentMethods(paymentMethods, paymentProfile)

        when (paymentProfile) {
            PaymentProfile.PERSONAL -> {
                savePaymentProfile(PaymentProfile.PERSONAL)
            }
            PaymentProfile.BUSINESS -> {
                val selectedIndex = paymentMethodAdapter.selectedPosition
                if (selectedIndex != -1) {
                    savePaymentProfile(PaymentProfile.BUSINESS)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Saves the method with a business flag taken from the screen's profile, fetches the list
     * again, then selects the method and makes it the order's method. When shouldGoBack is set,
     * saving the profile is skipped and the view is told to leave instead. doFinally clears the
     * pending voucher after success or error.
     */
    private fun savePaymentMethod(method: PaymentMethod, shouldGoBack: Boolean = false) {
        compositeDisposable.add(
            accountInteractor.savePaymentMethod(method, paymentProfile.value == PaymentProfile.BUSINESS)
                .andThen(accountInteractor.fetchPaymentMethods())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _shimmerVisible.value = true
                }
                .doFinally {
                    _shimmerVisible.value = false
                    pendingVoucherSelection = null
                }
                .subscribe({ paymentMethods ->
                    paymentMethodAdapter.selectItem(method)
                    mainViewModel.paymentMethod.set(method)
                    this.paymentMethods = paymentMethods
                    if (shouldGoBack) {
                        // Fixed voucher was activated with its addresses, signal to go back
                        eventsSubject.onNext(PaymentMethodState.CLICK_ACTIVATE_VOUCHER to true)
                    } else {
                        savePaymentProfile(paymentProfile.value ?: PaymentProfile.PERSONAL)
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Reads paymentMethods, so it assumes a list was already loaded. When the saved profile
     * already matches, it only redraws. Otherwise it clears the adapter, saves, and only then
     * updates mainViewModel and redraws.
     */
    private fun savePaymentProfile(paymentProfile: PaymentProfile) {
        // If current value in view model is the same that we are saving will return without calling API
        if (mainViewModel.paymentProfile.value == paymentProfile) {
            processPaymentMethods(paymentMethods, paymentProfile)
            return
        }

        compositeDisposable.add(
            accountInteractor.savePaymentProfile(paymentProfile)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    paymentMethodAdapter.clearItems()
                }
                .subscribe({
                    mainViewModel.paymentProfile.value = paymentProfile
                    processPaymentMethods(paymentMethods, paymentProfile)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Sends the voucher id with the last known location, which may be null. With no location or no
     * destinations, the voucher is saved at once. Otherwise it is marked corporate fixed, its
     * destinations go to the view, and the voucher stays pending until fixedAddressSet.
     */
    internal fun fetchVoucherDestinations(voucher: Voucher) {
        compositeDisposable.add(
            accountInteractor.fetchAddressDestinations(voucher.id, lastLocation)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    waitingVisible.value = true
                }
                .doFinally {
                    waitingVisible.value = false
                }
                .subscribe({ destinations ->
                    if (destinations.location == null || destinations.destinations.isNullOrEmpty()) {
                        // No fixed destinations, save the voucher directly
                        savePaymentMethod(voucher)
                    } else {
                        // Corporate fixed voucher, pass its destinations on
                        voucher.isCorporateFixed = true
                        eventsSubject.onNext(PaymentMethodState.CLICK_ACTIVATE_VOUCHER_CORPORATE to destinations)
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Stores the list, then rebuilds both adapters according to operatingMode and the given
     * profile.
     */
    private fun processPaymentMethods(paymentMethods: PaymentMethods, paymentProfile: PaymentProfile) {
        this.paymentMethods = paymentMethods

        // In case of no company associated at all, resets the profile to personal
        if (mainViewModel.billingCompany.value == null) {
            mainViewModel.paymentProfile.value = PaymentProfile.PERSONAL
        }

        when (operatingMode) {
            OperatingMode.DEFAULT -> {
                when (paymentProfile) {
                    // Only PERSONAL-type cards are listed, with the first activeForBusiness one
                    // preselected. For example, cards [A personal, B business, C personal active]
                    // become [A, C] with index 1. The order method is the first activeForBusiness
                    // card among all cards.
                    PaymentProfile.BUSINESS -> {
                        paymentMethodAdapter.clearItems()

                        if (mainViewModel.billingCompany.value != null) {
                            paymentMethodAdapter.clearItems()
                            val personalCards = paymentMethods.cards?.filter { it.type == CardType.PERSONAL }
                            paymentMethodAdapter.addItems(
                                personalCards,
                                personalCards?.indexOfFirst { it.activeForBusiness } ?: -1
                            )
                            paymentMethods.cards?.firstOrNull { it.activeForBusiness }?.let {
                                mainViewModel.paymentMethod.set(it)
                            }
                        }
                    }
                    else -> {
                        // The personal list is built in this order: Cash, cards, business cards,
                        // then floating vouchers.
                        paymentMethodAdapter.clearItems()
                        paymentMethodAdapter.addItems(listOf(Cash))
                        paymentMethodAdapter.addItems(paymentMethods.cards)
                        paymentMethodAdapter.addItems(paymentMethods.businessCards)
                        paymentMethodAdapter.addItems(paymentMethods.vouchers?.filter { it.type == VoucherType.Floating })

                        val currentPaymentMethod = mainViewModel.paymentMethod.get()
                        // For example, when activeMethod is Card but no card is active, the order
                        // falls back to Cash. Any other active type also gives Cash.
                        if (currentPaymentMethod == null || currentPaymentMethod.canBeSelected()) {
                            when (paymentMethods.activeMethod) {
                                PaymentType.Card -> mainViewModel.paymentMethod.set(paymentMethods.cards?.firstOrNull { it.active } ?: Cash)
                                else -> mainViewModel.paymentMethod.set(Cash)
                            }
                        }

                        // A missing or selectable (cash, personal card) method is replaced above by
                        // the server's active one; a voucher or corporate card chosen for the order
                        // is kept. So mainViewModel.paymentMethod is never null here.
                        paymentMethodAdapter.selectItem(mainViewModel.paymentMethod.get()!!)
                    }
                }

                // Vouchers and the billing company are refreshed only in DEFAULT mode.
                mainViewModel.vouchers.set(paymentMethods.vouchers)
                mainViewModel.billingCompany.value = paymentMethods.billingCompany

                vouchersAdapter.clearItems()
                // Only Fixed vouchers go here, because floating ones are shown in the main list.
                vouchersAdapter.addItems(paymentMethods.vouchers?.filter { it.type == VoucherType.Fixed })
                // Selected after the rebuild, so the index points into the new list.
                (mainViewModel.paymentMethod.get() as? Voucher)?.let { vouchersAdapter.selectItem(it) }
                // The section is shown only when at least one fixed voucher exists.
                vouchersAndGiftCardsVisible.set(vouchersAdapter.itemCount > 0)
            }
            // No cash or vouchers are listed here. The first entry of cards, not of businessCards,
            // is preselected and made pending, so the pick button works without a tap. With no
            // cards, the earlier pending value is kept.
            OperatingMode.CARD_SELECTOR -> {
                paymentMethodAdapter.clearItems()
                paymentMethodAdapter.addItems(paymentMethods.cards)
                paymentMethodAdapter.addItems(paymentMethods.businessCards)

                paymentMethods.cards?.firstOrNull()?.let {
                    paymentMethodAdapter.selectItem(it)
                    _pendingCardSelection.value = it
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Changes the screen's tab profile and asks the view to show that billing type.
     */
    private fun resetBillingTypeTo(paymentProfile: PaymentProfile) {
        this.paymentProfile.value = paymentProfile
        eventsSubject.onNext(PaymentMethodState.SET_VIEW_TO_BILLING_TYPE to paymentProfile)
    }

    /**
     * Only the first update with both coordinates non-zero is kept. For example, a fix at (0.0,
     * 14.4) is skipped because its latitude is 0. firstElement then ends the stream.
     */
    @SuppressLint("CheckResult")
    private fun startListenForLocation() {
        // Clearing first disposes any subscriptions already held in the composite before the
        // location one is added.
        compositeDisposable.clear()
        val dis = orderInteractor.getLocationUpdates(ClientApplication.instance)
            .filter { it.latitude != 0.0 && it.longitude != 0.0 }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                lastLocation = location
            }, {
                Timber.e(it)
            })
        compositeDisposable.add(dis)
    }
}
