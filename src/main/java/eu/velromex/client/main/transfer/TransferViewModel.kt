/*
 * Manages the client's transfer screens: creating transfer requests, loading and caching paged
 * active and history lists, showing one transfer's details with its driver bids, and accepting
 * bids or cancelling transfers. Network calls go through the transfer use case and deliver results
 * on the main thread. Results then flow to the UI in two ways: LiveData for the current details,
 * selected bid and tab, and a PublishSubject of (event, payload) pairs for one-off events. Server
 * push events reach the model once mainViewModel is first set, and they edit the live details and
 * the active-list cache in place. The two caches are keyed by transfer id and refilled as paging
 * data is mapped.
 */
package eu.velromex.client.main.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn

import eu.velromex.client.BaseViewModel
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.BID_ACCEPTED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.BID_ACCEPT_CLICK
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.BID_ACCEPT_CONFIRMED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.COMMUNICATION_ERROR
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.NEW_ACTIVE_TRANSFERS_FETCHED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.NEW_HISTORY_TRANSFERS_FETCHED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.SELECTED_BID_REMOVED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.SHOW_ACCEPT_PENALTIES
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.THIS_TRANSFER_CANCELED
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.THIS_TRANSFER_TIMEOUT
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.TRANSFER_CANCEL_CONFIRM
import eu.velromex.client.main.transfer.TransferViewModel.TransferCommonEvents.TRIGGER_LIST_REFRESH
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.main.transfer.data.toTransferRequest
import eu.velromex.client.main.transfer.list.TransferTab
import eu.velromex.client.utils.getCorespondentTransferTab
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType.ACTIVE
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType.HISTORY
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidPaymentModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.toPartialClientTransferDetailsModel
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.ClientTransferUseCase
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.doOn

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class TransferViewModel : BaseViewModel() {

    private var billingInfoStatus: SaveBillingInfoStatus? = null

    // View model that groups things, most notable case is that from this one it is
    // possible to listen on all kind of server events
    var mainViewModel: MainViewModel? = null
        set(value) {
            // Subscription happens only when the field goes from null to a value; later
            // reassignments keep the existing subscription, which stays on the serverEvents stream
            // it took at that time.
            val isFirstSet = field == null
            // The field is assigned before listening because listenForServerEvents reads
            // mainViewModel with a non-null assertion.
            field = value
            if (isFirstSet) {
                listenForServerEvents()
            }
        }

    private val transferInteractor: ClientTransferUseCase = VelroMexLibrary.getClientTransferInteractor()

    /**
     * Active and history lists use separate containers, so restarting one list's paging stream
     * does not cancel the other.
     */
    private val activeTransfersDisposable = CompositeDisposable()
    private val historyTransfersDisposable = CompositeDisposable()

    /**
     * The details can be a partial model built from a list item, which a later fetch replaces.
     */
    private val _liveTransferDetails = MutableLiveData<ClientTransferDetailsModel>()
    val liveTransferDetails: LiveData<ClientTransferDetailsModel>
        get() = _liveTransferDetails

    // Selected bid
    var liveSelectedBid = MutableLiveData<ClientTransferBidModel>()

    // Some common logic / events to take care of / display
    val eventsSubject = PublishSubject.create<Pair<TransferCommonEvents, Any?>>()

    /**
     * Insertion-ordered cache filled while paged items are mapped, keyed by transferId;
     * invalidateCachedTransfers clears it.
     */
    private val _activeTransfers: LinkedHashMap<Long, ClientTransferModel> = linkedMapOf()
    private val activeTransfers: Map<Long, ClientTransferModel>
        get() = _activeTransfers.toMap()

    private val _historyTransfers: LinkedHashMap<Long, ClientTransferModel> = linkedMapOf()
    private val historyTransfers: Map<Long, ClientTransferModel>
        get() = _historyTransfers.toMap()

    val currentPageTransfers: Map<Long, ClientTransferModel>
        get() = when (selectedTab.value) {
            TransferTab.Active -> activeTransfers
            TransferTab.History -> historyTransfers
            else -> activeTransfers
        }

    var selectedTab = MutableLiveData<TransferTab>(TransferTab.Active)

    fun requestTransfer(
        transferFormModel: TransferFormModel,
        singleCallbacks: SingleCallbacks<Long>
    ) {
        // The request is sent one second after subscription; the callbacks receive the new
        // transfer's Long result or its error through doOn.
        compositeDisposable.add(
                transferInteractor
                        .transferRequest(transferFormModel.toTransferRequest())
                        .delaySubscription(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOn(singleCallbacks)
                        .subscribe(
                                { Logger.d("Request done! TransferDone: $it") },
                                { Logger.e("Error while requesting new transfer: $it") }
                        )
        )
    }

    fun internalFetchTransferDetails(
        transferId: Long,
        singleCallbacks: SingleCallbacks<ClientTransferDetailsModel>
    ) {
        // On success the details LiveData is replaced, and the selected tab is switched to the one
        // matching the transfer's status, which can move the list view between Active and History.
        compositeDisposable.add(
                transferInteractor
                        .fetchTransferDetails(transferId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOn(singleCallbacks)
                        .doOnSubscribe { liveSelectedBid.value = null }
                        .subscribe(
                                {
                                    _liveTransferDetails.value = it
                                    selectedTab.value = it.transferStatus.getCorespondentTransferTab()
                                },
                                { Logger.e("$it") }
                        )
        )
    }

    fun setNewBillingInfoStatus(billingInfoStatus: SaveBillingInfoStatus) {
        this.billingInfoStatus = billingInfoStatus
    }

    /**
     * Returns without any event if no details are loaded, or if the payment model lacks a
     * billing-info status or a card. The details are fetched again only after the accept call
     * completes, so a failure in either step emits COMMUNICATION_ERROR and leaves the old details
     * in place.
     */
    fun acceptCurrentDriverBid(driverId: Long, paymentModel: ClientTransferBidPaymentModel) {
        liveTransferDetails.value?.let { trDetails ->
            val transferId = trDetails.transferId
            val saveBillingInfoStatus = paymentModel.saveBillingInfoStatus ?: return
            val selectedCard = paymentModel.selectedCard ?: return

            compositeDisposable.add(
                transferInteractor
                    .transferAcceptDriver(transferId, driverId, selectedCard, saveBillingInfoStatus)
                    .andThen(transferInteractor.fetchTransferDetails(transferId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe(
                        {
                            // Now new transfer details are ready
                            invalidateCachedTransfers()
                            _liveTransferDetails.value = it
                            eventsSubject.onNext(BID_ACCEPTED to null)
                        },
                        {
                            eventsSubject.onNext(COMMUNICATION_ERROR to null)
                        }
                    )
            )
        }
    }

    /**
     * Fetches the penalties that accepting this bid would incur, passing the bid cost as a Float.
     * The bid travels with the penalties in the event so the subscriber can act on that same bid
     * afterwards. A fetch error is only logged; no event is emitted.
     */
    fun onBidAcceptConfirm(bidModel: ClientTransferBidModel) {
        liveTransferDetails.value?.let { trDetails ->
            val transferId = trDetails.transferId
            val offerCost = bidModel.cost.bid.toFloat()

            compositeDisposable.add(
                transferInteractor
                    .fetchTransferPenalties(transferId, offerCost)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe(
                        { penalties ->
                            eventsSubject.onNext(
                                SHOW_ACCEPT_PENALTIES to (bidModel to penalties)
                            )
                        },
                        { Logger.e(it) }
                    )
            )
        }
    }

    /**
     * Emits only; nothing is sent to the server until acceptCurrentDriverBid is called.
     */
    fun onBidPenaltiesConsentAccepted(bidModel: ClientTransferBidModel) {
        eventsSubject.onNext(
            BID_ACCEPT_CONFIRMED to bidModel
        )
    }

    /**
     * Emits only, so the subscriber can start the accept flow for this bid.
     */
    fun onBidAcceptClick(bidModel: ClientTransferBidModel) {
        eventsSubject.onNext(
            BID_ACCEPT_CLICK to bidModel
        )
    }

    /**
     * Emits only; the actual cancel is cancelCurrentTransfer.
     */
    fun onTransferCancelClick() {
        eventsSubject.onNext(
            TRANSFER_CANCEL_CONFIRM to null
        )
    }

    /**
     * Cancels the current transfer.
     */
    fun cancelCurrentTransfer(penalty: Float? = null) {
        // With no details loaded, COMMUNICATION_ERROR is emitted at once and no request is made.
        // The optional penalty is passed through unchanged to the cancel call.
        liveTransferDetails.value?.let { trDetailsModel ->
            val transferId = trDetailsModel.transferId
            compositeDisposable.add(
                transferInteractor
                    .transferCancel(transferId, penalty)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        waitingVisible.value = true
                    }
                    .doFinally { waitingVisible.value = false }
                    .subscribe({
                        invalidateCachedTransfers()

                        // The details are read again on success, so they reflect whatever is
                        // loaded at that moment rather than at call time; requestId is converted
                        // to Long before being handed to mainViewModel.
                        liveTransferDetails.value?.requestId?.let {
                            val nextOrderStart = it.toLong()
                            mainViewModel?.clearNextOrderStartIfAny(nextOrderStart)
                        }

                        // Carries the id captured when the call started, whereas the server-event
                        // path emits this event with null.
                        eventsSubject.onNext(THIS_TRANSFER_CANCELED to transferId)
                    }) {
                        eventsSubject.onNext(COMMUNICATION_ERROR to null)
                    }
            )

        } ?: eventsSubject.onNext(COMMUNICATION_ERROR to null)
    }

    // Starts transfer details with transfer model.
    // Transfer model is not enough information to display transfer details
    // so the minimum is used which is further updated
    fun setPartialTransferDetails(transferModel: ClientTransferModel) {
        // Puts up at once the fields that a list item already holds, so the screen has content
        // before internalFetchTransferDetails fills in the rest.
        val partialTransfer = transferModel.toPartialClientTransferDetailsModel()
        _liveTransferDetails.value = partialTransfer
    }

    private val serverEventsDisposable = CompositeDisposable()

    private fun listenForServerEvents() {
        // Clearing first keeps a single active subscription when this is re-entered from the error
        // handler below.
        serverEventsDisposable.clear()
        serverEventsDisposable.add(
                mainViewModel!!
                        .serverEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { event -> onServerEvent(event) },
                                {
                                    // An error terminates the Rx stream, so the handler subscribes
                                    // again to keep receiving events.
                                    listenForServerEvents()
                                    Logger.e(it)
                                }
                        )
        )
    }

    // Event handler
    private fun onServerEvent(event: ClientEvent) {
        Logger.d("Generic ClientTransferEvent: $event")

        when (event) {

            is ClientEvent.Transfer -> {
                when (event) {
                    is ClientEvent.Transfer.BidCreated -> {
                        // Only the displayed transfer is updated, and nothing happens if its bid
                        // list is null. The list is copied and the model is replaced through copy
                        // so LiveData observers get a new value. The new bid is appended without a
                        // duplicate check and flagged liveInserted.
                        if (_liveTransferDetails.value?.transferId == event.transferId) {

                            _liveTransferDetails.value?.bids?.let { bidsToUpdate ->
                                val currentBids = bidsToUpdate.toMutableList()
                                val insertedBid = event.bid.apply { liveInserted = true }
                                currentBids.add(insertedBid)

                                _liveTransferDetails.value?.let {
                                    _liveTransferDetails.value = it.copy(bids = currentBids)
                                }
                            }
                        }
                    }

                    is ClientEvent.Transfer.BidCanceled -> {
                        // Events for other transfers are ignored.
                        if (_liveTransferDetails.value?.transferId != event.transferId) return

                        _liveTransferDetails
                            .value?.bids
                            ?.let { bidsToUpdate ->
                                val currentBids = bidsToUpdate.toMutableList()
                                // Emitted before the removal; liveSelectedBid itself is not
                                // cleared here.
                                if (liveSelectedBid.value?.driver?.id == event.driverId) {
                                    eventsSubject.onNext(SELECTED_BID_REMOVED to null)
                                }

                                // Removes every bid from that driver, not just one.
                                currentBids.removeAll { it.driver.id == event.driverId }

                                _liveTransferDetails.value?.let {
                                    _liveTransferDetails.value = it.copy(bids = currentBids)
                                }
                            }
                    }

                    is ClientEvent.Transfer.Canceled, is ClientEvent.Transfer.Timeout -> {
                        val timeoutCause = event is ClientEvent.Transfer.Timeout

                        // Drops the transfer from the active cache whether or not it is the one
                        // displayed.
                        _activeTransfers.entries.removeAll { it.value.transferId == event.transferId }

                        // A list refresh is requested only while the Active tab is shown.
                        if (selectedTab.value == TransferTab.Active) {
                            eventsSubject.onNext(TRIGGER_LIST_REFRESH to null)
                        }

                        if (_liveTransferDetails.value?.transferId == event.transferId) {
                            // Canceled and Timeout are the only events reaching this branch, so
                            // the else branch handles exactly the Timeout case.
                            if (event is ClientEvent.Transfer.Canceled) {
                                eventsSubject.onNext(THIS_TRANSFER_CANCELED to null)

                            } else if (timeoutCause) {
                                eventsSubject.onNext(THIS_TRANSFER_TIMEOUT to null)
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Starts, or restarts, the paged stream for one list type, publishing each PagingData emission
     * as a fetched event for that type.
     */
    fun startCollectingTransfers(
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>? = null,
        startWithEmptyPage: Boolean = true
    ) {
        Logger.d("Fetching $type transfers...")

        // The three lookups pick the list's disposable, its cache and its event; for example,
        // HISTORY selects historyTransfersDisposable, _historyTransfers and
        // NEW_HISTORY_TRANSFERS_FETCHED.
        val disposable = when (type) {
            ACTIVE -> activeTransfersDisposable
            HISTORY -> historyTransfersDisposable
        }

        val pagedTransfers = when (type) {
            ACTIVE -> _activeTransfers
            HISTORY -> _historyTransfers
        }

        val reload = when (type) {
            ACTIVE -> NEW_ACTIVE_TRANSFERS_FETCHED
            HISTORY -> NEW_HISTORY_TRANSFERS_FETCHED
        }

        // Any non-empty filter map clears both caches, not just the one for this type; a null or
        // empty map keeps them.
        if (filters?.isNotEmpty() == true) {
            Logger.d( "Invalidate cached transfers because there are filters applied.")
            invalidateCachedTransfers()
        }

        // An empty page is published first so the list clears while the new stream loads.
        if (startWithEmptyPage) {
            eventsSubject.onNext(reload to PagingData.empty<ClientTransferModel>())
        }

        // Disposes the previous stream of this type before starting the new one, so only the
        // newest PagingData keeps being published.
        disposable.clear()
        disposable.add(
                transferInteractor.fetchTransfersPaginated(type, filters, null)
                        .cachedIn(viewModelScope)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { pagingData ->
                                    var lastTransferFetched: ClientTransferModel? = null

                                    // PagingData.map runs lazily as pages are consumed, so the
                                    // cache and the flags fill in as items load.
                                    // lastTransferFetched is reset for each emission.
                                    pagingData.map { item: ClientTransferModel ->
                                        // Marks a status change compared to the previous item
                                        val isFirstElementWithThisStatus =
                                            lastTransferFetched != null && lastTransferFetched!!.transferStatus != item.transferStatus

                                        // The flag is written onto the item object itself.
                                        item.apply { firstElementWithThisStatus = isFirstElementWithThisStatus }

                                        // A repeated transferId overwrites the earlier entry but
                                        // keeps its original position in the map.
                                        pagedTransfers[item.transferId] = item
                                        lastTransferFetched = item

                                        item
                                    }.also {
                                        eventsSubject.onNext(reload to it)
                                    }
                                },
                                { Logger.e(it) }
                        )
        )

    }

    /**
     * Clears both caches regardless of which list triggered it.
     */
    private fun invalidateCachedTransfers() {
        _activeTransfers.clear()
        _historyTransfers.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // The three containers declared here are disposed; after disposal they cannot take new
        // subscriptions.
        historyTransfersDisposable.dispose()
        activeTransfersDisposable.dispose()
        serverEventsDisposable.dispose()
    }

    /**
     * Keys of the (event, payload) pairs sent on eventsSubject.
     */
    enum class TransferCommonEvents {
        COMMUNICATION_ERROR,
        BID_ACCEPT_CLICK,
        BID_ACCEPT_CONFIRMED,
        BID_ACCEPTED,
        SELECTED_BID_REMOVED,
        SHOW_ACCEPT_PENALTIES,
        TRANSFER_CANCEL_CONFIRM,
        THIS_TRANSFER_CANCELED,
        THIS_TRANSFER_TIMEOUT,
        NEW_ACTIVE_TRANSFERS_FETCHED,
        NEW_HISTORY_TRANSFERS_FETCHED,
        TRIGGER_LIST_REFRESH,
    }
}
