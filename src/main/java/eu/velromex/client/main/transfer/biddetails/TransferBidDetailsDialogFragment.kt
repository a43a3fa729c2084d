/*
 * Full-screen bottom sheet that shows a transfer bid's details through data binding against the
 * shared TransferViewModel. onCreateView connects the binding to the view model, and onViewCreated
 * subscribes to the view model's events. The sheet dismisses itself when the close button is
 * pressed, or when an accepted-bid confirmation or a selected-bid removal event arrives.
 */
package eu.velromex.client.main.transfer.biddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eu.velromex.client.databinding.TransferBidInfoBottomSheetFragmentBinding
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.main.transfer.transferViewModels
import eu.velromex.library.widget.dialog.BaseFullScreenBottomSheetDialogFragment

import timber.log.Timber

class TransferBidDetailsDialogFragment : BaseFullScreenBottomSheetDialogFragment() {

    private val viewModel: TransferViewModel by transferViewModels()

    lateinit var binding: TransferBidInfoBottomSheetFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferBidInfoBottomSheetFragmentBinding.inflate(inflater, container, false)
            .apply {
                // Needed so that LiveData expressions in the layout update, tied to the view's
                // lifecycle rather than the fragment's.
                lifecycleOwner = viewLifecycleOwner
                // The qualified this is required because inside apply the bare name refers to the
                // binding's own viewModel variable.
                viewModel = this@TransferBidDetailsDialogFragment.viewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForCommonEvents()
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    private fun listenForCommonEvents() {
        compositeDisposable.add(
            viewModel.eventsSubject.subscribe({
                when (it.first) {
                    TransferViewModel.TransferCommonEvents.BID_ACCEPT_CONFIRMED,
                    TransferViewModel.TransferCommonEvents.SELECTED_BID_REMOVED -> dismiss()
                    else -> {}
                }
            }, {
                Timber.e(it)
                // Subscribes again after an error so the sheet keeps reacting to later events.
                listenForCommonEvents()
            })
        )
    }

}
