package eu.velromex.library.widget.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn

import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.chat.ChatMessageUploadState
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.setupStatesWithLiveData
import eu.velromex.library.utils.withShimmerLoading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel which implements all UI functionalities for fetching chat messages, receiving new messages, etc.
 * The main logic is based on the chat contract which needs to be implemented in a separate class with specific specifications.
 */
class ChatViewModel : ViewModel() {

    enum class ChatEvents { NEW_CHAT_MESSAGE, CHAT_MESSAGE_DELETED, REFRESH_CHAT_MESSAGE, NEW_CHAT_HISTORY_MESSAGES_FETCHED }

    private lateinit var chatContract: ChatContract
    private var forceLocalMessageFetch = false

    val chatMessageText = MutableLiveData("")
    val events = PublishSubject.create<Pair<ChatEvents, Any>>()

    // ********** Chat History ********** //
    private val _chatShimmer = MutableLiveData(false)
    val liveChatListShimmer = _chatShimmer.withViewModelShimmerLoading()
    val hasChatSuggestions = MutableLiveData(false)
    val keyboardVisible = MutableLiveData(false)
    // ********** **************** ********** //


    init { Logger.d() }

    /**
     * This must be called before chatOpened or sending, because chatContract is lateinit and using
     * it earlier throws.
     */
    fun initViewModel(chatContract: ChatContract) {
        this.chatContract = chatContract
        listenForNewChatMessages()
    }

    private val compositeDisposable = CompositeDisposable()
    private val chatHistoryDisposable = CompositeDisposable()
    private val newChatMessagesDisposable = CompositeDisposable()
    private fun listenForNewChatMessages() {
        newChatMessagesDisposable.clear() // just for sure

        newChatMessagesDisposable.add(
            chatContract.newChatMessageFromServerFlowable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({ it ->
                        if (it.requestId == chatContract.requestId) {
                            tryAddNewChatMessage(it)
                        }
                    }, {
                        Logger.e(it)
                        // After an error, the stream is subscribed again with a new listener, so
                        // incoming messages keep arriving. The clear at the top of the method
                        // drops the failed subscription first.
                        listenForNewChatMessages()
                    })
        )
    }

    private var loadedChatMessages = mutableSetOf<ChatMessage>()

    // ********** Chat History ********** //

    fun chatOpened() {
        fetchChatHistory()
    }

    fun chatDismissed() {
        // Only the local cache is dropped here; subscriptions stay active until the ViewModel is
        // cleared.
        loadedChatMessages.clear()
    }

    fun setupChatAdapterWithShimmer(chatMessagesAdapter: PagingDataAdapter<*, *>) {
        chatMessagesAdapter?.setupStatesWithLiveData(viewModelScope, _chatShimmer)
    }

    /**
     * Infinitely brief request times are ugly and give the impression that the app lags. Hence this shimmer loading.
     * The shimmerStartThreshold = 200 prevents short shimmer flashes if content loads in e.g. 100ms
     * The minShimmerDuration = 500 ensures the user sees the shimmer for a minimum period of 500ms
     */
    private fun MutableLiveData<Boolean>.withViewModelShimmerLoading() =
        withShimmerLoading(shimmerStartThreshold = 200, minShimmerDuration = 500, coroutineContext = viewModelScope.coroutineContext)

    // ********** Send Chat Message ********** //

    fun buttonSendChatMessageClick() {
        // Blank or null text returns without sending, so whitespace-only messages are never sent.
        sendChatMessage(chatMessageText.value?.takeIf { it.isNotBlank() } ?: return)
    }

    /**
     * It is not really a 'send' call, but sending a new message is the most used function for the purpose of this method
     *  - informs the server about the new chat text
     *  - shows the uploading state
     *  - adds a local message
     */
    fun sendChatMessage(payload: String) {
        val transferId = chatContract.transferId
        // If any of these ids is missing, nothing is sent and no local message is shown. The
        // transferId may be null and is passed on as is.
        val senderUserId = chatContract.senderUserId ?: return
        val requestId = chatContract.requestId ?: return
        val receiverUserId = chatContract.receiverUserId ?: return

        val chatUploadStateFlow = MutableStateFlow(ChatMessageUploadState.Uploading)
        // Visually delays the [ChatMessageUploadState.Uploading] state to prevent a confusing animation loop for chat messages
        val uiChatStateFlow = chatUploadStateFlow
                .withShimmerLoading(
                    200L,
                    500L) { it == ChatMessageUploadState.Uploading }

        // ********** Request ********** //

        compositeDisposable.add(
            chatContract.sendChatMessage(requestId, transferId, receiverUserId, payload)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The input is cleared when the request is subscribed, before the server
                    // answers, and the text is put back on failure if the input is still empty.
                    chatMessageText.value = ""
                    chatUploadStateFlow.value = ChatMessageUploadState.Uploading
                }
                .subscribe(
                    {
                        chatUploadStateFlow.value = ChatMessageUploadState.Uploaded
                    },
                    {
                        chatUploadStateFlow.value = ChatMessageUploadState.Error
                        if (chatMessageText.value.isNullOrEmpty()) chatMessageText.value = payload
                        Logger.e(it)
                    }
                )
        )

