/*
 * Backs a transfer details screen. It loads details through the shared TransferViewModel and
 * tracks the shimmer and full-page error flags. User actions and matching incoming chat messages
 * are published as event pairs on the events subject. transferViewModel must be assigned before
 * most other members are used, because nearly every path reads its live details, its selected bid
 * or its mainViewModel. chatContract gives the chat widget ids that come from the loaded details
 * or the selected bid, and fall back to a stored chat event until those exist.
 */
package eu.velromex.client.main.transfer.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.utils.canReceiveBids
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.ClientEvent.Chat.NextChatMessage
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.widget.chat.ChatConfig
import eu.velromex.library.widget.chat.ChatContract

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class TransferDetailsViewModel : BaseViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var transferViewModel: TransferViewModel

    val loadingState = MutableLiveData(LoadingState.NOTHING)

    /**
     * Set by fillNewChatMessageEvent. The chatContract getters use it only when the selected bid
     * or the loaded details give null.
     */
    private var chatEventArg: NextChatMessage? = null

    val showWaitingForBids = MutableLiveData(false)

    /**
     * Each emission pairs an event kind with its payload: a NextChatMessage, the call-info result,
     * an enabled timestamp, or null for OPEN_CHAT.
     */
    val events = PublishSubject.create<Pair<TransferDetailsEvents, Any?>>()

    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    private val orderInteractor = VelroMexLibrary.clientOrderInteractor

    /**
     * Holds only the server-events subscription, so listenForServerEvents can clear and replace it
     * without affecting anything else.
     */
    private val serverEventsDisposable = CompositeDisposable()

    private val _fullPageError = MutableLiveData(false)

    /**
     * Stays null until the first fetch, so calling retryTransferDetailsFetch before any fetch does
     * nothing.
     */
    private var lastTransferIdFetched: Long? = null

    override fun onCleared() {
        super.onCleared()
        serverEventsDisposable.clear()
    }

    /**
     * Because the container is cleared first, repeated calls leave at most one subscription from
     * this method active.
     */
    fun listenForServerEvents() {
        // Clear and start listening again for incoming events
        serverEventsDisposable.clear()

        serverEventsDisposable.add(
            transferViewModel.mainViewModel!!.serverEvents
                .subscribe(
                    { serverEvent ->
                        when (serverEvent) {
                            is NextChatMessage -> {
                                // New chat message from the receiver, display appropriate notification
                                val clientTransferDetailsModel =
                                    transferViewModel.liveTransferDetails.value

                                // While details are still null, nothing is emitted, even for a
                                // message that belongs to this transfer.
                                clientTransferDetailsModel?.apply {
                                    // We must make sure that this new chat message is related to
                                    // this transfer, since it comes from all transfers'
                                    // observable.
                                    if (serverEvent.requestId == this.requestId) {
                                        events.onNext(
                                            Pair(
                                                TransferDetailsEvents.NEW_MESSAGE_FROM_RECEIVER,
                                                serverEvent
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {
                                // ignore
                            }
                        }
                    },
                    {
                        // On error the method calls itself again, which clears the failed
                        // subscription and subscribes anew. The error is logged after the
                        // resubscription.
                        listenForServerEvents()
                        Logger.e(it)
                    }
                )
        )
    }

    val chatContract: ChatContract = object : ChatContract {

        // Read from clientDetails once, on first access, then cached.
        override val senderUserId: Long by lazy { accountInteractor.clientDetails.userId!! }

        // Check whether a bid has been selected or whether we fall back to the
        // receiver id of the stored chat event.
        override val receiverUserId: Long?
            get() = transferViewModel.liveSelectedBid.value?.driver?.id
                ?: chatEventArg?.receiverId

        // Each getter is evaluated on every read. Once details load, their ids take precedence
        // over the stored chat event.
        override val transferId: Long?
            get() = transferViewModel.liveTransferDetails.value?.transferId
                ?: chatEventArg?.transferId

        override val requestId: Long?
            get() = transferViewModel.liveTransferDetails.value?.requestId
                ?: chatEventArg?.requestId

        // The receiver name is empty while no bid is selected, and the title is formatted with
        // transferId, which may still be null.
        override val chatConfig: ChatConfig
            get() = ChatConfig(
                receiverName = transferViewModel.liveSelectedBid.value?.driver?.firstName ?: "",
                description = Pair(
                    String.format(
                        ClientApplication.resourceProvider.getString(R.string.transfer_title_with_id),
                        transferId
                    ),
                    null
                )
            )

        // Passes all arguments unchanged to the order interactor.
        override fun fetchOrderChatHistoryPaginated(
            forceLocalCacheFetch: () -> Boolean,
            requestId: Long,
            cachedItemsProducer: (() -> List<ChatMessage>)?
        ): Flowable<PagingData<ChatMessage>> {
            return orderInteractor.fetchOrderChatHistoryPaginated(
                forceLocalCacheFetch = forceLocalCacheFetch,
                requestId = requestId,
                cachedItemsProducer = cachedItemsProducer
            )
        }

        override fun sendChatMessage(
            requestId: Long,
            transferId: Long?,
            receiverId: Long,
            message: String
        ): Single<Int> =
            orderInteractor.sendChatMessage(
                requestId,
                transferId,
                receiverId,
                message
            )

        // Unlike the events subject, this stream does not filter by request id. Every
        // NextChatMessage is mapped with senderUserId and buffered when the consumer falls behind.
        override fun newChatMessageFromServerFlowable(): Flowable<ChatMessage> =
            transferViewModel.mainViewModel!!
                .serverEvents
                .ofType(NextChatMessage::class.java)
                .map { it.toChatMessage(userId = senderUserId) }
                .toFlowable(BackpressureStrategy.BUFFER)

    }

    /**
     * We store the arguments from a chat-intent in order to process them after the transfer
     * details have been displayed.
     */
    fun fillNewChatMessageEvent(event: NextChatMessage) {
        // The event is only stored here. It takes effect through the chatContract fallbacks.
        this.chatEventArg = event
    }

    val fullPageError: LiveData<Boolean>
        get() = _fullPageError

    fun retryTransferDetailsFetch() {
        lastTransferIdFetched?.let { fetchTransferDetails(it) }
    }

    /**
     * Stored before the request so a retry repeats it. Subscribing shows the shimmer and clears
     * the error flag, success hides the shimmer, and failure hides it and raises the full-page
     * error.
     */
    fun fetchTransferDetails(transferId: Long) {
        lastTransferIdFetched = transferId
        transferViewModel.internalFetchTransferDetails(
            transferId,
            SingleCallbacks(onSubscribe = {
                _shimmerVisible.value = true
                _fullPageError.value = false
            }, onSuccess = {
                _shimmerVisible.value = false
            }, onError = {
                _shimmerVisible.value = false
                _fullPageError.value = true
            })
        )
    }

    /**
     * The flag is true only when all three conditions hold: loading state is COMPLETE, the status
     * can receive bids, and bids is non-null and empty. For example, COMPLETE with an allowed
     * status and bids = [] gives true, while bids = null gives false. Because && short-circuits,
     * the later Logger.d calls are skipped once a condition is false.
     */
    fun refreshWaitingForBids() {
        showWaitingForBids.value =
            (loadingState.value?.bidsLayoutVisible() == true).also {
                Logger.d(it.toString())
            } &&
                    transferViewModel.liveTransferDetails.value?.transferStatus
                        .canReceiveBids().also {
                            Logger.d(it.toString())
                        } &&
                    transferViewModel.liveTransferDetails.value
                        ?.bids
                        .let { it != null && it.isEmpty() }.also {
                            Logger.d(it.toString())
                        }
    }

    fun callDriver() {
        transferViewModel.liveTransferDetails.value?.let {
            // When calling is disabled, CALL_FORBIDDEN_UNTIL is emitted with callEnabledTs and no
            // request is made.
            if (!it.callEnabled) {
                events.onNext(
                    Pair(
                        TransferDetailsEvents.CALL_FORBIDDEN_UNTIL,
                        it.callEnabledTs
                    )
                )
            } else {
                // The requestId is read from the live details again and may be null. The last two
                // lambdas set waitingVisible to true and to false, respectively.
                transferViewModel.mainViewModel!!.fetchCallInfo(
                    transferViewModel.liveTransferDetails.value?.requestId,
                    {
                        // Successful, we will redirect user to dial-up interface
                        events.onNext(Pair(TransferDetailsEvents.PERFORM_CALL, it))
                    },
                    Logger::e,
                    {
                        waitingVisible.value = true
                    },
                    {
                        waitingVisible.value = false
                    }
                )
            }
        }
    }

    fun openChat() {
        // Does nothing while details are null. Otherwise it emits either CHAT_FORBIDDEN_UNTIL with
        // chatEnabledTs or OPEN_CHAT with no payload.
        transferViewModel.liveTransferDetails.value?.let {
            if (!it.chatEnabled) {
                events.onNext(
                    Pair(
                        TransferDetailsEvents.CHAT_FORBIDDEN_UNTIL,
                        it.chatEnabledTs
                    )
                )
            } else {
                events.onNext(Pair(TransferDetailsEvents.OPEN_CHAT, null))
            }
        }
    }

    val clientDetails
        get() = accountInteractor.clientDetails

    enum class TransferDetailsEvents {
        PERFORM_CALL,
        OPEN_CHAT,
        CALL_FORBIDDEN_UNTIL,
        CHAT_FORBIDDEN_UNTIL,
        NEW_MESSAGE_FROM_RECEIVER // new message from the receiver
    }

    @Suppress("unused")
    enum class LoadingState {
        NOTHING,
        PARTIAL,
        COMPLETE;

        /**
         * The trip layout is visible in PARTIAL and COMPLETE. The bids layout is visible only in
         * COMPLETE, and each check logs the list it tests.
         */
        fun tripLayoutVisible() =
            listOf(PARTIAL, COMPLETE).contains(this)

        fun bidsLayoutVisible() =
            listOf(COMPLETE).also {
                Logger.d("BidsVisible: $it")
            }.contains(this)
    }
}
