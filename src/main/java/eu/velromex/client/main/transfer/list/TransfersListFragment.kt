/*
 * Shows the client's transfers as a paged list under Active and History tabs, and can open one
 * transfer's details. onCreate reads the host fragment's arguments. onCreateView links the view
 * models. onViewCreated either navigates straight to details and stops, or sets up retry, the
 * event subscription, tabs, the list, chat badges and the filter menu. Paging data reaches the
 * adapter only through transferViewModel.eventsSubject. Selecting a tab stores it in
 * transferViewModel.selectedTab, then updates the filter item and the category header, then starts
 * a fetch. On the Active tab a sticky category header follows the first visible row, using the
 * order of currentPageTransfers as row positions.
 */
package eu.velromex.client.main.transfer.list

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.adapter.TransfersListAdapter
import eu.velromex.client.databinding.FragmentTransfersListBinding
import eu.velromex.client.databinding.TransferListItemPlaceholderBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.transfer.TransferHostFragmentArgs
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.getTransferHostFragment
import eu.velromex.client.main.transfer.transferViewModels
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.utils.getCategoryHeaderTitleAndColor
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.widget.filters.FiltersDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class TransfersListFragment : BaseFragment() {

    internal lateinit var binding: FragmentTransfersListBinding
    /**
     * Set in onCreate from the host fragment's arguments, and read by checkJumpToDetails in every
     * onViewCreated.
     */
    private lateinit var args: TransferHostFragmentArgs

    /**
     * Kept on the fragment instance, so returning from details does not jump again when the view
     * is recreated. It is not saved in the bundle, so it resets if the fragment instance itself is
     * rebuilt.
     */
    private var jumpToDetailsPerformed = false

    /**
     * Holds only the chat badge subscription; cleared with each view and disposed with the
     * fragment.
     */
    private val chatBadgesCompositeDisposable = CompositeDisposable()

    internal val mainViewModel: MainViewModel by activityViewModels()
    internal val transferViewModel: TransferViewModel by transferViewModels()
    private val viewModel: TransfersListViewModel by viewModels()

    private val listAdapter: TransfersListAdapter by lazy {
        // Built lazily on first use and kept across views. hasHighlightedStartTime is true only
        // when liveNextTransferStart holds the same transferId, and false when it is null.
        // getActiveBadgesNumber gives 0 when there is no badge map or no entry.
        TransfersListAdapter(
            onTransferClick = this::onTransferClick,
            enableCategoryHeaders = this::isCategoryEnabled,
            hasHighlightedStartTime = {
                mainViewModel
                    .liveNextTransferStart.value
                    ?.run { transferId == it.transferId }
                    ?: false
            },
            getActiveBadgesNumber = {
                mainViewModel.notificationsBadgeContainer.chatBadges.value?.get(it) ?: 0
            },
            onPagesUpdatedListener = {
                if (this.isCategoryEnabled()) {
                    clearCategoryHeader()

                    // Show the first transfer's category once the header is empty.
                    if (binding.transferCategory.text == "") {
                        // Uses the first value of currentPageTransfers in map order; when that map
                        // is empty, getOrNull gives null and the header stays blank.
                        transferViewModel.currentPageTransfers.values.toList().getOrNull(0)
                            ?.let { transfer ->
                                showCategoryHeader(transfer.transferStatus)
                            }
                    }
                }
            }
        )
    }

    private val transferEventsDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getTransferHostFragment() must find a host here, since !! throws when it returns null.
        args = TransferHostFragmentArgs.fromBundle(getTransferHostFragment()!!.requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wired on every view creation, before the binding gets the view model and before
        // onViewCreated starts any fetch.
        transferViewModel.mainViewModel = mainViewModel
        viewModel.transferViewModel = transferViewModel

        binding = FragmentTransfersListBinding.inflate(inflater, container, false)
        // Ties data-binding observers to the view lifecycle, so they stop when the view is
        // destroyed.
        binding.setLifecycleOwner(this.viewLifecycleOwner)
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Check if we need to jump to details screen.
         */
        if (checkJumpToDetails()) return

        // Reached only when no jump to details happened; after a jump, none of this setup runs for
        // the view.
        binding.errorLayout.setOnRetryClickListener {
            listAdapter.retry()
        }

        // Subscribes before initTabLayout, whose tab selection can start a fetch whose results
        // arrive as events.
        listenForViewEvents()

        initTabLayout()
        initTransfersList()

        listenForChatBadges()

        /**
         * Set up menu for filtering.
         */
        requireActivity().addMenuProvider(object : MenuProvider {
            /**
             * We can use onCreateMenu to inflate items in the Toolbar.
             */
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The provider is registered for the view lifecycle at RESUMED, so its items exist
                // only while the view is resumed.
                menuInflater.inflate(R.menu.menu_transfers, menu)

                // Must run after inflation, because toggleFilters looks up the inflated
                // action_filter item.
                toggleFilters()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_filter) {
                    showOrderFilterDialog()
                    return true
                }

                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the containers usable for the next view; dispose() in onDestroy ends them
        // for good, and RxJava disposes anything added after that at once.
        transferEventsDisposable.clear()
        chatBadgesCompositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        transferEventsDisposable.dispose()
        chatBadgesCompositeDisposable.dispose()
    }

    private fun listenForChatBadges() {
        // Clearing first means a resubscribe after an error replaces the old subscription instead
        // of adding another.
        chatBadgesCompositeDisposable.clear()

        chatBadgesCompositeDisposable.add(
            mainViewModel.notificationsBadgeContainer.chatBadges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each emission refreshes every attached row once per map entry; a map
                        // with 2 entries and 5 attached rows makes 10 calculateBadge calls, and an
                        // empty map refreshes nothing.
                        it.forEach {
                            binding.recyclerView.children.forEach {
                                val holder =
                                    binding.recyclerView.findContainingViewHolder(it) as? TransfersListAdapter.TransferItemViewHolder

                                holder?.calculateBadge()
                            }
                        }
                    },
                    {
                        // After an error the stream is over, so it logs and subscribes again.
                        Timber.e(it)
                        listenForChatBadges()
                    }
                )
        )
    }

    /**
     * Returns true only when the args carry an id other than -1 and no jump was made yet. For
     * jumpToTransferId 42, the first call navigates and returns true, and a later call returns
     * false. The flag is set even when findNavControllerSafely gives null and nothing navigates.
     */
    private fun checkJumpToDetails() = with(args) {
        val jumpToId = if (jumpToTransferId != -1L && !jumpToDetailsPerformed) {
            jumpToTransferId
        } else null

        jumpToId?.let {
            findNavControllerSafely()?.navigate(
                TransfersListFragmentDirections.toTransferDetailsFragment(
                    completeTransferModel = null,
                    transferId = jumpToId,
                    transitionName = null,
                    clientEvent = jumpWithClientEvent
                )
            )

            jumpToDetailsPerformed = true
            true
        } ?: false
    }

    /**
     * Shows the filter dialog; applying filters refreshes the history list.
     */
    private fun showOrderFilterDialog() {
        // Starts from the current filters, or from a new empty map when none are set. Applying
        // stores the new filters and refetches history.
        FiltersDialogFragment(
            dataStructure = setOf(
                FilterOption.TransferDate,
                FilterOption.ClientTransferStatus
            ),
            filtersToSet = viewModel.filters.value ?: mutableMapOf()
        ) {
            viewModel.setNewFilters(it)
            viewModel.fetchHistoryTransfers()
        }.showIfNotShown(
            parentFragmentManager, "OrderFilterDialogFragment"
        )
    }

    private fun listenForViewEvents() {
        // Clears the inherited container, so an error-driven resubscribe does not stack; this also
        // drops anything else held in it.
        compositeDisposable.clear()
        compositeDisposable.add(transferViewModel.eventsSubject
            .subscribe({
                Timber.d("eventsSubject: $it")
                // Each event is a pair: first is the event kind and second its payload.
                when (it.first) {
                    TransferViewModel.TransferCommonEvents.COMMUNICATION_ERROR -> {
                        showCommunicationError()
                    }
                    TransferViewModel.TransferCommonEvents.TRIGGER_LIST_REFRESH -> {
                        listAdapter.refresh()
                    }
                    TransferViewModel.TransferCommonEvents.NEW_ACTIVE_TRANSFERS_FETCHED,
                    TransferViewModel.TransferCommonEvents.NEW_HISTORY_TRANSFERS_FETCHED -> {
                        // Both fetch results go to the same adapter through an unchecked cast; it
                        // uses the fragment lifecycle, not the view's.
                        listAdapter.submitData(lifecycle, (it.second as PagingData<ClientTransferModel>))
                    }
                    else -> {}
                }
            }, {
                Timber.e(it)
                listenForViewEvents()
            })
        )
    }

    private fun showCommunicationError() {
        UiUtils.showToast(
            getString(R.string.communication_error),
            requireContext()
        )
    }

    /**
     * Navigates only when transferId is in currentPageTransfers; an unknown id does nothing. The
     * shared element extras map tripLayout to its own transitionName.
     */
    internal fun onTransferClick(transferId: Long, tripLayout: View) {
        val extras = FragmentNavigatorExtras(
            tripLayout to tripLayout.transitionName
        )

        transferViewModel.currentPageTransfers[transferId]?.let { completeTransferModel ->
            findNavControllerSafely()?.navigate(
                R.id.toTransferDetailsFragment,
                Bundle().apply {
                    putSerializable("transitionName", tripLayout.transitionName)
                    // -1 is the same no-id value that checkJumpToDetails treats as no jump, so
                    // details uses the passed model.
                    putLong("transferId", -1)
                    putSerializable(
                        "completeTransferModel",
                        completeTransferModel
                    )
                },
                null,
                extras
            )
        }
    }

    private fun initTransfersList() {
        binding.recyclerView.adapter =
            with(UiUtils) {
                // The RecyclerView gets the adapter that withReloadPage returns, built with the
                // placeholder inflater; listAdapter itself still gets the paging data and retry
                // calls.
                listAdapter.withReloadPage(
                    TransferListItemPlaceholderBinding::inflate
                )
            }

        viewModel.setupPagingAdapterWithLiveData(listAdapter)

        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)

        // Runs last so the scroll listener matches the tab selected at this point.
        toggleCategoryHeaders()
    }

    private val categoryScrollListener = object : RecyclerView.OnScrollListener() {

        // The last position passed to showCategory, so repeated scroll events for the same row
        // skip the header update.
        var lastUpdatedPos = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()

            // If the first visible row's own categoryHeader is on screen, the sticky header shows
            // the row before it. For example, row 3 with its header visible shows row 2's
            // category, and otherwise row 3's. NO_POSITION (-1) or row 0 with a visible header
            // gives a position below 0, which shows nothing.
            binding.recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPos)?.itemView?.findViewById<TextView>(
                R.id.categoryHeader
            ).let { category ->
                if (!isViewOnScreen(category)) {
                    showCategory(firstVisibleItemPos)
                } else {
                    showCategory(firstVisibleItemPos - 1)
                }
            }
            super.onScrolled(recyclerView, dx, dy)
        }

        private fun showCategory(itemPos: Int) {
            if (lastUpdatedPos == itemPos) {
                return
            }
            lastUpdatedPos = itemPos
            // Positions index the values of currentPageTransfers in map order; a position out of
            // range gives null and the header keeps its text.
            transferViewModel.currentPageTransfers.values.toList().getOrNull(itemPos)?.let {
                if (itemPos != -1) {
                    showCategoryHeader(it.transferStatus)
                }
            }
        }
    }

    /**
     * Null or hidden views count as off screen. Otherwise the view's global visible rect is tested
     * for overlap with the full display size, and intersect returns true on any overlap.
     */
    fun isViewOnScreen(view: View?): Boolean {
        if (view == null) return false
        if (!view.isShown) {
            return false
        }
        val actualPosition = Rect()
        view.getGlobalVisibleRect(actualPosition)
        val screen = Rect(
            0,
            0,
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
        return actualPosition.intersect(screen)
    }

    internal fun isCategoryEnabled(): Boolean {
        // True only on the Active tab; a null tab counts as disabled.
        return transferViewModel.selectedTab.value == TransferTab.Active
    }

    fun showCategoryHeader(transferStatus: TransferStatus) {
        Timber.d("Update category header to: ${transferStatus.name}")

        transferStatus.getCategoryHeaderTitleAndColor(
            requireContext()
        ).let { (headerText, headerColor) ->
            binding.transferCategory.text = headerText
            // Title and color come from the status; clearCategoryHeader resets the text and
            // background but not this text color.
            binding.transferCategory.setTextColor(headerColor)
        }
    }

    internal fun clearCategoryHeader() {
        binding.transferCategory.text = ""
        binding.transferCategory.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    private fun toggleCategoryHeaders() {
        // Shows the header and adds the scroll listener on Active, and removes both on any other
        // tab.
        binding.transferCategory.isVisible = isCategoryEnabled()

        if (isCategoryEnabled()) {
            binding.recyclerView.addOnScrollListener(categoryScrollListener)
        } else {
            binding.recyclerView.removeOnScrollListener(categoryScrollListener)
        }
    }

    private fun onNewTabSelected(tab: TabLayout.Tab?) {
        Timber.d("OnNewTabSelected: ${tab?.position}")
        // Does nothing for a null tab or a position with no matching TransferTab.
        TransferTab.getByPosition(tab?.position ?: return)?.let {
            onTabSelected(it)
        }
    }

    private fun initTabLayout() {
        with(binding.tabLayout) {
            /**
             * Add all tab titles.
             */
            TransferTab.getAllTabs().sortedBy { it.position }.forEach {
                // Tabs are added in position order, so a TabLayout index equals
                // TransferTab.position. The listener is added afterwards, so the first tab's
                // automatic selection is not delivered.
                addTab(newTab().setText(it.tabTitle))
            }

            /**
             * Listen for new tab selections.
             */
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    /* no op */
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    /* no op */
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    onNewTabSelected(tab = tab)
                }
            })

            // When the stored tab is already the selected one, selectTab only reselects, and
            // onTabReselected does nothing. So the handler is called by hand to fetch, as on a
            // first show with the stored tab at position 0.
            val logTabSelectionChange =
                transferViewModel.selectedTab.value?.position == selectedTabPosition

            (transferViewModel.selectedTab.value)?.let {
                getTabAt(it.position).run {
                    selectTab(this)
                    if (logTabSelectionChange) {
                        Timber.d("Manually triggered tab selection!")
                        onNewTabSelected(this)
                    }
                }
            }
        }
    }

    private fun onTabSelected(tab: TransferTab) {
        Timber.d("OnTabSelected: $tab")

        // Stored first, since toggleFilters and toggleCategoryHeaders read selectedTab.
        transferViewModel.selectedTab.value = tab
        toggleFilters()
        toggleCategoryHeaders()
        clearCategoryHeader()

        if (tab == TransferTab.Active) {
            // Active fetches and then drops any filters; History fetches using the stored filters.
            viewModel.fetchActiveTransfers()
            viewModel.clearFilters()
        } else if (tab == TransferTab.History) {
            viewModel.fetchHistoryTransfers()
        }
    }

    private fun toggleFilters() {
        (this.activity as? MainActivity)?.toolbar?.menu?.findItem(R.id.action_filter)?.let {
            // Visible exactly when History is selected. Nothing changes when the activity is not
            // MainActivity or the item is missing.
            it.isVisible = transferViewModel.selectedTab.value !=
                TransferTab.Active
                &&
                transferViewModel.selectedTab.value ==
                TransferTab.History
        }
    }
}
