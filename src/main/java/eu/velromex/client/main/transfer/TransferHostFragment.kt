/*
 * Hosts the transfer flow. The fragment's nested navigation graph holds the transfer screens, and
 * its TransferViewModel is shared with them through transferViewModels(). Events from the view
 * model's eventsSubject arrive as pairs of an event kind and a payload, and each becomes a dialog
 * or a navigation step; dialog confirmations are sent back into the view model. Accepting a bid
 * runs as a chain: a confirmation or penalties dialog calls the view model, BID_ACCEPT_CONFIRMED
 * stores the driver id and opens the card selector on the activity graph, and the chosen card
 * comes back as a fragment result that completes the acceptance with the stored id. Top-level
 * helpers walk the parent chain to find the enclosing host.
 */
package eu.velromex.client.main.transfer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentTransferHostBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.transfer.list.TransfersListFragment
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidPaymentModel
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.getPenaltyInfoSpannedString

import kotlin.LazyThreadSafetyMode
import kotlin.Pair

import timber.log.Timber

class TransferHostFragment : BaseFragment(), OnBackPressed {

    /**
     * Resolves to this fragment itself, because the parent walk in getTransferHostFragment starts
     * at the receiver; nested screens reach the same store through transferViewModels().
     */
    private val transferOwner by lazy(LazyThreadSafetyMode.NONE) {
        transferViewModelOwner(this)
    }
    private val viewModel: TransferViewModel by viewModels({ transferOwner })

    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var binding: FragmentTransferHostBinding
    /**
     * Driver of the bid whose acceptance is waiting for a card; stays -1 until a
     * BID_ACCEPT_CONFIRMED event arrives, and is what cardSelectedForAcceptBid passes on.
     */
    private var lastSelectedBidDriverId = -1L

