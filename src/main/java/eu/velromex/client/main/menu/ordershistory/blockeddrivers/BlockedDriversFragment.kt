/*
 * Shows the user's blocked drivers in a list and turns view-model events into navigation. The view
 * model owns the list adapter, reloads the data on every resume and sends clicks and unblock
 * results as events. Those events are observed on the main thread each time the fragment is
 * resumed.
 */
package eu.velromex.client.main.menu.ordershistory.blockeddrivers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentBlockedDriversBinding
import eu.velromex.library.repository.model.history.OrderHistoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class BlockedDriversFragment : BaseFragment() {

    private val viewModel by viewModels<BlockedDriversViewModel>()
    private lateinit var binding: FragmentBlockedDriversBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = FragmentBlockedDriversBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Besides true and false, a null value is ignored and leaves the wait dialog as it is.
        viewModel.waitingVisible.observe(viewLifecycleOwner) {
            when (it) {
                true -> showWaitDialog()
                false -> hideWaitDialog()
                else -> {}
            }
        }
        binding.driversList.run {
            // The adapter belongs to the view model, so it outlives this view and keeps its data
            // when the view is recreated.
            adapter = viewModel.blockedDriversAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onResume()
    {
        super.onResume()
        // The list is fetched on every resume, so it is reloaded after returning from order
        // details or an unblock screen.
        viewModel.fetchBlockedDrivers()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Each time the fragment reaches RESUMED, the block runs listenForEvents again and
        // rebuilds the events subscription.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { listenForEvents() } }
    }

    private fun listenForEvents()
    {
        // Clearing first means a call from resume or from the error handler replaces the old
        // subscription, so each event is handled once.
        compositeDisposable.clear()
        compositeDisposable.add(
            viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe({ pair ->
                when (pair.first) {
                    // For a click event, the second value of the pair is cast to OrderHistoryItem
                    // and passed to order details.
                    BlockedDriversViewModel.Events.DRIVER_CLICK -> findNavControllerSafely()?.navigate(
                            BlockedDriversFragmentDirections.toNavOrderDetails(pair.second as OrderHistoryItem)
                    )
                    BlockedDriversViewModel.Events.DRIVER_UNBLOCKED_SUCCESS -> findNavControllerSafely()?.navigateUp()
                    BlockedDriversViewModel.Events.DRIVER_UNBLOCKED_ERROR -> findNavControllerSafely()?.navigateUp()
                    else -> {}
                }
            }, {
                Timber.e(it)
                // Resubscribe so that later events are still handled after an error
                listenForEvents()
            })
        )
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the view-model-held adapter release the RecyclerView of the
        // destroyed view.
        binding.driversList.adapter = null
        super.onDestroyView()
    }
}
