/*
 * Drives a form for a company's billing details. The CUI field starts a company lookup when it
 * loses focus or a keyboard action fires, and the save button either ends that editing or asks the
 * view model to save. Billing info comes from the parent fragment's BillingDetailsViewModel, and a
 * successful save is reported back to it through detailsSaved. Field validation runs 500 ms after
 * a lookup or a validateData emission, posted on a main-thread Handler that onDestroyView empties.
 * onDestroyView also clears the save-status subscription.
 */
package eu.velromex.client.main.menu.payment.details.company

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentAddCompanyBillingDetailsBinding
import eu.velromex.client.main.menu.payment.details.BillingDetailsFragment
import eu.velromex.client.main.menu.payment.details.BillingDetailsViewModel
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.network.exceptions.ExistingCorporateException
import eu.velromex.library.network.exceptions.WebApiException
import eu.velromex.library.utils.isCompleted
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class AddCompanyBillingDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentAddCompanyBillingDetailsBinding

    private val viewModel: AddCompanyBillingDetailsViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this instance is shared with it: billing info is read from
     * it and saved results are passed to it.
     */
    private val parentViewModel: BillingDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Kept from onCreateMenu so the deleteButtonVisible observer can toggle the item later; it
     * stays null until the menu is created, hence the ?. calls.
     */
    private var menu: Menu? = null
    /**
     * Kept apart from the base compositeDisposable so listenForSaveStatus can clear and
     * resubscribe this subscription alone.
     */
    private val saveStatusDisposable = CompositeDisposable()
    /**
     * Delayed validations are posted here; removing its callbacks in onDestroyView stops them from
     * reaching the binding after the view is gone.
     */
    private val validationHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCompanyBillingDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        listenForWaitingDialog(viewModel)
        listenForSaveStatus()
    }

    override fun onDestroyView() {
        saveStatusDisposable.clear()
        validationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun setupViews() {
        // Tied to viewLifecycleOwner at RESUMED, so the menu is added only while the view is
        // resumed and removed with it.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    this@AddCompanyBillingDetailsFragment.menu = menu
                    menuInflater.inflate(R.menu.menu_billing_info, menu)
                    // Applies the current visibility at inflation, because an earlier
                    // deleteButtonVisible emission may have arrived while menu was still null.
                    menu.findItem(R.id.action_delete)?.isVisible = viewModel.deleteButtonVisible.value ?: false
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.action_delete) {
                        // Deletion runs only from the dialog's confirm action.
                        DialogUtil.showOkCancelDialog(
                            confirmMessage = requireContext().getString(R.string.business_delete_confirmation),
                            cancelable = true,
                            onConfirmAction = { viewModel.deleteBillingInfo() },
                            fragmentManager = parentFragmentManager
                        )
                        return true
                    }

                    return false
                }
            },
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // Missing arguments give null, which never equals the constant, so the flag is then false.
        viewModel.isTransferFlow.value =
            arguments?.getInt("operation_mode") == BillingDetailsFragment.OPERATION_MODE_ADD_TRANSFER_BILLING_OPTIONS
        viewModel.deleteButtonVisible.observe(viewLifecycleOwner) { menu?.findItem(R.id.action_delete)?.isVisible = it }

        parentViewModel.billingInfo.observe(viewLifecycleOwner) { viewModel.setBillingInfo(it) }

        binding.btnSave.setOnClickListener {
            // In search mode, clearing focus fires the focus listener below, which runs
            // searchCompany; the button therefore searches indirectly.
            if (viewModel.buttonIsSearch.value == true) {
                binding.inputCui.clearFocus()
            } else {
                viewModel.trySaveCompany()
            }
        }

        binding.inputCui.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                searchCompany()
            }
        }

        binding.inputCui.setOnEditorActionListener { _, actionId, _ ->
            val actions = listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH)

            // Returning true consumes the action, so the IME does not handle it further.
            if (actionId in actions) {
                searchCompany()
                true
            } else {
                false
            }
        }

        binding.inputCui.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Blank text clears earlier lookup results. The button switches to search while the
            // field is focused and its text differs from the looked-up cui; for example, cui "123"
            // with "1234" typed gives search mode. It is enabled only for non-blank text.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank()) {
                    viewModel.resetCompanyDetails()
                }

                viewModel.setButtonAction(binding.inputCui.hasFocus()
                        && !viewModel.isSameUtr(binding.inputCui.text.toString(),
                    viewModel.cui.value ?: ""))

                viewModel.buttonEnabled.value = !(s.isNullOrBlank())
            }
        })

        // Each emission schedules validateFields(true) after 500 ms, so an invalid form also
        // raises the save-error dialog.
        compositeDisposable += viewModel.validateData
            .subscribeBy(
                onNext = {
                    validationHandler.postDelayed({
                        validateFields(true)
                    }, 500)
                },
                onError = { it.printStackTrace() }
            )
    }

    private fun searchCompany() {
        // The callback receives a non-null throwable when the lookup fails and null otherwise.
        viewModel.fetchCompanyInfo(binding.inputCui.text.toString()) {
            // The lookup outlives a view destroyed meanwhile; its result is then dropped.
            if (view == null) return@fetchCompanyInfo
            // Validates with false so that a failed lookup shows only the info dialog below, not
            // the save-error one.
            validationHandler.postDelayed({
                validateFields(false)
            }, 500)

            if (it != null) {
                // Messages from WebApiException are shown as they are; any other error gets the
                // generic company_utr_error text.
                DialogUtil.showInfoDialog(
                    infoMessage = if (it is WebApiException) it.message else getString(R.string.company_utr_error),
                    fragmentManager = parentFragmentManager
                )
            }
        }
    }

    private fun listenForSaveStatus() {
        saveStatusDisposable.clear()

        // Each emission is a Triple of success flag, saved result and error.
        saveStatusDisposable += viewModel.saveStatus
            .subscribeBy(
                onNext = {
                    if (it.first) {
                        // On success the result must be non-null, or !! throws here.
                        parentViewModel.detailsSaved(it.second!!)
                    } else {
                        if (it.third is ExistingCorporateException) {
                            // The message is filled with the current company name, and confirming
                            // resets the company details so another CUI can be entered.
                            DialogUtil.showInfoDialog(
                                infoMessage = String.format(
                                    getString(R.string.company_save_error_existing),
                                    viewModel.companyName.value ?: ""
                                ), onConfirmAction = { viewModel.resetCompanyDetails() },
                                fragmentManager = parentFragmentManager
                            )
                        } else {
                            DialogUtil.showInfoDialog(
                                infoMessage = getString(R.string.company_save_error),
                                fragmentManager = parentFragmentManager
                            )
                        }
                    }
                },
                onError = {
                    Timber.e(it)
                    listenForSaveStatus()
                }
            )
    }

    @Suppress("NestedBlockDepth")
    private fun validateFields(riseDialogError: Boolean) {
        // Errors are set on every incomplete field, but only the first one in the order CUI, name,
        // registration receives focus.
        var focusRequested = false
        fun tryRequestFocus(view: View) {
            if (!focusRequested) {
                focusRequested = true
                view.requestFocus()
            }
        }

        // Recomputes search or save mode the same way as afterTextChanged, since a lookup may have
        // changed the stored cui.
        viewModel.setButtonAction(binding.inputCui.hasFocus()
                && !viewModel.isSameUtr(binding.inputCui.text.toString(), viewModel.cui.value ?: ""))

        if (!binding.inputCui.isCompleted()) {
            binding.cuiLayout.error = getString(R.string.company_err_cui)
            tryRequestFocus(binding.inputCui)
        } else {
            binding.cuiLayout.error = null
        }

        if (!binding.inputName.isCompleted()) {
            binding.nameLayout.error = getString(R.string.company_err_name)
            tryRequestFocus(binding.inputName)
        } else {
            binding.nameLayout.error = null
        }

        if (!binding.inputReg.isCompleted()) {
            binding.regLayout.error = getString(R.string.company_err_crn)
            tryRequestFocus(binding.inputReg)
        } else {
            binding.regLayout.error = null
        }

        // isDataValid is checked apart from the field checks above. When it fails and dialogs are
        // wanted, a failure Triple with a null error is pushed into saveStatus, so
        // listenForSaveStatus shows the generic company_save_error dialog.
        if (!viewModel.isDataValid() && riseDialogError) {
            viewModel.saveStatus.onNext(Triple(false, null, null))
        }
    }
}