        // ********** UI ********** //

        viewModelScope.launch {
            // The local id is one above the last local message's id, which starts at -100000, so
            // the first unsent message gets -99999. Server messages do not move it, which keeps
            // local ids apart from server ids, assuming server ids are not negative.
            val newMessage = ChatMessage(
                id = lastChatIdInserted + 1, // DO NEVER POST THIS ID TO THE CHAT ADAPTER
                dateTs = ServerTime.currentTimeSeconds(),
                clientId = senderUserId,
                driverId = receiverUserId,
                senderId = senderUserId,
                receiverId = receiverUserId,
                message = payload,
                chatMessageUploadState = chatUploadStateFlow.value
            )

            uiChatStateFlow
                .onEach { chatState ->
                    newMessage.chatMessageUploadState = chatState

                    when (chatState) {
                        ChatMessageUploadState.Uploading -> {
                            tryAddNewChatMessage(newChatMessage = newMessage, forceLocalFetch = true)
                        }
                        ChatMessageUploadState.Uploaded -> {
                            // If the Uploading step already added this message, the add is
                            // rejected as a duplicate, so the existing row is refreshed to show
                            // its new state.
                            if (!tryAddNewChatMessage(newChatMessage = newMessage, forceLocalFetch = true)) {
                                events.onNext(Pair(ChatEvents.REFRESH_CHAT_MESSAGE, newMessage))
                            }
                        }
                        ChatMessageUploadState.Error -> {
                            // A failed upload removes the local copy by id and tells the list to
                            // drop it. The next history fetch then reads local messages again
                            // instead of the removed one.
                            if(loadedChatMessages.removeAll { it.id == newMessage.id }) {
                                events.onNext(Pair(ChatEvents.CHAT_MESSAGE_DELETED, newMessage))
                                forceLocalMessageFetch = true
                            }
                        }
                        else -> return@onEach
                    }
                }
                .collect()
        }
    }

    private var lastChatIdInserted = -100000

    private fun tryAddNewChatMessage(newChatMessage: ChatMessage, forceLocalFetch: Boolean = false) : Boolean {
        // Messages are matched by id only, not by equality, so a changed copy with a known id is
        // never added twice.
        if (loadedChatMessages.any { it.id == newChatMessage.id })
            return false

        // The new message goes to the front of the set's iteration order, so the newest message
        // comes first when the set is turned back into a list for the pager.
        loadedChatMessages = loadedChatMessages.toMutableList().also { it.add(0, newChatMessage) }.toMutableSet()
        if (forceLocalFetch) lastChatIdInserted = newChatMessage.id
        forceLocalMessageFetch = true

        events.onNext(Pair(ChatEvents.NEW_CHAT_MESSAGE, newChatMessage))

        return true
    }

    // ********** ****************************** ********** //

    // ********** Fetch Chat History ********** //

    private fun fetchChatHistory() {
        val requestId = chatContract.requestId ?: return

        // Only the history subscription is cleared here; send requests still in flight keep
        // running and report their Uploaded/Error state.
        chatHistoryDisposable.clear()
        chatHistoryDisposable.add(
            chatContract.fetchOrderChatHistoryPaginated(
                {
                    // This flag is read once and reset, so only the next page load after a local
                    // change uses the local list; later loads go back to the server.
                    val result = forceLocalMessageFetch
                    forceLocalMessageFetch = false
                     result
                },
                requestId,
                { loadedChatMessages.toMutableList() }
            )
            .cachedIn(viewModelScope)
            .subscribe(
                {
                    // Every message the pager emits is recorded in the loaded set, so a server
                    // push with the same id is rejected later by the duplicate check.
                    events.onNext(Pair(ChatEvents.NEW_CHAT_HISTORY_MESSAGES_FETCHED, it.map {
                        loadedChatMessages.add(it)
                        it
                    }))
                },
                { Logger.e(it) })
        )
    }

    // ********** ************************** ********** //


    override fun onCleared() {
        super.onCleared()

        newChatMessagesDisposable.clear()
        chatHistoryDisposable.clear()
        compositeDisposable.clear()
    }
}
