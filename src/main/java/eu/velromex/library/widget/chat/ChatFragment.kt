/*
 * Shows a full-screen chat dialog. When it gets a ChatContract, it passes that to a ChatViewModel,
 * lists the paged messages in a reversed list, offers suggestion chips that send their text, and
 * fills the header from the contract's chat config. onCreateView inflates and binds the layout.
 * onViewCreated then sets up the view model, starts the loading-state collector and the event
 * subscription, and builds the list and chips. View model events drive the adapter: new paging
 * data is submitted, new or deleted messages refresh it, and single updates rebind one item. The
 * newChatMessageDispatched flag links the event handler to the loading-state collector, so the
 * list scrolls to its end once per refresh started by a new message.
 */
package eu.velromex.library.widget.chat

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.chip.Chip
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.library.R
import eu.velromex.library.databinding.FragmentChatBinding
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.adapter.PagingChatAdapter
import eu.velromex.library.widget.dialog.BaseDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every argument is optional. Without a contract, the view model is never set up, no events are
 * heard, no adapter is attached and the suggestion row is hidden.
 */
open class ChatFragment(
    private val receiverImgRes: Int? = null,
    private val senderImgRes: Int? = null,
    private val theme: Int? = null,
    private val dialogTitle: String? = null,
    private val chatContract: ChatContract? = null,
    private val chatSuggestions: List<String> = mutableListOf()
) : BaseDialogFragment(true) {

    /**
     * The forms the screens create the chat with: the title named as the receiver, the avatars as
     * driver (receiver) and client (sender), or the avatars first and the title after.
     */
    constructor(receiverName: String?, driverAvatar: Int?, clientAvatar: Int?, chatContract: ChatContract?, chatSuggestions: List<String>) :
        this(driverAvatar, clientAvatar, null, receiverName, chatContract, chatSuggestions)

    /**
     * The theme is passed as null, so onCreateView uses the plain inflater.
     */
    constructor(receiverImgRes: Int?, senderImgRes: Int?, title: String?, chatContract: ChatContract?, chatSuggestions: List<String>) :
        this(receiverImgRes, senderImgRes, null, title, chatContract, chatSuggestions)

    protected lateinit var binding: FragmentChatBinding
    protected val viewModel: ChatViewModel by viewModels()
    /**
     * Holds the one events subscription. listenForEvents clears it before adding, so
     * re-subscribing after an error never stacks subscriptions, and onDismiss clears it.
     */
    private val eventsDisposable = CompositeDisposable()
    /**
     * Built on first use, so the !! checks run only when the list is attached, loading states
     * are observed or an event reaches the list. The list is attached and loading states are
     * observed only when chatContract, its senderUserId and both image resources are set; an
     * event without them throws here, and listenForEvents logs it and subscribes again.
     */
    private val chatMessagesAdapter by lazy {
        PagingChatAdapter(receiverImgRes!!, senderImgRes!!, chatContract!!.senderUserId!!)
            .apply {
                viewModel.setupChatAdapterWithShimmer(this)
            }
    }
    /**
     * False means the next completed refresh should scroll to the end. It starts false, so the
     * first load scrolls.
     */
    private var newChatMessageDispatched = false

    /**
     * Always the full-screen dialog style; the theme argument only restyles the inflated views.
     */
    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass result is dropped; the returned view comes from the binding.
        super.onCreateView(inflater, container, savedInstanceState)

        dialog?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setBackgroundDrawableResource(R.drawable.bg_chat_dialog)
        }

        val themedInflater = theme?.let {
            // Applied before inflation so the views pick up the styled attributes; the wrapper
            // lets this style override existing values.
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, it))
        } ?: inflater

        binding = FragmentChatBinding.inflate(themedInflater, container, false)

        binding.viewModel = viewModel
        // Ties the layout's bound expressions to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel runs first, so the view model has the contract before events are
        // subscribed and chatOpened is reported.
        chatContract?.run {
            viewModel.initViewModel(this)

            // Same condition under which the list gets the adapter, so the lazy adapter is only
            // built here when its arguments are present.
            if (receiverImgRes != null && senderImgRes != null && senderUserId != null) {
                listenForChatLoadingStates()
            }
            listenForEvents()
            viewModel.chatOpened()
        }

        binding.apply {
            receiverImgRes?.let {
                clientImage.setImageResource(it)
            }
            fragmentToolbar.apply {
                setNavigationOnClickListener { dismiss() }
                title = dialogTitle
                navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }

            chatContract?.let {
                it.chatConfig?.run {
                    refreshChatConfig()
                }
            }

            if (chatContract != null && chatContract.senderUserId != null && receiverImgRes != null && senderImgRes != null) {
                chatList.run {
                    adapter = chatMessagesAdapter

                    // With reverseLayout, position 0 sits at the bottom and the list grows upward
                    // from the input.
                    layoutManager = LinearLayoutManager(context).apply {
                        reverseLayout = true
                    }

                    requestFocus()
                }

                // Makes a fling settle on a single item.
                PagerSnapHelper().attachToRecyclerView(binding.chatList)
            }

            // Set from the list even without a contract, though chips are only built when one
            // exists.
            this@ChatFragment.viewModel.hasChatSuggestions.value = chatSuggestions.isNotEmpty()
            if (chatContract != null && chatSuggestions.isNotEmpty()) {
                for (chatSuggestion in chatSuggestions) {
                    binding.chatSuggestionsList.addView(
                        Chip(binding.chatSuggestionsList.context).apply {
                            TextViewCompat.setTextAppearance(this, R.style.ChipTextAppearance)
                            text = chatSuggestion

                            chipBackgroundColor = ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_enabled),
                                    intArrayOf(android.R.attr.state_pressed)
                                ),
                                intArrayOf(
                                    ContextCompat.getColor(context, R.color.gray),
                                    ContextCompat.getColor(context, R.color.darker_gray)
                                )
                            )

                            background = ContextCompat.getDrawable(context, R.drawable.main_button_background_enabled)

                            elevation = 6f
                            isCloseIconVisible = false

                            setOnClickListener {

                                // Sends the suggestion text unchanged; the chip stays in place for
                                // reuse.
                                this@ChatFragment.viewModel.sendChatMessage(chatSuggestion)

                                UiUtils.vibrateClick(context.applicationContext)
                            }
                        }
                    )
                }
            } else {
                binding.suggestionLayout.visibility = View.GONE
            }

            // Feeds keyboard visibility into the view model on every change.
            UiUtils.addKeyboardListener(binding.root) {
                this@ChatFragment.viewModel.keyboardVisible.value = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the RESUMED check because the fragment lifecycle only reaches RESUMED after
        // onResume returns, so the check would make this call return early.
        refreshChatConfig(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the subscription, so no more events reach the adapter after the dialog closes.
        eventsDisposable.clear()
        viewModel.chatDismissed()
    }

    override fun onApplyFullScreen() {
        super.onApplyFullScreen()

        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // Pads the input for the navigation bar and keyboard, animating with the IME.
        // syncTranslationTo moves the chat list by the same translation, so it follows the input
        // during the animation.
        binding.inputLayout.applyInsetter {
            type(navigationBars = true, ime = true) {
                padding(animated = true)
            }

            syncTranslationTo(binding.chatList)
        }
    }

    private fun listenForChatLoadingStates() {
        lifecycleScope.launch {
            // Collects only while resumed: it is cancelled on pause and started again on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                chatMessagesAdapter.loadStateFlow.onEach { state ->
                    when (state.refresh) {
                        is LoadState.NotLoading -> {
                            // For example, the first NotLoading refresh sees false, scrolls and
                            // sets true. Later emissions, such as appends, no longer scroll until
                            // NEW_CHAT_MESSAGE resets the flag.
                            if (!newChatMessageDispatched) {
                                chatMessagesAdapter.scrollToEnd()
                            }
                            newChatMessageDispatched = true
                        }

                        LoadState.Loading -> {
                        }

                        is LoadState.Error -> {
                        }
                    }
                }.collect()
            }
        }
    }

    private fun listenForEvents() {
        // Drops any earlier subscription, including the one that just failed when called from the
        // error handler.
        eventsDisposable.clear()

        eventsDisposable.add(viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each event is a pair of type and payload. Payloads are cast with as?, so one of
                // the wrong type is ignored.
                when (it.first) {
                    ChatViewModel.ChatEvents.NEW_CHAT_HISTORY_MESSAGES_FETCHED -> {
                        (it.second as? PagingData<ChatMessage>)?.let { data ->
                            chatMessagesAdapter.submitData(lifecycle, data)
                        }
                    }
                    ChatViewModel.ChatEvents.NEW_CHAT_MESSAGE -> {
                        // Reset before the refresh, so the refresh's NotLoading state scrolls to
                        // the newest message.
                        newChatMessageDispatched = false
                        chatMessagesAdapter.refresh()
                    }
                    ChatViewModel.ChatEvents.CHAT_MESSAGE_DELETED -> {
                        // Refreshes without resetting the flag, so a deletion does not scroll the
                        // list.
                        chatMessagesAdapter.refresh()
                    }
                    // Rebinds only the item matching the message id, with no reload.
                    ChatViewModel.ChatEvents.REFRESH_CHAT_MESSAGE -> {
                        (it.second as? ChatMessage)?.let { msg ->
                            chatMessagesAdapter.rebindItem(msg.id, msg)
                        }
                    }
                    else -> {}
                }
            }, { throwable ->
                Timber.e(throwable)
                // An Rx stream ends after onError, so a new subscription is made. This repeats on
                // every error with no limit.
                listenForEvents()
            })
        )
    }

    fun refreshChatConfig(checkResumeState: Boolean = true) {
        // By default it does nothing unless the fragment is resumed. onResume passes false to
        // bypass this.
        if (checkResumeState && !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        chatContract?.let {
            it.chatConfig?.let { config ->
                if (::binding.isInitialized) {
                    binding.apply {
                        clientName.text = config.receiverName
                        // description is a pair of text and an optional color resource. When the
                        // color is null, the previous text color stays.
                        description.text = config.description.first
                        config.description.second?.let { desc ->
                            description.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    desc
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}
