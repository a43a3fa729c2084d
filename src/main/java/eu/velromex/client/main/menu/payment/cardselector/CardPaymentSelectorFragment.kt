/*
 * Lets the user pick a payment card for a transfer bid and hands it back to the calling screen as
 * a fragment result under "extra.cardselector.request". A fragment-scoped PaymentMethodViewModel,
 * put into card-selector mode, loads the cards and emits click events. A corporate card is
 * returned at once with a SaveBillingInfoStatus of 0. Any other card first opens the billing
 * details screen, whose result comes back through the listener set in onCreate and is forwarded
 * the same way. onCreateView must run before onViewCreated, because the view model's main view
 * model and mode are set there.
 */
package eu.velromex.client.main.menu.payment.cardselector

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentCardPaymentSelectorBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.menu.payment.OperatingMode
import eu.velromex.client.main.menu.payment.PaymentMethodState
import eu.velromex.client.main.menu.payment.PaymentMethodViewModel
import eu.velromex.client.main.menu.payment.details.BillingDetailsFragment
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidPaymentModel

class CardPaymentSelectorFragment : BaseFragment() {

    private lateinit var binding: FragmentCardPaymentSelectorBinding

    private val viewModel: PaymentMethodViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so it is in place before the billing details screen posts its
        // result. A missing or wrongly typed payload returns early, with no result and no
        // navigation.
        setFragmentResultListener("extra.paymentbillinginfo.request"){ _, bundle ->
            val responseData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("extra.paymentbillinginfo.response", ClientTransferBidPaymentModel::class.java)
            } else {
                bundle.getSerializable("extra.paymentbillinginfo.response") as? ClientTransferBidPaymentModel
            } ?: return@setFragmentResultListener

            // Builds a new model from only the selected card and billing status, then pops this
            // selector so the caller receives it.
            setFragmentResult("extra.cardselector.request", bundleOf("extra.cardselector.response" to ClientTransferBidPaymentModel(responseData.selectedCard, responseData.saveBillingInfoStatus)))
            findNavControllerSafely()?.navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity-scoped MainViewModel is attached before the view model is bound to the
        // layout.
        viewModel.mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        viewModel.operatingMode = OperatingMode.CARD_SELECTOR

        binding = FragmentCardPaymentSelectorBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties the layout's bindings to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForWaitingDialog(viewModel)

        binding.paymentMethodsList.apply {
            adapter = viewModel.paymentMethodAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Each event is a pair of a state and a payload, and the payload is cast to Card for the
        // delete and pick states. Other states are ignored, and stream errors are only printed.
        compositeDisposable.add(viewModel.eventsSubject.subscribe({
            when(it.first) {
                PaymentMethodState.CLICK_ADD_CARD -> {
                    findNavControllerSafely()?.navigate(CardPaymentSelectorFragmentDirections.toAddCardFragment(getString(R.string.register_card)))
                }
                PaymentMethodState.CLICK_DELETE_CARD -> {
                    // Show delete card confirmation dialog.
                    DialogUtil.showOkCancelDialog(
                        message = requireContext().getString(R.string.delete_card_confirmation),
                        showCancelButton = true,
                        okCallback = { viewModel.deleteCard(it.second as Card) },
                        fragmentManager = parentFragmentManager
                    )
                }
                PaymentMethodState.CARD_SELECTOR_PICKED -> {
                    val card = it.second as Card
                    if(card.type == CardType.CORPORATE) {
                        // Corporate cards skip billing details entirely and carry a status built
                        // from 0L.
                        setFragmentResult("extra.cardselector.request", bundleOf("extra.cardselector.response" to ClientTransferBidPaymentModel(card, SaveBillingInfoStatus(0L))))
                        findNavControllerSafely()?.navigateUp()
                    } else {
                        // Non-corporate cards go through billing details, whose result reaches the
                        // listener in onCreate.
                        findNavControllerSafely()?.navigate(CardPaymentSelectorFragmentDirections.toBillingDetails(BillingDetailsFragment.OPERATION_MODE_ADD_TRANSFER_BILLING_OPTIONS, card))
                    }
                }
                else -> {}
            }
        }, { err ->
            err.printStackTrace()
        }))

        viewModel.getPaymentMethods(true)
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives this view, so detaching it keeps it
        // from holding the destroyed RecyclerView.
        binding.paymentMethodsList.adapter = null
        super.onDestroyView()
    }
}
