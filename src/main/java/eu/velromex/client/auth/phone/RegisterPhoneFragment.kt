/*
 * Drives the phone-number registration screen by binding the view model into the layout, offering
 * the Play Services phone number hint when no number is held yet, and wiring the terms and privacy
 * links. Tapping next runs the view model's field check, then opens a channel selector whose
 * choice starts the view model's code request. Results come back through registerResultSubject,
 * subscribed in setViews: success states navigate to code validation with the number and countdown
 * seconds, and errors show an info dialog.
 */
package eu.velromex.client.auth.phone

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.auth.codevalidation.CodeRequestType
import eu.velromex.client.databinding.FragmentRegisterPhoneBinding
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.Channel
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.BaseFullScreenActivity
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.channelselector.ChannelSelectorBottomSheetDialog

class RegisterPhoneFragment : BaseFragment() {

    private val viewModel: RegisterPhoneViewModel by viewModels()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED. Only RESULT_OK is handled, so a dismissed hint picker
     * leaves the number unchanged.
     */
    private val requestPhoneNumber = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // A failure to read the number from the result is caught and logged, and
                // phoneNumber keeps its previous value.
                val phoneNumber = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
                viewModel.phoneNumber.set(phoneNumber)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: FragmentRegisterPhoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegisterPhoneBinding.inflate(inflater, container, false).apply {
            viewModel = this@RegisterPhoneFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseFullScreenActivity).setStatusBarAndNavigationColor(true, true)
        // Applies inset padding to the root each time the fragment resumes.
        binding.root.applyInsetter {
            type(true) {
                padding()
            }
        }
    }

    private fun setViews() {
        // Prompts only when no number is held, so recreating the view while the view model keeps a
        // number does not show the picker again.
        if (viewModel.phoneNumber.get().isNullOrBlank()) requestPhoneHint()
        binding.inputPhone.phoneInput.setOnFocusChangeListener { view, isFocused ->
            if (!isFocused) {
                UiUtils.hideKbd(requireContext(), view)
            }
        }
        with(binding.acceptTermsCondsTv) {
            text = HtmlCompat.fromHtml(getString(R.string.agree_terms_and_conditions), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // LinkMovementMethod makes link spans inside the HTML string respond to taps, while
            // the click listener on the whole view opens the in-app screen. A null nav controller
            // means the tap does nothing.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener { findNavControllerSafely()?.navigate(RegisterPhoneFragmentDirections.toTermsConditionsFragment()) }
        }
        with(binding.acceptPrivacyPolicyTv) {
            text = HtmlCompat.fromHtml(getString(R.string.agree_privacy_policy), HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener { findNavControllerSafely()?.navigate(RegisterPhoneFragmentDirections.toPrivacyPolicyFragment()) }
        }
        binding.nextBtn.setOnClickListener {
            // The non-null assertion relies on validateFields returning true only when a number is
            // present.
            if (viewModel.validateFields()) {
                showChannelSelectorDialog(viewModel.phoneNumber.get()!!)
            }
        }
        listenForWaitingDialog(viewModel)
        compositeDisposable.add(
            viewModel.registerResultSubject
                .subscribe({
                    // Each emission is a Pair of state and payload. For success the payload is
                    // Pair(number, seconds), so Pair("123", 60) opens code validation with 60
                    // seconds. A payload that is not a Pair is ignored.
                    when (it.first) {
                        RegisterState.REGISTER_SUCCESS_SMS ->
                            (it.second as? Pair<*, *>)?.let { pair ->
                                findNavControllerSafely()?.apply {
                                    val number = pair.first as String
                                    // A null seconds value becomes 0 in the navigation arguments.
                                    val seconds = pair.second as Int?
                                    navigate(
                                        RegisterPhoneFragmentDirections.toCodeValidationFragment(
                                            number,
                                            null,
                                            seconds ?: 0,
                                            CodeRequestType.REGISTER_ACCOUNT_SMS.type,
                                            ""
                                        )
                                    )
                                }
                            }
                        // Same as the SMS branch, except that the code request type tells the next
                        // screen the code went by WhatsApp.
                        RegisterState.REGISTER_SUCCESS_WHATSAPP ->
                            (it.second as? Pair<*, *>)?.let { pair ->
                                findNavControllerSafely()?.apply {
                                    val number = pair.first as String
                                    val seconds = pair.second as Int?
                                    navigate(
                                        RegisterPhoneFragmentDirections.toCodeValidationFragment(
                                            number,
                                            null,
                                            seconds ?: 0,
                                            CodeRequestType.REGISTER_ACCOUNT_WHATSAPP.type,
                                            ""
                                        )
                                    )
                                }
                            }
                        // The payload is the error message, and a payload that is not a String
                        // shows a dialog with a null message. States other than these three are
                        // ignored.
                        RegisterState.REGISTER_ERROR ->
                            DialogUtil.showInfoDialog(
                                message = it.second as? String,
                                fragmentManager = parentFragmentManager
                            )
                        else -> {}
                    }
                }, {
                    // In RxJava an onError ends the subscription, so results emitted after this
                    // dialog are not received.
                    DialogUtil.showInfoDialog(
                        message = it.localizedMessage,
                        fragmentManager = parentFragmentManager
                    )
                })
        )
    }

    private fun requestPhoneHint() {
        try {
            val context = requireContext()
            // Without Play Services no hint is offered and the user types the number.
            if (SystemUtils.isGooglePlayServicesAvailable(context)) {
                val request = GetPhoneNumberHintIntentRequest.builder().build()
                val intent = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)
                // The hint intent arrives asynchronously. On success the picker is launched
                // through requestPhoneNumber, and a failure is only logged.
                intent.addOnSuccessListener { pendingIntent ->
                    requestPhoneNumber.launch(
                        IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                    )
                }.addOnFailureListener {
                    Logger.e(it)
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            Logger.e(e)
        }
    }

    private fun showChannelSelectorDialog(phoneNumber: String) {
        // A null channel sends no code request.
        val onClicked: (channel: Channel?) -> Unit = { channel ->
            if (channel != null) {
                viewModel.requestSmsCode(channel)
            }
        }
        // Shown on the activity's fragment manager under a fixed tag.
        ChannelSelectorBottomSheetDialog(phoneNumber, onClicked).show(
            requireActivity().supportFragmentManager,
            "ChannelSelectorBottomSheetDialog"
        )
    }
}