    /**
     * Looked up on first access, so it must not be read before the child fragment with this id
     * exists; a missing fragment makes the cast throw.
     */
    private val navHostFragment: NavHostFragment by lazy {
        childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /**
     * Controller of the graph this host sits in, used to leave the flow and to open the card
     * selector; when it is null, every use of it does nothing.
     */
    private val activityNavController: NavController? by lazy {
        findNavControllerSafely()
    }
    /**
     * Controller of the nested graph that holds the transfer screens.
     */
    private val transferNavController: NavController? by lazy {
        navHostFragment.findNavControllerSafely()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The card picked in the payment selector completes the pending bid acceptance
        setFragmentResultListener("extra.cardselector.request") { _, bundle ->
            val result =
                (if (Build.VERSION.SDK_INT >= 33) { bundle.getSerializable("extra.cardselector.response", ClientTransferBidPaymentModel::class.java) } else { @Suppress("DEPRECATION") (bundle.getSerializable("extra.cardselector.response")) as? ClientTransferBidPaymentModel })
                    ?: return@setFragmentResultListener
            // Reached only when the bundle holds a ClientTransferBidPaymentModel under the
            // response key; any other result is dropped and no acceptance is attempted.
            cardSelectedForAcceptBid(result)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, before the layout holding the nested screens is inflated, so
        // the shared view model already has the activity-scoped MainViewModel.
        viewModel.mainViewModel = mainViewModel
        binding = FragmentTransferHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenForWaitingDialog(viewModel)
        listenForCommonEvents()
        // Only destinations other than the graph's start rewire the action bar to the nested
        // controller. The empty top-level set makes every destination show Up, and the fallback
        // returning false leaves a failed Up unhandled. Going back to the start destination
        // changes nothing here.
        transferNavController?.addOnDestinationChangedListener { controller, destination, _ ->
            if (controller.graph.startDestinationId != destination.id) {
                // Assumes the activity is MainActivity; any other activity makes this cast throw.
                with(activity as MainActivity) {
                    val configuration = AppBarConfiguration.Builder(emptySet()).setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }.build()
                    setupActionBarWithNavController(
                        transferNavController!!, configuration
                    )
                }
            }
        }
    }

    private fun listenForCommonEvents() {
        // Drops every subscription held in compositeDisposable first, so the re-subscribe on the
        // error path doesn't stack duplicate subscribers.
        compositeDisposable.clear()
        compositeDisposable.add(
            viewModel.eventsSubject.subscribe({ data ->
                when (data.first) {
                    // The payload is a pair of the bid and its penalties list; any other shape
                    // throws on the casts.
                    TransferViewModel.TransferCommonEvents.SHOW_ACCEPT_PENALTIES -> {
                        (data.second as Pair<*, *>)
                            .let { pair ->
                                showPenaltiesDialog(
                                    pair.first as ClientTransferBidModel,
                                    pair.second as TransferPenaltiesListModel
                                )
                            }
                    }

                    TransferViewModel.TransferCommonEvents.BID_ACCEPT_CLICK -> {
                        handleBidAcceptClick(data.second as ClientTransferBidModel)
                    }

                    // The driver id is kept here because the card selector result carries only the
                    // payment model.
                    TransferViewModel.TransferCommonEvents.BID_ACCEPT_CONFIRMED -> {
                        (data.second as ClientTransferBidModel).let {
                            lastSelectedBidDriverId = it.driver.id
                            navigateToCardSelector()
                        }
                    }

                    // Both terminal events show an info dialog whose confirmation pops the nested
                    // graph back to its start screen.
                    TransferViewModel.TransferCommonEvents.THIS_TRANSFER_CANCELED -> {
                        DialogUtil.showInfoDialog(
                            getString(R.string.transfer_title),
                            getString(R.string.transfer_canceled_description),
                            fragmentManager = parentFragmentManager,
                            confirmAction = { navigateToRoot() }
                        )
                    }

                    TransferViewModel.TransferCommonEvents.THIS_TRANSFER_TIMEOUT -> {
                        DialogUtil.showInfoDialog(
                            getString(R.string.transfer_title),
                            getString(R.string.transfer_timeout_description),
                            fragmentManager = parentFragmentManager,
                            confirmAction = { navigateToRoot() }
                        )
                    }

                    else -> {}
                }
            }, {
                // Errors are logged and a fresh subscription is made, which clears
                // compositeDisposable again.
                Timber.e(it)
                listenForCommonEvents()
            })
        )
    }

    /**
     * Keeps the start destination itself (inclusive = false) and does nothing when the nested
     * controller is null.
     */
    fun navigateToRoot() {
        transferNavController?.let {
            it.popBackStack(
                destinationId = transferNavController!!.graph.startDestinationId,
                inclusive = false
            )

        }
    }

        private fun navigateToCardSelector() {
            // Navigates on the activity graph, not the nested one, and the selection comes back
            // through the listener registered in onCreate.
            activityNavController?.navigate(R.id.card_payment_selector)
        }

        private fun handleBidAcceptClick(bidModel: ClientTransferBidModel) {
            // Only OK reaches onBidAcceptConfirm; Cancel sends nothing to the view model.
            DialogUtil.showOkCancelDialog(
                getString(R.string.transfer_title),
                getString(R.string.transfer_bid_accept_confirmation),
                fragmentManager = parentFragmentManager,
                confirmAction = {
                    viewModel.onBidAcceptConfirm(bidModel)
                }
            )
        }

        private fun showPenaltiesDialog(
            bidModel: ClientTransferBidModel, transferPenaltiesListModel: TransferPenaltiesListModel
        ) {
            // Requires liveTransferDetails to hold a value, because its dateTs feeds the penalty
            // text; a null value throws here.
            DialogUtil.showOkCancelDialog(
                getString(R.string.transfer_title),
                htmlText = transferPenaltiesListModel.getPenaltyInfoSpannedString(
                    viewModel.liveTransferDetails.value!!.dateTs, false
                ),
                fragmentManager = parentFragmentManager,
                confirmAction = {
                    viewModel.onBidPenaltiesConsentAccepted(bidModel)
                }
            )
        }

        private fun cardSelectedForAcceptBid(paymentModel: ClientTransferBidPaymentModel) {
            // Pairs the card with the driver stored at BID_ACCEPT_CONFIRMED; if no such event came
            // first, -1 is sent.
            viewModel.acceptCurrentDriverBid(lastSelectedBidDriverId, paymentModel)
        }

        // Always consumes the back press: steps back inside the transfer graph, otherwise leaves it
        override fun onBackPressed(): Boolean {
            // With no nested controller nothing navigates, yet the press is still reported as
            // consumed.
            transferNavController?.let {
                if (!it.navigateUp()) {
                    activityNavController?.navigateUp()
                }
            }
            return true
        }
    }

/**
 * The owner of the TransferViewModel shared by the host and the screens of its nested graph: the
 * enclosing TransferHostFragment, which transferViewModels() resolves to as well.
 */
fun transferViewModelOwner(fragment: Fragment): ViewModelStoreOwner = fragment.getTransferHostFragment() ?: fragment

// View models scoped to the enclosing TransferHostFragment
inline fun <reified VM : ViewModel> Fragment.transferViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Unlike transferViewModelOwner there is no fallback: outside a TransferHostFragment the !!
    // throws the first time the view model is accessed.
    val ownerProducer: () -> ViewModelStoreOwner = { getTransferHostFragment()!! }
    // Resolved once and shared by all three producers, so the store, the extras and the factory
    // all come from the same host.
    val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    // Extras fall back from the caller's to the host's defaults and then to Empty; the factory
    // falls back from the caller's to the host's default and then to this fragment's own.
    return createViewModelLazy(
        VM::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = {
            extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        factoryProducer = factoryProducer ?: {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
        }
    )
}

inline fun <reified T : Fragment> Fragment.getParentFragmentOfType(): Fragment? {
    var fragment : Fragment? = this
    // The walk starts at the receiver, so a fragment of type T returns itself.
    while (fragment != null && fragment !is T) {
        fragment = fragment.parentFragment
    }
    // Returns the match typed as Fragment, not T, and null when the chain ends without a match.
    return if (fragment is T) fragment else null
}

fun Fragment.isTransferFragment(): Boolean {
    return this.getTransferHostFragment() != null
}

fun Fragment.isTransferItemFragment(): Boolean {
    // The host itself also counts, because getTransferHostFragment includes the receiver; only
    // TransfersListFragment is excluded.
    return this.isTransferFragment() && this !is TransfersListFragment
}

/**
 * Example: a screen inside the nested NavHostFragment walks screen → NavHostFragment →
 * TransferHostFragment and returns the last one.
 */
fun Fragment.getTransferHostFragment(): Fragment? {
    var fragment : Fragment? = this
    while (fragment != null && fragment !is TransferHostFragment) {
        fragment = fragment.parentFragment
    }
    return if (fragment is TransferHostFragment) fragment else null
}
