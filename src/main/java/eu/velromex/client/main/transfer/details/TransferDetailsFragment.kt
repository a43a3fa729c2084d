/*
 * Runs the screen for one transfer: trip summary, bid list or selected bid depending on status,
 * and chat and call actions. onCreateView links the shared view models, subscribes to the detail
 * view model's events, seeds the screen from navigation arguments and starts the details fetch;
 * onViewCreated then attaches observers and sets up the views. The transfer view model's
 * liveTransferDetails drives the layout state, the bids list and the trip layout, while
 * loadingState moves from NOTHING or PARTIAL to COMPLETE once a non-partial model arrives. One
 * chat dialog instance is held in chatFragment and reused while it is visible.
 */
package eu.velromex.client.main.transfer.details

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.MaterialContainerTransform
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.adapter.TransferBidsAdapter
import eu.velromex.client.databinding.FragmentTransferDetailsBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.transferViewModels
import eu.velromex.client.main.transfer.biddetails.TransferBidDetailsDialogFragment
import eu.velromex.client.utils.RecyclerViewAnimator
import eu.velromex.client.utils.getSnackbarColors
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel
import eu.velromex.library.system.logging.Logger as LOG
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.chat.ChatFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.roundToInt

class TransferDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTransferDetailsBinding

    /**
     * Kept across calls so showChatDialogFragment can reuse a visible dialog instead of stacking a
     * second one.
     */
    private var chatFragment: ChatFragment? = null
    /**
     * Lives with the fragment, not the view, so the chat event in the arguments opens the chat
     * once even though checkArgs runs again on every view recreation.
     */
    private var clientEventHandled = false
    /**
     * Cleared in onDestroyView so the next onCreateView can resubscribe, and disposed for good in
     * onDestroy.
     */
    private val myEventsDisposable = CompositeDisposable()
    private val transferEventsDisposable = CompositeDisposable()
    /**
     * Null until setupBidsList runs in onViewCreated.
     */
    private var recyclerViewAnimator: RecyclerViewAnimator<ClientTransferBidModel>? = null

    private val args: TransferDetailsFragmentArgs by navArgs()

    /**
     * Prefers the ID inside the complete model argument and falls back to the plain transferId
     * argument when that model is null.
     */
    private val currentTransferId get() = args.completeTransferModel?.transferId ?: args.transferId

    private val mainViewModel: MainViewModel by activityViewModels()
    private val transferViewModel: TransferViewModel by transferViewModels()
    private val viewModel: TransferDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These links must exist before checkArgs and fetchTransferDetails run below, since both
        // go through the linked view models.
        transferViewModel.mainViewModel = mainViewModel
        viewModel.transferViewModel = transferViewModel

        binding = FragmentTransferDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.transferViewModel = transferViewModel
        // Lets binding expressions observe LiveData only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // Needed on every view creation because onDestroyView clears this subscription.
        listenForMyEvents()
        checkArgs()
        // Runs after checkArgs, so the partial model and loading state are already set when the
        // full fetch starts.
        viewModel.fetchTransferDetails(currentTransferId)

        val titleFormat = getString(R.string.transfer_title_with_id)
        // The string's format placeholder receives the ID, e.g. ID 42 is inserted where the
        // placeholder sits.
        customTitle = String.format(titleFormat, currentTransferId)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForCommonEvents()
        // LiveData delivers to this observer only once the view lifecycle is started, and by then
        // the bids list and trip layout below are set up.
        listenForLiveData()
        applySharedElementAnimation()
        viewModel.listenForServerEvents()
        listenForWaitingDialog(viewModel)
        setupTripLayoutContainer()
        setupBidsList()
        setupCollapsibleBidsCountView()
    }

    private fun setupCollapsibleBidsCountView() {
        // Shrink the bids count card as the app bar collapses
        binding.bidsCountAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val current = 1f - i.toFloat() / -appBarLayout.totalScrollRange
            // With totalScrollRange 200, offset 0 gives scale 1, offset -100 gives 1 - 0.5 = 0.5,
            // and full collapse at -200 gives 0.
            binding.bidsCountCard.scaleX = current
            binding.bidsCountCard.scaleY = current
        })
    }

    /**
     * Built once per fragment instance and attached to each new RecyclerView in setupBidsList, so
     * it outlives individual views.
     */
    private val bidsAdapter = TransferBidsAdapter(this::onBidClick, this::onBidAcceptClick)

    private fun setupBidsList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = bidsAdapter
        // Receives the fragment's lifecycleScope, not the view lifecycle's scope.
        recyclerViewAnimator = RecyclerViewAnimator(requireContext(), lifecycleScope, binding.recyclerView, bidsAdapter)
    }

    private fun setupTripLayoutContainer() {
        binding.tripLayoutContainer.setOnClickListener {
            // The name must be set before the extras pair below reads it; the same name goes in
            // the bundle so the destination can match the shared element.
            binding.tripLayout.root.transitionName = "transition_info"
            val extras = FragmentNavigatorExtras(
                binding.tripLayout.root to binding.tripLayout.root.transitionName
            )

            val bundle = Bundle().apply {
                putSerializable("transitionName", binding.tripLayout.root.transitionName)
            }

            // When no NavController is returned, the click does nothing.
            findNavControllerSafely()?.navigate(
                R.id.toTransferInfoFragment,
                bundle,
                null,
                extras
            )
        }
    }

    private fun checkArgs() {
        if (args.completeTransferModel != null) {
            // Shows the partial model from the arguments right away; refreshTripLayout reads
            // liveTransferDetails, so it runs after the handover.
            transferViewModel.setPartialTransferDetails(args.completeTransferModel!!)
            viewModel.loadingState.value = TransferDetailsViewModel.LoadingState.PARTIAL

            refreshTripLayout()
        } else {
            viewModel.loadingState.value = TransferDetailsViewModel.LoadingState.NOTHING
        }

        val clientEvent = args.clientEvent
        // Only a NextChatMessage event opens the chat; any other event type in the arguments is
        // ignored.
        if (clientEvent is ClientEvent.Chat.NextChatMessage && !clientEventHandled) {
            clientEventHandled = true
            viewModel.fillNewChatMessageEvent(clientEvent)
            showChatDialogFragment()
        }
    }

    /**
     * CREATED shows the bid list; CONFIRMED, IN_PROGRESS, COMPLETED and LOST show the winner
     * panel; TIMEOUT and CANCELED show it only when a bid exists; any other status leaves
     * visibility as it was.
     */
    private fun setLayoutToState(state: TransferStatus) {
        // getOrNull(0) returns null for missing details, a null bids list or an empty list alike.
        fun getFirstBid() = transferViewModel.liveTransferDetails.value?.bids?.getOrNull(0)

        when (state) {
            TransferStatus.CREATED -> {
                binding.winnerLayout.visibility = View.GONE
                binding.bidsLayout.visibility = View.VISIBLE
            }

            TransferStatus.CONFIRMED, TransferStatus.IN_PROGRESS, TransferStatus.COMPLETED,
            TransferStatus.LOST -> {
                binding.winnerLayout.visibility = View.VISIBLE
                binding.bidsLayout.visibility = View.GONE

                // The first listed bid becomes the selected bid and the chat config is refreshed;
                // with no bids, both stay unchanged.
                getFirstBid()?.let { firstBid ->
                    transferViewModel.liveSelectedBid.value = firstBid
                    chatFragment?.refreshChatConfig()
                }
            }

            TransferStatus.TIMEOUT, TransferStatus.CANCELED -> {
                binding.bidsLayout.visibility = View.GONE
                getFirstBid()?.let { firstBid ->
                    transferViewModel.liveSelectedBid.value = firstBid
                    binding.winnerLayout.visibility = View.VISIBLE
                } ?: run {
                    binding.winnerLayout.visibility = View.GONE
                }
            }

            else -> {}
        }
    }

    private fun applySharedElementAnimation() {
        // Uses the name passed by the sending screen so the enter transition pairs with its shared
        // element.
        args.transitionName?.let {
            binding.tripLayout.root.transitionName = it
        }

        // A 200 ms decelerating morph with a transparent scrim and container, scaled to the view
        // width.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            scrimColor = Color.TRANSPARENT
            containerColor = Color.TRANSPARENT
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            interpolator = DecelerateInterpolator()
            duration = 200L
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
        }
    }

    private fun refreshTripLayout() {
        // When no details are loaded, the trip fields keep their old values.
        transferViewModel.liveTransferDetails.value?.let { transfer ->
            binding.tripLayout.destination = transfer.destination
            binding.tripLayout.pickup = transfer.pickup
            binding.tripLayout.distance = transfer.distanceAndDuration.distance
            binding.tripLayout.duration = transfer.distanceAndDuration.duration
        }

        // Forces the trip binding to re-evaluate, even when nothing above was assigned.
        binding.tripLayout.invalidateAll()
    }

    private fun onBidAcceptClick(transferBidModel: ClientTransferBidModel) {
        transferViewModel.onBidAcceptClick(transferBidModel)
    }

    private fun onBidInfoClick(transferBidModel: ClientTransferBidModel) {
        val costBreakdown =
            getString(R.string.transfer_cost_info_driver_bid) +
                    String.format(" %1\$.2f", transferBidModel.cost.bid) + " " + getString(R.string.currency_ron) +
                    "\n\n" +
                    getString(R.string.transfer_cost_info_commission) +
                    String.format(" %d%%", transferBidModel.cost.commissionPercentage.roundToInt()) +
                    "\n\n" +
                    getString(R.string.transfer_cost_info_effective) +
                    String.format(" %1\$.2f", transferBidModel.cost.effective) + " " + getString(R.string.currency_ron)

        DialogUtil.showInfoDialog(
            message = "\n" + costBreakdown,
            childFragmentManager = parentFragmentManager
        )
    }

    /**
     * The dialog is created without arguments; the tapped bid is stored on the shared transfer
     * view model before it is shown.
     */
    private fun onBidClick(bid: ClientTransferBidModel) {
        transferViewModel.liveSelectedBid.value = bid

        val transferBidDetailsDialogFragment = TransferBidDetailsDialogFragment()
        transferBidDetailsDialogFragment.show(childFragmentManager, "TransferBidDetailsFragment")
    }

    private fun listenForLiveData() {
        transferViewModel.liveTransferDetails.observe(viewLifecycleOwner) { transferDetailsModel ->
            setLayoutToState(transferDetailsModel.transferStatus)

            LOG.d("Bids received: ${transferDetailsModel.bids}")

            // Bids count as the same item when their driver IDs match, and as unchanged only when
            // they are equal, so a changed bid from the same driver updates in place.
            bidsAdapter.computeDiffsAndSync(
                transferDetailsModel.bids,
                { newItem, oldItem -> newItem.driver.id == oldItem.driver.id },
                { newItem, oldItem -> newItem == oldItem }
            )

            // Partial models leave the loading state alone; only a full model sets COMPLETE, which
            // releases pending doOnDetailsLoaded actions.
            if (!transferDetailsModel.partialModel) {
                viewModel.loadingState.value = TransferDetailsViewModel.LoadingState.COMPLETE
            }

            viewModel.refreshWaitingForBids()

            refreshTripLayout()
        }
    }

    private fun showChatDialogFragment() {
        // Returns early when the fragment is not attached.
        if (context == null) return

        // A visible chat is reused; otherwise any earlier instance is dismissed, with runCatching
        // swallowing exceptions from that call, and a fresh one is built.
        if (chatFragment == null || !chatFragment!!.isVisible) {
            runCatching { chatFragment?.dismiss() }

            chatFragment = ChatFragment(
                R.drawable.driver_avatar_big,
                R.drawable.male_avatar_big,
                title = getString(R.string.chat_with_driver),
                chatContract = viewModel.chatContract,
                chatSuggestions = viewModel.clientDetails.chatSuggestions ?: listOf()
            )
        }

        // Guards against showing the same instance twice while it is added, visible or being
        // removed.
        if (!(chatFragment!!.isAdded) && !chatFragment!!.isVisible && !chatFragment!!.isRemoving) {
            chatFragment!!.show(parentFragmentManager, "ChatFragment")

            // The notification is removed only after full details load; a null requestId skips the
            // removal.
            doOnDetailsLoaded {
                transferViewModel.liveTransferDetails.value?.let {
                    mainViewModel.notificationsBadgeContainer.removeNewChatNotification(it.requestId ?: return@let)
                }
            }
        }
    }

    /**
     * Runs the action once, on the first COMPLETE state seen; if the state is already COMPLETE,
     * LiveData delivers it when the observer becomes active. If the view is destroyed first, the
     * observer is removed and the action never runs.
     */
    private fun doOnDetailsLoaded(action: () -> Unit) {
        val observer = object : Observer<TransferDetailsViewModel.LoadingState> {
            override fun onChanged(value: TransferDetailsViewModel.LoadingState) {
                if (value == TransferDetailsViewModel.LoadingState.COMPLETE) {
                    // Removed before running the action so a later COMPLETE value cannot run it
                    // again.
                    viewModel.loadingState.removeObserver(this)
                    action()
                }
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner, observer)
    }

    private fun listenForMyEvents() {
        // Clearing first keeps a single subscription when this is called again, including from the
        // error handler below.
        myEventsDisposable.clear()
        myEventsDisposable.add(
            viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe({
                LOG.d("MyEvents: $it")
                when (it.first) {
                    TransferDetailsViewModel.TransferDetailsEvents.PERFORM_CALL -> {
                        // A payload of the wrong type drops the event silently.
                        val callInfo = it.second as? CallInfoModel ?: return@subscribe
                        (activity as MainActivity).performCall(callInfo)
                    }

                    TransferDetailsViewModel.TransferDetailsEvents.OPEN_CHAT -> showChatDialogFragment()

                    TransferDetailsViewModel.TransferDetailsEvents.CHAT_FORBIDDEN_UNTIL -> {
                        // The Int payload is formatted through TimeUtils and inserted into the
                        // disabled-chat message.
                        val time = it.second as? Int ?: return@subscribe
                        val message = String.format(
                            getString(R.string.transfer_chat_disabled_description),
                            TimeUtils.getTransferFormattedTime(time)
                        )

                        DialogUtil.showInfoDialog(
                            message = message,
                            childFragmentManager = childFragmentManager
                        )
                    }

                    TransferDetailsViewModel.TransferDetailsEvents.CALL_FORBIDDEN_UNTIL -> {
                        val time = it.second as? Int ?: return@subscribe
                        val message = String.format(
                            getString(R.string.transfer_call_disabled_description),
                            TimeUtils.getTransferFormattedTime(time)
                        )

                        DialogUtil.showInfoDialog(
                            message = message,
                            childFragmentManager = childFragmentManager
                        )
                    }

                    TransferDetailsViewModel.TransferDetailsEvents.NEW_MESSAGE_FROM_RECEIVER -> {
                        val event = it.second as ClientEvent

                        // A snackbar is shown only while the chat is not visible; tapping it opens
                        // the chat.
                        if (chatFragment?.isVisible != true) {
                            (activity as MainActivity).showTransferChatNotificationSnackbar(
                                event.getSnackbarColors(requireContext())
                            ) {
                                showChatDialogFragment()
                            }
                        }
                    }

                    else -> {}
                }
            }, {
                // On error, the error is logged and the stream is resubscribed.
                listenForMyEvents()
                LOG.e(it)
            })
        )
    }

    private fun listenForCommonEvents() {
        // Uses the disposable container provided by BaseFragment; clearing it first keeps a single
        // subscription.
        compositeDisposable.clear()
        compositeDisposable.add(
            transferViewModel.eventsSubject.subscribe({
                LOG.d("CommonEvents: $it")

                when (it.first) {
                    // COMMUNICATION_ERROR is the only type handled here, and a host activity other
                    // than MainActivity skips it through the as? cast.
                    TransferViewModel.TransferCommonEvents.COMMUNICATION_ERROR -> {
                        (activity as? MainActivity)?.showCommunicationError()
                    }

                    else -> {}
                }
            }, {
                LOG.e(it)
                // On error, logs it and resubscribes.
                listenForCommonEvents()
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only cleared, so the same containers can take new subscriptions when the view is
        // recreated.
        transferEventsDisposable.clear()
        myEventsDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed containers reject later additions, so this happens only when the fragment
        // itself is destroyed.
        myEventsDisposable.dispose()
        transferEventsDisposable.dispose()
    }
}
