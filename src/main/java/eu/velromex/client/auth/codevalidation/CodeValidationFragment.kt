/*
 * Collects a four-digit verification code through four single-digit fields and hands it to
 * CodeValidationViewModel, which receives the request type, phone, email and delete reasons as
 * arguments and publishes result events. The digit fields form a chain: text watchers and key
 * listeners enable the next or previous field, disable the current one and move focus, and any
 * edit of the fourth field submits through onCodeEntered. The code can also arrive through the SMS
 * Retriever broadcast, a long-press paste on the first field, or an engineering-mode prefill, all
 * by setting validationCode. Events from registerResultSubject are handled on the main thread and
 * lead to navigation, dialogs or a field reset.
 */
package eu.velromex.client.auth.codevalidation

import android.content.ClipData
import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import eu.velromex.client.BaseFragment
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.databinding.FragmentCodeValidationBinding
import eu.velromex.client.utils.background.OTPReceiveListener
import eu.velromex.client.utils.background.SmsBroadcastReceiver
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.network.exceptions.AccountBannedException
import eu.velromex.library.network.exceptions.EmailAlreadyVerifiedException
import eu.velromex.library.network.exceptions.InvalidCodeException
import eu.velromex.library.network.exceptions.MissingInstanceException
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.widget.DigitEditText
import io.reactivex.android.schedulers.AndroidSchedulers

class CodeValidationFragment : BaseFragment() {

    private val args: CodeValidationFragmentArgs by navArgs()

    private lateinit var binding: FragmentCodeValidationBinding
    private val viewModel: CodeValidationViewModel by viewModels()

    /**
     * Guards REGISTER_SUCCESS so that only one delayed navigation is posted per view, even if the
     * subject emits success more than once.
     */
    private var navigated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If CodeRequestType.from returns null for the raw argument, the !! throws before any view
        // is created.
        val requestType = CodeRequestType.from(args.requestType)!!
        val phoneNumber: String? = args.phoneNumber
        val emailAddress: String? = args.emailAddress
        val deleteReasons: String = args.deleteReasons

        // A blank deleteReasons string, such as "" or "   ", reaches the view model as null.
        viewModel.setArguments(
            requestType,
            phoneNumber,
            emailAddress,
            deleteReasons.ifBlank { null })

        val clientApplication: ClientApplication = requireActivity().application as ClientApplication
        // In engineering mode the code passed in the arguments is prefilled, except for email
        // registration.
        if (clientApplication.readServerConfig().engineeringMode) {
            if (args.requestType != CodeRequestType.REGISTER_ACCOUNT_EMAIL.type) {
                viewModel.validationCode.set(args.code.toString())
            }
        }

        binding = FragmentCodeValidationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment object can outlive its view while it sits on the back stack, so a recreated
        // view must be allowed to navigate again.
        navigated = false

        // WhatsApp registration and every type other than email registration use the SMS title;
        // only email registration gets its own.
        val titleText: String = if (args.requestType == CodeRequestType.REGISTER_ACCOUNT_WHATSAPP.type) {
            getString(R.string.enter_sms_code_title)

        } else if (args.requestType == CodeRequestType.REGISTER_ACCOUNT_EMAIL.type) {
            getString(R.string.enter_email_code_title)

        } else {
            getString(R.string.enter_sms_code_title)
        }

        customTitle = titleText
        addTextWatchers()
        addBackPressListeners()

        listenForWaitingDialog(viewModel)
        startListenForEvents()

        // The SMS listener is skipped when the context is null or Play Services is missing; the
        // code can then only be entered by typing, pasting or the engineering prefill.
        context?.let {
            if (SystemUtils.isGooglePlayServicesAvailable(it)) {
                startSmsListener()
            }
        }

        binding.digit1Et.requestFocus()

        // Keeps the soft keyboard open, since the code can only be typed into the digit fields.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }


