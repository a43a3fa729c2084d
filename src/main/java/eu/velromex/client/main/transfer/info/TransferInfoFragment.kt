/*
 * Shows the details of one transfer: a trip summary and a form filled from TransferViewModel's
 * current details, plus dialogs for cancelling it. TransferInfoViewModel is wired to the shared
 * TransferViewModel, which is wired to the activity's MainViewModel. Two Rx event streams, one
 * from each of the two transfer view models, are observed on the main thread; each maps an event
 * type to a call, a penalty dialog or a cancel confirmation. Dialog OK buttons pass the user's
 * choice back to the view models. A container-transform animation matches the trip card to the
 * screen it was opened from.
 */
package eu.velromex.client.main.transfer.info

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.transition.MaterialContainerTransform
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentTransferInfoBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.data.toTransferFormModel
import eu.velromex.client.main.transfer.transferViewModels
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.getCancelPenaltySpannedString
import eu.velromex.library.utils.getPenaltyInfoSpannedString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class TransferInfoFragment : BaseFragment(){
    private lateinit var binding: FragmentTransferInfoBinding
    private val args: TransferInfoFragmentArgs by navArgs()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val transferViewModel by transferViewModels<TransferViewModel>()
    private val viewModel by viewModels<TransferInfoViewModel>()
    /**
     * Holds no subscription here, yet is cleared and disposed alongside parentEventsDisposable.
     */
    private val transferEventsDisposable = CompositeDisposable()
    private val parentEventsDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view models are linked before binding, so the layout's bindings see them already
        // wired.
        transferViewModel.mainViewModel = mainViewModel
        viewModel.transferViewModel = transferViewModel
        binding = FragmentTransferInfoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.transferViewModel = transferViewModel
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: both layouts are filled from existing details before the event listeners
        // start.
        listenForWaitingDialog(viewModel)
        refreshTripLayout()
        refreshTransferModel()
        listenForCommonEvents()
        listenForMyEvents()
        applySharedElementAnimation()
    }

    private fun applySharedElementAnimation() {
        // The name is copied only when the navigation args carry one; otherwise no shared element
        // matches and the transition below has nothing to animate.
        args.transitionName?.let {
            binding.tripLayout.root.transitionName = args.transitionName
        }

        sharedElementEnterTransition = MaterialContainerTransform().apply {
            scrimColor = Color.TRANSPARENT
            containerColor = Color.TRANSPARENT
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            interpolator = DecelerateInterpolator()
            duration = 200
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
        }
    }

    private fun refreshTripLayout() {
        // Null details leave the fields unset, but the layout is still invalidated so its bindings
        // refresh.
        transferViewModel.liveTransferDetails.value?.let {
            binding.tripLayout.destination = it.destination
            binding.tripLayout.pickup = it.pickup
            binding.tripLayout.distance = it.distanceAndDuration.distance
            binding.tripLayout.duration = it.distanceAndDuration.duration
        }
        binding.tripLayout.invalidateAll()
    }

    private fun refreshTransferModel() {
        transferViewModel.liveTransferDetails.value?.let {
            binding.transferForm.populate(it.toTransferFormModel())
        }
        binding.tripLayout.invalidateAll()
    }

    private fun listenForMyEvents() {
        // Clearing first keeps a resubscribe from the error callback from stacking a second
        // subscription on the first.
        compositeDisposable.clear()
        compositeDisposable.add(viewModel.events.observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            Logger.d { "MyEvent: $it" }
            // Events are pairs of an event type and a payload whose type depends on the event.
            when (it.first) {
                // The safe cast drops a payload that is not a CallInfoModel instead of failing.
                TransferInfoViewModel.TransferInfoEvents.PERFORM_CALL ->
                    (it.second as? CallInfoModel)
                        ?.let { callInfo ->
                            (activity as MainActivity).performCall(callInfo) }
                // These casts are unchecked; a mismatched payload throws inside the handler, which
                // disposes this subscription and runs the error callback below.
                TransferInfoViewModel.TransferInfoEvents.SHOW_CURRENT_CANCEL_PENALTIES ->
                    showCurrentCancelPenalties(it.second as TransferPenaltiesListModel)
                TransferInfoViewModel.TransferInfoEvents.SHOW_CANCELLATION_POLICY ->
                    showCancellationPolicy(it.second as TransferPenaltiesListModel)
                else -> {}
            }
        }, {
            // Resubscribe so later events are still received after an error
            listenForMyEvents()
            Logger.e(it)
        }))
    }

    private fun listenForCommonEvents(){
        // clear, unlike dispose, keeps the container usable, so each new view can add to it again.
        parentEventsDisposable.clear()
        parentEventsDisposable.add(transferViewModel.eventsSubject
            .observeOn(
            AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d { "CommonEvents: $it" }
                when(it.first) {
                    TransferViewModel.TransferCommonEvents.COMMUNICATION_ERROR ->
                        (activity as? MainActivity)?.showCommunicationError()
                    TransferViewModel.TransferCommonEvents.TRANSFER_CANCEL_CONFIRM ->
                        showCancelConfirmation()
                    else -> {}
                }
            },{
                Logger.e(it)
                // After an error the stream is subscribed again, so later common events still
                // reach this screen.
                listenForCommonEvents()
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here ends the subscriptions with the view while the containers stay reusable if
        // the fragment builds a new view.
        transferEventsDisposable.clear()
        parentEventsDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed only at the fragment's end; anything added afterwards would be disposed at
        // once.
        transferEventsDisposable.dispose()
        parentEventsDisposable.dispose()
    }



    /**
     * Only OK reports the confirmed cancel to the view model; Cancel just closes the dialog.
     */
    private fun showCancelConfirmation(){
        DialogUtil.showOkCancelDialog(getString(R.string.transfer_cancel_title),
            getString(R.string.transfer_cancel_confirm),
            onOkClick = {
                viewModel.cancelTransferActionConfirmed()
            },
            hasCancel = true,
            fragmentManager = parentFragmentManager)
    }

    /**
     * The policy text is built against the transfer's dateTs, read from liveTransferDetails, so
     * details are expected to be loaded when this event arrives.
     */
    private fun showCancellationPolicy(penalties: TransferPenaltiesListModel){
        DialogUtil.showInfoDialog(getString(R.string.transfer_cancel_title),
            subtitle = penalties.getPenaltyInfoSpannedString(transferViewModel.liveTransferDetails.value!!.dateTs, true),
            fragmentManager = parentFragmentManager)
    }

    /**
     * OK cancels with currentPenalty.amount, the same penalty object the message was built from,
     * so the amount charged is the one shown.
     */
    private fun showCurrentCancelPenalties(penalties: TransferPenaltiesListModel){
        DialogUtil.showOkCancelDialog(getString(R.string.transfer_cancel_title),
             message = penalties.getCancelPenaltySpannedString(),
            hasCancel = true,
            onOkClick = {
                transferViewModel.cancelCurrentTransfer(penalties.currentPenalty.amount)
            },
            fragmentManager = parentFragmentManager)
    }
}
