/*
 * Runs a four-digit code screen used to register by SMS or WhatsApp, to validate an e-mail, or to
 * delete the account. setArguments must be called first: it sets the request type that
 * requestCode, onCodeEntered and the error branch of collectCode switch on, and it builds the
 * subtitle. A code placed in validationCode is spread over four digit fields after short delays,
 * and onCodeEntered joins those fields back together and sends them through the account use case.
 * Results go out as (state, payload) pairs on registerResultSubject. After a successful resend, a
 * 60-second countdown in secondsLeft starts again.
 */
package eu.velromex.client.auth.codevalidation

import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.auth.codevalidation.RegisterSmsState.DELETE_ACCOUNT_ERROR
import eu.velromex.client.auth.codevalidation.RegisterSmsState.DELETE_ACCOUNT_SUCCESS
import eu.velromex.client.auth.codevalidation.RegisterSmsState.REGISTER_ERROR
import eu.velromex.client.auth.codevalidation.RegisterSmsState.REGISTER_SUCCESS
import eu.velromex.client.auth.codevalidation.RegisterSmsState.RESET_SMS_FIELDS
import eu.velromex.client.auth.codevalidation.RegisterSmsState.VALIDATE_EMAIL_ERROR
import eu.velromex.client.auth.codevalidation.RegisterSmsState.VALIDATE_EMAIL_SUCCESS
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.Channel
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class CodeValidationViewModel: BaseViewModel() {

    /**
     * Set only by setArguments. Reading it earlier, from requestCode, onCodeEntered or a failed
     * collectCode, throws because the property is lateinit.
     */
    private lateinit var requestType: CodeRequestType
    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.getClientAccountInteractor()

    /**
     * Carries each outcome as a state plus a payload: the client model, the error, or null. Being
     * a PublishSubject, it does not replay, so pairs emitted before the screen subscribes are
     * lost.
     */
    val registerResultSubject = PublishSubject.create<Pair<RegisterSmsState, Any?>>()

    val phoneNumber = MutableLiveData("")
    val emailAddress = MutableLiveData("")
    /**
     * Whole code as typed or as returned by the server. The screen reads the four digit fields
     * below, not this field.
     */
    val validationCode = ObservableField<String>("")
    val validationCode1 = MutableLiveData("")
    val validationCode2 = MutableLiveData("")
    val validationCode3 = MutableLiveData("")
    val validationCode4 = MutableLiveData("")
    /**
     * Holds a string resource id, not text. It starts at the empty string resource and switches to
     * a format error when collectCode finds a blank digit.
     */
    val errorMessage = MutableLiveData(R.string.empty_string)
    val errorVisibility = MutableLiveData(View.GONE)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at 60 to match the 60000 ms countdown length in startCountDownTimer.
     */
    val secondsLeft = MutableLiveData(60)
    val subtitle = MutableLiveData<SpannedString>()
    private var deleteAccountReasons: String? = null

    /**
     * Sent as the first argument of both deleteClient calls.
     */
    private val DEVICE_TYPE = "Cristaxi"

    init {

        // Fires on every set, including the blank string written by resetSmsCode. A blank value is
        // ignored, so a reset does not clear the digit fields here. That clearing is left to
        // whoever handles RESET_SMS_FIELDS.
        validationCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {

                // Spread the last four characters of the code over the digit fields, one after another
                validationCode.get()?.takeIf { it.isNotBlank() }?.let { code ->

                    android.os.Handler(Looper.getMainLooper())
                        .postDelayed({
                            // Each delayed task uses the code captured when this change fired, and
                            // positions missing from a short code become "0". For "123456" the
                            // fields get 3, 4, 5, 6. For "57" they get 0, 0, 5, 7.
                            if (code.length >= 4) {

                                validationCode1.value = code.substring(code.length - 4, code.length - 3)
                            } else {
                                validationCode1.value = "0"
                            }
                        }, 100)

                    android.os.Handler(Looper.getMainLooper())
                        .postDelayed({
                            if (code.length >= 3) {

                                validationCode2.value = code.substring(code.length - 3, code.length - 2)
                            } else {
                                validationCode2.value = "0"
                            }
                        }, 200)

                    android.os.Handler(Looper.getMainLooper())
                        .postDelayed({
                            if (code.length >= 2) {

                                validationCode3.value = code.substring(code.length - 2, code.length - 1)
                            } else {
                                validationCode3.value = "0"
                            }
                        }, 300)

                    android.os.Handler(Looper.getMainLooper())
                        .postDelayed({
                            if (code.length >= 1) {

                                validationCode4.value = code.substring(code.length - 1 , code.length)
                            } else {
                                validationCode4.value = "0"
                            }
                        }, 400)



                }
            }
        })

        // Runs on construction, so the countdown is already going before any code has been
        // requested.
        startCountDownTimer()
    }

    /**
     * Stores the arguments and builds the subtitle: a prompt string followed by the phone number
     * or e-mail, set in bold. The bold span runs from the end of the prompt to the end of the
     * text.
     */
    fun setArguments(requestType: CodeRequestType, phone: String?, email: String?, deleteReason: String?) {

        this.requestType = requestType
        phoneNumber.value = phone
        emailAddress.value = email
        this.deleteAccountReasons = deleteReason

        if(requestType == CodeRequestType.REGISTER_ACCOUNT_WHATSAPP) {
            subtitle.value = SpannedString(SpannableStringBuilder().apply {
                append(ClientApplication.resourceProvider.getString(R.string.enter_whatsapp_code))
                val spanBold = StyleSpan(Typeface.BOLD)
                val startBold = length
                append(phoneNumber.value)
                setSpan(spanBold, startBold, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        } else if(requestType == CodeRequestType.REGISTER_ACCOUNT_EMAIL) {
            subtitle.value = SpannedString(SpannableStringBuilder().apply {
                append(ClientApplication.resourceProvider.getString(R.string.enter_email_code))
                val spanBold = StyleSpan(Typeface.BOLD)
                val startBold = length
                append(emailAddress.value)
                setSpan(spanBold, startBold, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        } else {
            subtitle.value = SpannedString(SpannableStringBuilder().apply {
                append(ClientApplication.resourceProvider.getString(R.string.enter_sms_code))
                val spanBold = StyleSpan(Typeface.BOLD)
                val startBold = length
                append(phoneNumber.value)
                setSpan(spanBold, startBold, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }
    }

    /**
     * Does nothing when collectCode returns null, in which case the format error is already
     * showing. Every branch shows the waiting dialog while the call runs, and on failure it emits
     * the error state and then resets the code.
     */
    fun onCodeEntered() {

        val validatedCode = collectCode()
        if(validatedCode != null) {
            when(requestType) {

                CodeRequestType.REGISTER_ACCOUNT_WHATSAPP,
                CodeRequestType.REGISTER_ACCOUNT_SMS -> {
                    // The joined code is sent as an Int, so "0057" goes out as 57. A non-digit
                    // character makes toInt throw before the call is made.
                    compositeDisposable.add(accountInteractor
                        .clientRegister(phoneNumber.value!!, validatedCode.toInt())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showWaitingDialog() }
                        .doFinally { hideWaitingDialog() }
                        .subscribe({ clientModel ->
                            // Set when the profile has neither a name nor an e-mail yet
                            val isRegistered = clientModel.firstName.isNullOrBlank()
                                    && clientModel.lastName.isNullOrBlank()
                                    && clientModel.email.isNullOrBlank()
                            // The "registered" flag is stored before REGISTER_SUCCESS is emitted,
                            // so a subscriber reacting to success already sees it.
                            SharedPrefsKey.storage.putBoolean("registered", isRegistered)
                            registerResultSubject.onNext(Pair(REGISTER_SUCCESS, clientModel))
                        }, { error ->
                            registerResultSubject.onNext(Pair(REGISTER_ERROR, error))
                            resetSmsCode()
                        }))
                }

                CodeRequestType.REGISTER_ACCOUNT_EMAIL -> {

                    // Calls validateEmail with no arguments; the entered digits are only checked
                    // for being present.
                    compositeDisposable.add(accountInteractor
                        .validateEmail()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showWaitingDialog() }
                        .doFinally {
                            hideWaitingDialog()
                        }
                        .subscribe({
                            registerResultSubject.onNext(Pair(VALIDATE_EMAIL_SUCCESS, null))
                        }, { error ->
                            registerResultSubject.onNext(Pair(VALIDATE_EMAIL_ERROR, error))
                            resetSmsCode()
                        }))
                }

                CodeRequestType.DELETE_ACCOUNT -> {

                    val isEngineeringModeEnabled = ClientApplication.instance.readServerConfig().engineeringMode
                    // Deletion and logout run as one chain. DELETE_ACCOUNT_SUCCESS is emitted only
                    // after both finish, and a failure in either step gives DELETE_ACCOUNT_ERROR.
                    compositeDisposable.add(accountInteractor.deleteClient(
                        DEVICE_TYPE,
                        validatedCode.toInt(),
                         deleteAccountReasons,
                        isEngineeringModeEnabled)
                        .flatMapCompletable {
                            // The client identifier is read only once the deletion has succeeded,
                            // because this lambda runs inside flatMapCompletable.
                            accountInteractor.clientLogout(accountInteractor.getClientDetails().identifier)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showWaitingDialog() }
                        .doFinally { hideWaitingDialog() }
                        .subscribe({
                            registerResultSubject.onNext(Pair(DELETE_ACCOUNT_SUCCESS, null))
                        }, { error ->
                            registerResultSubject.onNext(Pair(DELETE_ACCOUNT_ERROR, error))
                            resetSmsCode()
                        }))
                }
            }
        }
    }

    /**
     * Asks for a new code for the current request type. Success restarts the countdown, except in
     * engineering mode for SMS or WhatsApp.
     */
    fun requestCode() {

        when(requestType) {

            CodeRequestType.REGISTER_ACCOUNT_WHATSAPP,
            CodeRequestType.REGISTER_ACCOUNT_SMS -> {

                val isEngineeringModeEnabled = ClientApplication.instance.readServerConfig().engineeringMode
                val channel = if(requestType == CodeRequestType.REGISTER_ACCOUNT_WHATSAPP) Channel.WhatsApp else Channel.SMS

                // userOffline must complete before the code request starts; if it fails,
                // requestClientSms is never subscribed.
                compositeDisposable.add(accountInteractor.userOffline()
                    .andThen(accountInteractor.requestClientSms(phoneNumber.value!!, channel.value, isEngineeringModeEnabled))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showWaitingDialog() }
                    .doFinally { hideWaitingDialog() }
                    .subscribe({ requestSmsModel ->
                        // In engineering mode the server returns the code, so it is filled in directly
                        if (isEngineeringModeEnabled) {
                            // Setting the field fires the callback in init, which fills the four
                            // digit fields as if the user had typed the code. A null code becomes
                            // an empty string, which the callback ignores.
                            validationCode.set(requestSmsModel.code?.toString() ?: "")
                        } else {
                            startCountDownTimer()
                        }
                    }, { error ->
                        registerResultSubject.onNext(Pair(REGISTER_ERROR, error))
                        resetSmsCode()
                    }))
            }


            // For e-mail, resending the code calls the same validateEmail used when the code is
            // entered.
            CodeRequestType.REGISTER_ACCOUNT_EMAIL -> {

                compositeDisposable.add(accountInteractor
                    .validateEmail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showWaitingDialog() }
                    .doFinally {
                        hideWaitingDialog()
                    }
                    .subscribe({
                        startCountDownTimer()
                    }, { error ->
                        registerResultSubject.onNext(Pair(VALIDATE_EMAIL_ERROR, error))
                        resetSmsCode()
                    }))
            }

            CodeRequestType.DELETE_ACCOUNT -> {

                val isEngineeringModeEnabled = ClientApplication.instance.readServerConfig().engineeringMode
                // Uses the same deleteClient call as onCodeEntered but with a null code and null
                // reasons, and without the logout step.
                compositeDisposable.add(accountInteractor
                    .deleteClient(DEVICE_TYPE, null,
                        null,
                        isEngineeringModeEnabled)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showWaitingDialog() }
                    .doFinally { hideWaitingDialog() }
                    .subscribe({
                        startCountDownTimer()
                    }, { error ->
                        registerResultSubject.onNext(Pair(DELETE_ACCOUNT_ERROR, error))
                        resetSmsCode()
                    }))
            }
        }
    }

    /**
     * Clears only the four digit fields; validationCode keeps its value.
     */
    fun clearInputs() {
        validationCode1.value = ""
        validationCode2.value = ""
        validationCode3.value = ""
        validationCode4.value = ""
    }

    /**
     * Shared failure path for every request. It clears the whole code, then tells the screen to
     * clear its fields.
     */
    private fun resetSmsCode() {
        validationCode.set("")
        registerResultSubject.onNext(Pair(RESET_SMS_FIELDS, null))
    }

    /**
     * Returns the four fields joined together, or null if any field is empty, showing a message
     * that matches the request type. When all fields are filled, any earlier error is hidden.
     */
    private fun collectCode(): String? {
        if((validationCode1.value?.isEmpty() != true
                    && validationCode2.value?.isEmpty() != true
                    && validationCode3.value?.isEmpty() != true
                    && validationCode4.value?.isEmpty() != true)) {

            errorMessage.value = R.string.empty_string
            errorVisibility.value = View.GONE
            return validationCode1.value + validationCode2.value + validationCode3.value + validationCode4.value
        } else {

            // Only WhatsApp and e-mail get their own messages; SMS and account deletion share the
            // SMS format message.
            val messageRes = when(requestType) {
                CodeRequestType.REGISTER_ACCOUNT_WHATSAPP -> R.string.err_code_whatsapp_format
                CodeRequestType.REGISTER_ACCOUNT_EMAIL -> R.string.err_code_email_format
                else -> R.string.err_code_sms_format
            }
            errorMessage.value = messageRes
            errorVisibility.value = View.VISIBLE
        }
        return null
    }

    fun startCountDownTimer() {

        // Cancelling first stops an older timer from writing to secondsLeft alongside the new one.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59500 ms left shows as 59. onFinish writes 0
                // because the last tick may stop above zero.
                secondsLeft.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                secondsLeft.value = 0
            }
        }
        countDownTimer?.start()
    }
}