    private fun startListenForEvents() {
        // RESULTS EVENTS LISTENER
        compositeDisposable.add(viewModel.registerResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            when (event.first) {

                RegisterSmsState.REGISTER_SUCCESS -> {
                    if (!navigated) {
                        navigated = true
                        // The delay is 700 ms after an SMS autofill and 100 ms otherwise, so an
                        // autofilled code stays on screen a little longer before the screen
                        // changes.
                        Handler(Looper.getMainLooper()).postDelayed({
                            findNavControllerSafely()?.navigate(
                                CodeValidationFragmentDirections.toMyAccountFragment(isRegistration = true, isDeleteEnabled = false)
                            )
                        }, if (smsAutofilled) 700L else 100L)
                    }
                }

                RegisterSmsState.DELETE_ACCOUNT_SUCCESS -> {
                    // Account deletion ends at a fresh AuthActivity, and the current activity is
                    // finished so the deleted session cannot be returned to.
                    DialogUtil.showInfoDialog(body = getString(R.string.delete_account_success),
                                              onDismiss = { _ ->
                                                  val intent: Intent = Intent(activity, AuthActivity::class.java)
                                                  startActivity(intent)
                                                  activity?.finish()
                                              },
                                              fragmentManager = parentFragmentManager)
                }

                RegisterSmsState.VALIDATE_EMAIL_SUCCESS -> {
                    DialogUtil.showInfoDialog(body = getString(R.string.email_validated),
                                              onDismiss = { _ ->
                                                  findNavControllerSafely()?.popBackStack()
                                              },
                                              fragmentManager = parentFragmentManager)
                }

                RegisterSmsState.REGISTER_ERROR,
                RegisterSmsState.DELETE_ACCOUNT_ERROR,
                RegisterSmsState.VALIDATE_EMAIL_ERROR -> {
                    // The payload must be a Throwable for these states, or the cast throws a
                    // ClassCastException.
                    checkError(event.second as Throwable)
                }

                // RESET FIELDS
                RegisterSmsState.RESET_SMS_FIELDS -> {
                    resetInputFields()
                }

                else -> {
                    // DO NOTHING
                }
            }
        }, { error -> // ON ERROR
            DialogUtil.showInfoDialog(body = error.localizedMessage, fragmentManager = parentFragmentManager)
        }))
    }


    /**
     * Starts true so that the first call starts the retriever. It becomes false while a retriever
     * is listening and true again on timeout, which keeps a second retriever from starting while
     * one is active.
     */
    private var otpTimedOut: Boolean = true
    /**
     * Set only by an SMS autofill; it selects the longer navigation delay on success.
     */
    private var smsAutofilled: Boolean = false


    private fun startSmsListener() {
        if (otpTimedOut) {
            otpTimedOut = false
            // Start the SMS Retriever; once it has started, listen for the OTP broadcast
            val task: Task<Void> = SmsRetriever.getClient(requireContext()).startSmsRetriever()
            // The OTP listener is registered only after the retriever has started. A failed start
            // is only logged, and otpTimedOut then stays false.
            task.addOnSuccessListener { _: Void? ->

                // Successfully started retriever, expect broadcast intent
                SmsBroadcastReceiver.initOTPListener(object: OTPReceiveListener {
                    override fun onOTPReceived(otp: String?) {
                        smsAutofilled = true
                        viewModel.validationCode.set(otp)
                    }
                    override fun onOTPTimeOut() {
                        otpTimedOut = true
                    }
                })

            }.addOnFailureListener { e: Exception ->
                // Failed to start retriever
                Logger.e("RegisterSmsFragment - SmsRetriever.startSmsRetriever() - ERROR: $e")
            }
        }
    }


    /**
     * One listener is shared by all four fields; a back press in any of them leaves the screen by
     * popping the back stack.
     */
    private val backPressListener = object: DigitEditText.DigitEditTextBackListener {
        override fun onBackPressed() {
            findNavControllerSafely()?.popBackStack()
        }
    }


    private fun addBackPressListeners() {
        binding.digit1Et.setOnBackPressListener(backPressListener)
        binding.digit2Et.setOnBackPressListener(backPressListener)
        binding.digit3Et.setOnBackPressListener(backPressListener)
        binding.digit4Et.setOnBackPressListener(backPressListener)
    }


    /**
     * Called from onViewCreated and again at the end of resetInputFields, after removeTextWatchers
     * has cleared the previous watchers and key listeners.
     */
    private fun addTextWatchers() {
        binding.digit1Et.addTextWatcher(DigitTextWatcher(binding.digit1Et))
        binding.digit2Et.addTextWatcher(DigitTextWatcher(binding.digit2Et))
        binding.digit3Et.addTextWatcher(DigitTextWatcher(binding.digit3Et))
        binding.digit4Et.addTextWatcher(DigitTextWatcher(binding.digit4Et))

        binding.digit1Et.addKeyListener(DigitOnKeyListener(binding.digit1Et))
        binding.digit2Et.addKeyListener(DigitOnKeyListener(binding.digit2Et))
        binding.digit3Et.addKeyListener(DigitOnKeyListener(binding.digit3Et))
        binding.digit4Et.addKeyListener(DigitOnKeyListener(binding.digit4Et))

        // Long-pressing the first field pastes a code only when the plain-text clip is exactly
        // four characters and parses as an Int. For example, "0427" is accepted, while "12a4" and
        // "12345" are ignored.
        binding.digit1Et.setOnLongClickListener {
            // PASTE A 4-DIGIT CODE FROM THE CLIPBOARD
            val clipboard: ClipboardManager = (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager

            if (clipboard.hasPrimaryClip()) {
                // The !! relies on the hasPrimaryClip check just above.
                val primaryClip: ClipData = clipboard.primaryClip!!

                if (primaryClip.description.hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                    val clipboardText: String? = primaryClip.getItemAt(0)?.text?.toString()
                    if (clipboardText != null &&
                        clipboardText.length == 4 &&
                        clipboardText.toIntOrNull() != null) { // INT
                        viewModel.validationCode.set(clipboardText)
                    }
                }
            }
            // CONSUME THE EVENT
            true
        }
    }


    private fun removeTextWatchers() {
        binding.digit1Et.clearTextWatcher()
        binding.digit2Et.clearTextWatcher()
        binding.digit3Et.clearTextWatcher()
        binding.digit4Et.clearTextWatcher()

        binding.digit1Et.clearKeyListener()
        binding.digit2Et.clearKeyListener()
        binding.digit3Et.clearKeyListener()
        binding.digit4Et.clearKeyListener()
    }


    /**
     * Maps the error type to a dialog. MissingInstanceException offers to request a new code
     * through viewModel.requestCode(). An already verified email is handled like a successful
     * validation. Any other error falls back to a message chosen by request type.
     */
    private fun checkError(error: Throwable) {
        if (error is InvalidCodeException) {

            DialogUtil.showInfoDialog(body = getString(R.string.err_invalid_code), fragmentManager = parentFragmentManager)

        } else if (error is MissingInstanceException) {

            DialogUtil.showOkCancelDialog(body = getString(R.string.err_send_code_again),
                                          onOk = { viewModel.requestCode() },
                                          fragmentManager = parentFragmentManager)

        } else if (error is AccountBannedException) {

            DialogUtil.showInfoDialog(body = getString(R.string.account_banned_msg), fragmentManager = parentFragmentManager)

        } else if (error is EmailAlreadyVerifiedException) {

            DialogUtil.showInfoDialog(body = getString(R.string.email_validated),
                                      onDismiss = { _ ->
                                          findNavControllerSafely()?.popBackStack()
                                      },
                                      fragmentManager = parentFragmentManager)
        } else {
            // For request types without a branch here, such as WhatsApp registration, an
            // unrecognised error shows no dialog.
            when (args.requestType) {
                CodeRequestType.REGISTER_ACCOUNT_SMS.type -> {
                    DialogUtil.showInfoDialog(body = getString(R.string.err_register_sms), fragmentManager = parentFragmentManager)
                }

                CodeRequestType.REGISTER_ACCOUNT_EMAIL.type -> {
                    DialogUtil.showInfoDialog(body = getString(R.string.err_register_email), fragmentManager = parentFragmentManager)
                }

                CodeRequestType.DELETE_ACCOUNT.type -> {
                    DialogUtil.showInfoDialog(body = getString(R.string.err_delete), fragmentManager = parentFragmentManager)
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }


    /**
     * Watchers are removed first so that clearing the inputs does not run the focus-moving or
     * submit logic. The clear runs after 100 ms and the watchers return after 300 ms, so clearing
     * always happens while they are off. Afterwards only the first field is enabled and focused.
     */
    private fun resetInputFields() {
        removeTextWatchers()
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.clearInputs()

            binding.digit4Et.isEnabled = false
            binding.digit3Et.isEnabled = false
            binding.digit2Et.isEnabled = false
            binding.digit1Et.isEnabled = true

            binding.digit1Et.requestFocus()
        }, 100)

        Handler(Looper.getMainLooper()).postDelayed( {
            addTextWatchers()
        }, 300)
    }


    /**
     * Handles delete on an already empty field, which produces no text change for the watcher. The
     * field before it is enabled and focused, and this one is disabled. On a non-empty field the
     * listener returns false, so the default delete runs and the watcher's count == 0 branch moves
     * focus.
     */
    inner class DigitOnKeyListener(private val digitEt: EditText): View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val editText: EditText? = (v as? EditText)

                if (editText != null && editText.length() == 0) {

                    when (digitEt.id) {

                        R.id.digit4Et -> {
                            binding.digit3Et.isEnabled = true
                            binding.digit3Et.requestFocus()

                            binding.digit4Et.isEnabled = false
                        }

                        R.id.digit3Et -> {
                            binding.digit2Et.isEnabled = true
                            binding.digit2Et.requestFocus()

                            binding.digit3Et.isEnabled = false
                        }

                        R.id.digit2Et -> {
                            binding.digit1Et.isEnabled = true
                            binding.digit1Et.requestFocus()

                            binding.digit2Et.isEnabled = false
                        }
                    }

                    // The event is also consumed on an empty first field, where there is no field
                    // to move back to.
                    return true
                }
            }
            return false
        }
    }


    inner class DigitTextWatcher(private val digitEt: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun afterTextChanged(s: Editable) {
            // Any edit of the fourth field disables it and asks the view model to submit the code.
            if (digitEt.id == R.id.digit4Et) {
                digitEt.isEnabled = false
                viewModel.onCodeEntered()
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The field then holds the old digit plus the new one, and only the last character is
            // kept. For example, typing 7 into a field holding 3 gives "37", and setText("7")
            // re-enters this method with count 1, which moves focus forward.
            if (s.length >= 2) {

                val lastCharString: String = s.toString().substring((s.length - 1), s.length)

                digitEt.setText(lastCharString)

            } else if (count != 0) { // MOVE TO NEXT EDIT TEXT

                if (count == 1) {

                    when (digitEt.id) {

                        R.id.digit1Et -> {
                            binding.digit2Et.isEnabled = true
                            binding.digit2Et.requestFocus()

                            binding.digit1Et.isEnabled = false
                        }

                        R.id.digit2Et -> {
                            binding.digit3Et.isEnabled = true
                            binding.digit3Et.requestFocus()

                            binding.digit2Et.isEnabled = false
                        }

                        R.id.digit3Et -> {
                            binding.digit4Et.isEnabled = true
                            binding.digit4Et.requestFocus()

                            binding.digit3Et.isEnabled = false
                        }
                    }
                    // Keeps the cursor after the single digit in this field.
                    digitEt.setSelection(1)
                }

            } else { // COUNT = 0 -> DELETE

                when (digitEt.id) {

                    R.id.digit4Et -> {
                        binding.digit3Et.isEnabled = true
                        binding.digit3Et.requestFocus()

                        binding.digit4Et.isEnabled = false
                    }

                    R.id.digit3Et -> {
                        binding.digit2Et.isEnabled = true
                        binding.digit2Et.requestFocus()

                        binding.digit3Et.isEnabled = false
                    }

                    R.id.digit2Et -> {
                        binding.digit1Et.isEnabled = true
                        binding.digit1Et.requestFocus()

                        binding.digit2Et.isEnabled = false
                    }
                }
                digitEt.setSelection(0)
            }
        }
    }
}
