/*
 * Lets the user delete their account after choosing reasons from nine checkboxes plus a free-text
 * field. The delete button joins the chosen reasons into one comma-separated string and passes it
 * to DeleteAccountViewModel.deleteAccount with a success and a failure callback. On success it
 * navigates to code validation with the client phone, the value the view model returned, the
 * DELETE_ACCOUNT request type and the same reasons string. On failure, a PositiveDebtException
 * gets an info dialog and any other error gets a toast.
 */
package eu.velromex.client.main.menu.account.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import com.google.android.material.checkbox.MaterialCheckBox
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.auth.codevalidation.CodeRequestType
import eu.velromex.client.databinding.FragmentDeleteAccountBinding
import eu.velromex.client.utils.UiUtils
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.network.exceptions.PositiveDebtException

class DeleteAccountFragment : BaseFragment() {

    private lateinit var binding: FragmentDeleteAccountBinding
    private val viewModel: DeleteAccountViewModel by viewModels()
    /**
     * Read from the current binding each time, so a view recreated on return from code validation
     * gives its own checkboxes; reading this list before onCreateView would throw on the
     * uninitialized lateinit.
     */
    private val checkboxes: List<MaterialCheckBox>
        get() = listOf(
            binding.reason1,
            binding.reason2,
            binding.reason3,
            binding.reason4,
            binding.reason5,
            binding.reason6,
            binding.reason7,
            binding.reason8,
            binding.reason9
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.deleteBtn.setOnClickListener {
            // Reasons are read when the button is clicked, so they match the current checkbox
            // state; the one string is reused for both the request and the navigation arguments.
            val reasons = getReasons()
            viewModel.deleteAccount(
                reasons,
                { value ->
                    // Falls back to an error toast when either the phone or the nav controller is missing
                    viewModel.clientPhone?.let { phone ->
                        findNavControllerSafely()?.navigate(
                            DeleteAccountFragmentDirections.toCodeValidationFragment(
                                phone,
                                null,
                                value,
                                CodeRequestType.DELETE_ACCOUNT.type,
                                reasons
                            )
                        )
                    } ?: UiUtils.showToast(
                        getString(eu.velromex.library.R.string.communication_error),
                        requireContext()
                    )
                },
                {
                    // This exception type gets a titled info dialog; every other failure falls
                    // through to the generic communication-error toast.
                    if (it is PositiveDebtException) {
                        DialogUtil.showInfoDialog(
                            getString(R.string.delete_account_cannot_delete),
                            getString(R.string.last_payment_failed_message),
                            fragmentManager = parentFragmentManager
                        )
                    } else {
                        UiUtils.showToast(getString(eu.velromex.library.R.string.communication_error), requireContext())
                    }
                }
            )
        }

        listenForWaitingDialog(viewModel)
    }

    private fun getReasons(): String {
        val reasons = mutableListOf<String>()
        checkboxes.forEach {
            if (it.isChecked) {
                reasons.add(it.text.toString())
            }
        }
        // Free text is added only when it is not blank, so input of only spaces adds nothing; when
        // present it always comes after the checkbox labels.
        if (!binding.otherReason.text.isNullOrBlank()) {
            reasons.add(binding.otherReason.text.toString())
        }
        // With the second and fifth boxes checked and "Too slow" typed, the result is their two
        // labels then "Too slow", joined by ", "; with nothing chosen it is empty.
        return reasons.joinToString(", ")
    }
}
