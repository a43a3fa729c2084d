/*
 * Shows the user's paged order history, with a full-page retry and a link to the blocked drivers
 * list. The view model owns the paging adapter and exposes a waiting flag and an Rx stream of
 * event pairs. The fragment attaches that adapter and shows or hides the wait dialog from the
 * flag. It answers events by opening order details or by submitting newly fetched pages.
 */
package eu.velromex.client.main.menu.ordershistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentOrdersHistoryBinding
import eu.velromex.client.databinding.OrderHistoryItemPlaceholderBinding
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class OrdersHistoryFragment : BaseFragment() {
    private lateinit var binding: FragmentOrdersHistoryBinding
    private val viewModel: OrdersHistoryViewModel by viewModels()
    /**
     * Holds the event subscription, which is cleared before each resubscribe so that recreating
     * the view leaves just one subscription active.
     */
    private val eventsDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOrdersHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.waitingVisible.observe(viewLifecycleOwner) {
            // Checking true and false separately means a null value changes neither dialog state.
            if (it == true) {
                showWaitDialog()
            } else if (it == false) {
                hideWaitDialog()
            }
        }
        setupAdapter()
        listenForEvents()
        binding.fullPageError.setOnRetryClickListener {
            viewModel.ordersAdapter.retry()
        }
        binding.blockedDriversLayout.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                OrdersHistoryFragmentDirections.toBlockedDriversList()
            )
        )
        // Runs after setupAdapter and listenForEvents, so pages delivered through events find the
        // adapter attached and a subscriber listening.
        viewModel.startFetchingHistory()
    }

    override fun onDestroyView() {
        viewModel.waitingVisible.removeObservers(viewLifecycleOwner)
        // The adapter lives in the view model and outlasts this view, so detaching it keeps the
        // adapter from holding on to the destroyed RecyclerView.
        binding.ordersList.adapter = null
        super.onDestroyView()
    }

    private fun setupAdapter() {
        val ordersList = binding.ordersList
        // with(UiUtils) brings withReloadPage into scope, and the placeholder row built in the
        // lambda has its separator hidden.
        ordersList.adapter = with(UiUtils) {
            viewModel.ordersAdapter.withReloadPage { inflater, parent, attachToParent ->
                OrderHistoryItemPlaceholderBinding.inflate(inflater, parent, attachToParent).apply {
                    separator.visibility = View.GONE
                }
            }
        }
        ordersList.layoutManager = LinearLayoutManager(ordersList.context)
        viewModel.setupPagingAdapterWithStateFlow(
            adapter = viewModel.ordersAdapter
        )
    }

    private fun listenForEvents() {
        eventsDisposable.clear()
        eventsDisposable.add(
            viewModel.events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each event is a pair whose second value is cast by its first: an
                    // OrderHistoryItem for a click and PagingData for a fetch.
                    when (it.first) {
                        OrdersHistoryViewModel.OrdersHistoryEvents.ITEM_CLICK -> {
                            findNavControllerSafely()?.navigate(
                                OrdersHistoryFragmentDirections.toNavOrderDetails(it.second as OrderHistoryItem)
                            )
                        }

                        OrdersHistoryViewModel.OrdersHistoryEvents.NEW_HISTORY_ORDERS_FETCHED -> {
                            // Passing the fragment's lifecycle lets the adapter collect this page
                            // while that lifecycle is active.
                            viewModel.ordersAdapter.submitData(
                                lifecycle = lifecycle,
                                pagingData = (it.second as PagingData<OrderHistoryItem>)
                            )
                        }
                    }
                }, {
                    Logger.e(it)
                })
        )
    }
}
