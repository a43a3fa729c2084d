/*
 * Runs a screen for retrying payment of a debt taken from the navigation arguments. Before
 * inflating the data-bound layout, it hands the activity-scoped MainViewModel and the debt to
 * RetryPaymentViewModel. It then reacts to the view model's event stream by opening card entry,
 * asking to confirm a deletion, or showing result dialogs. It also leaves the screen when a true
 * success flag appears in its back stack entry's saved state. The view model's adapter is attached
 * to the list before the payment methods are requested, and it is detached again when the view is
 * destroyed.
 */
package eu.velromex.client.main.menu.payment.retry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentRetryPaymentBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.utils.OnBackPressed

class RetryPaymentFragment : BaseFragment(), OnBackPressed {

    private lateinit var binding: FragmentRetryPaymentBinding
    private val args by navArgs<RetryPaymentFragmentArgs>()
    internal val viewModel: RetryPaymentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider is scoped to the activity, so this is the same MainViewModel instance other
        // fragments of that activity get. It is assigned on every view creation, before the
        // binding can read the view model.
        viewModel.mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // The debt is copied from the navigation arguments each time the view is created.
        viewModel.debt = args.debt
        binding = FragmentRetryPaymentBinding.inflate(inflater, container, false).also {
            // Layout expressions read state from this view model through the binding.
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForWaitingDialog(viewModel)

        // Leave this screen once a successful payment is reported back through the back stack entry.
        findNavControllerSafely()?.apply {
            currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean>(PAYMENT_SUCCESS)
                ?.observe(viewLifecycleOwner) {
                    // Only a true value pops the screen; false is ignored. The observer is tied to
                    // viewLifecycleOwner, so it stops when the view is destroyed.
                    if (it) {
                        findNavControllerSafely()?.popBackStack()
                    }
                }
        }

        // Each event is a pair: the first is a PaymentMethodState and the second an optional
        // payload. The error handler only prints, and an RxJava error ends the subscription, so no
        // later events are handled.
        compositeDisposable.add(
            viewModel.eventsSubject.subscribe(
                {
                    when (it.first) {
                        PaymentMethodState.CLICK_ADD_CARD -> findNavControllerSafely()?.navigate(
                            RetryPaymentFragmentDirections.toAddCardFragment(
                                title = getString(
                                    R.string.register_card
                                )
                            )
                        )
                        // The payload is cast to Card only when the user confirms, so this event
                        // must carry a Card. Cancelling deletes nothing.
                        PaymentMethodState.CLICK_DELETE_CARD -> {
                            DialogUtil.showOkCancelDialog(
                                message = requireContext().getString(R.string.delete_card_confirmation),
                                fragmentManager = parentFragmentManager,
                                cancelable = true,
                                positiveCallback = { viewModel.deleteCard(it.second as Card) }
                            )
                        }
                        PaymentMethodState.PLEASE_SELECT_CARD -> {
                            DialogUtil.showInfoDialog(
                                message = context?.getString(R.string.please_select_card),
                                fragmentManager = parentFragmentManager
                            )
                        }
                        // The screen navigates up only after the user dismisses this dialog
                        // through its callback.
                        PaymentMethodState.PAYMENT_RETRY_SUCCESS -> {
                            DialogUtil.showInfoDialog(
                                message = context?.getString(R.string.retry_payment_success),
                                fragmentManager = parentFragmentManager,
                                callback = { findNavControllerSafely()?.navigateUp() }
                            )
                        }
                        PaymentMethodState.PAYMENT_RETRY_FAILED_GENERIC -> {
                            DialogUtil.showInfoDialog(
                                message = context?.getString(R.string.retry_payment_fail),
                                fragmentManager = parentFragmentManager
                            )
                        }
                        // The payload is expected as a Pair of payment id and card id; any other
                        // shape is ignored and nothing happens. Both are read as
                        // Number so either Int or Long values convert to Long for the navigation
                        // arguments.
                        PaymentMethodState.PAYMENT_RETRY_FAILED_3DS -> {
                            (it.second as? Pair<*, *>)?.let { paymentIdWithCardId ->
                                findNavControllerSafely()?.navigate(
                                    RetryPaymentFragmentDirections.toAddCardFragment(
                                        title = getString(R.string.retry_payment),
                                        paymentId = (paymentIdWithCardId.first as Number).toLong(),
                                        cardId = (paymentIdWithCardId.second as Number).toLong()
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                },
                { it.printStackTrace() }
            )
        )

        binding.paymentMethodsList.apply {
            adapter = viewModel.paymentMethodAdapter
            layoutManager = LinearLayoutManager(context)
        }

        viewModel.getPaymentMethods()
    }

    /**
     * Returns true unconditionally, whatever the screen's state.
     */
    override fun onBackPressed() = true

    override fun onDestroyView() {
        // The adapter belongs to the view model and outlives the view, so the RecyclerView's
        // reference to it is cleared before the view goes away.
        binding.paymentMethodsList.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The key observed in the current back stack entry's saved state.
         */
        const val PAYMENT_SUCCESS = "payment_success"
    }
}
