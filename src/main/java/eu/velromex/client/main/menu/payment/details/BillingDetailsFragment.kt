/*
 * Shows a billing-details form in a child container and returns the saved result to the screen
 * that navigated here. The navigation argument operationMode sets the layout: mode 0 shows a
 * company/individual selector that starts on individual, and mode 1 hides the selector and shows
 * only the company form. Each resume fetches billing info again through the view model, and each
 * stop resets its caches. A save result is sent back under one request key, and then the screen
 * navigates up.
 */
package eu.velromex.client.main.menu.payment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.replace
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentBillingDetailsBinding
import eu.velromex.client.main.menu.payment.details.company.AddCompanyBillingDetailsFragment
import eu.velromex.client.main.menu.payment.details.individual.AddIndividualBillingDetailsFragment
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidPaymentModel
import eu.velromex.library.system.logging.Logger

class BillingDetailsFragment : BaseFragment() {

    companion object {
        const val OPERATION_MODE_ADD_COMPANY_PAYMENT_METHOD = 1
        const val OPERATION_MODE_ADD_TRANSFER_BILLING_OPTIONS = 0
    }

    private lateinit var binding: FragmentBillingDetailsBinding
    private val viewModel by viewModels<BillingDetailsViewModel>()

    private val args by navArgs<BillingDetailsFragmentArgs>()
    /**
     * Read from the navigation arguments on every access, so every check sees the same value the
     * screen was opened with.
     */
    private val operationMode get() = args.operationMode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBillingDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLayoutToOperationMode()
        listenForWaitingDialog(viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchBillingInfo()
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the fetch in onResume, so returning to the screen loads fresh data instead of
        // cached data.
        viewModel.resetCaches()
    }

    private fun setLayoutToOperationMode() {
        // A value other than 0 or 1 matches neither branch, so no form is shown, but the save
        // listener is still attached.
        when (operationMode) {
            OPERATION_MODE_ADD_TRANSFER_BILLING_OPTIONS -> {
                binding.modeSelectorLayout.visibility = View.VISIBLE
                listenForSelection()
                // Must run after listenForSelection: checking the radio button fires the listener,
                // which loads the individual form. In the reverse order, the container would start
                // empty.
                performDefaultSelection()
            }
            OPERATION_MODE_ADD_COMPANY_PAYMENT_METHOD -> {
                binding.modeSelectorLayout.visibility = View.GONE
                setToCompany()
            }
        }
        listenForBillingSave()
    }

    private fun listenForSelection() {
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                binding.radioCompany.id -> setToCompany()
                binding.radioIndividual.id -> setToIndividual()
            }
        }
    }

    private fun setToCompany() {
        childFragmentManager.beginTransaction().apply {
            // Only the company form receives the navigation arguments. The individual form gets
            // none.
            replace<AddCompanyBillingDetailsFragment>(binding.inputForm.id, args = args.toBundle())
            commit()
        }
    }

    private fun setToIndividual() {
        childFragmentManager.beginTransaction().apply {
            replace<AddIndividualBillingDetailsFragment>(binding.inputForm.id)
            commit()
        }
    }

    private fun performDefaultSelection() {
        binding.radioGroup.check(binding.radioIndividual.id)
    }

    private fun listenForBillingSave() {
        // Clearing first removes any earlier subscription in this container, so the resubscribe in
        // the error handler does not leave two listeners each handling a save.
        compositeDisposable.clear()
        compositeDisposable.add(viewModel.billingSaveResponse.subscribe({
            when (operationMode) {
                OPERATION_MODE_ADD_TRANSFER_BILLING_OPTIONS -> {
                    // In mode 0, the save status is wrapped with the card chosen earlier. Mode 1
                    // sends the raw status under the same keys.
                    setFragmentResult("extra.paymentbillinginfo.request", bundleOf(
                            "extra.paymentbillinginfo.response" to ClientTransferBidPaymentModel(
                                    selectedCard = args.selectedCard, saveBillingInfoStatus = it)))
                    findNavControllerSafely()?.navigateUp()
                }
                OPERATION_MODE_ADD_COMPANY_PAYMENT_METHOD -> {
                    setFragmentResult("extra.paymentbillinginfo.request", bundleOf(
                            "extra.paymentbillinginfo.response" to it))
                    findNavControllerSafely()?.navigateUp()
                }
            }
        }, {
            Logger.e(it)
            // Subscribe again so later save results are still received
            listenForBillingSave()
        }))
    }
}
