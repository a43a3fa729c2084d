/*
 * Keeps the phone registration form in data-binding observables, checks it, and asks the account
 * interactor to send a verification code. The public requestSmsCode reads the number with a
 * non-null assertion, and validateFields is what rejects a null or blank number. The request runs
 * userOffline and then requestClientSms, and shows a waiting dialog until either outcome. It
 * reports through registerResultSubject as a state paired with either the number and returned code
 * or an error message.
 */
package eu.velromex.client.auth.phone

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.Channel
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class RegisterPhoneViewModel : BaseViewModel() {

  private val accountInteractor = VelroMexLibrary.getClientAccountInteractor()

  /**
   * A PublishSubject only delivers to observers subscribed when it emits, so a result sent while
   * nothing listens is lost.
   */
  val registerResultSubject: PublishSubject<Pair<RegisterState, Any>> = PublishSubject.create()

  val phoneNumber: ObservableField<String> = ObservableField("")
  val isPhoneValid: ObservableBoolean = ObservableBoolean(false)
  val errorMessage = ObservableInt(R.string.empty_string)
  val errorVisibility = ObservableInt(View.INVISIBLE)
  val acceptTermsConds = ObservableBoolean(false)
  val acceptPrivacyPolicy = ObservableBoolean(false)

  /**
   * Checks stop at the first failure, so only one message shows; for example, a blank number with
   * terms unaccepted reports err_phone_missing. Passing clears and hides the message.
   */
  fun validateFields(): Boolean {

    if (phoneNumber.get().isNullOrBlank()) {
      errorMessage.set(R.string.err_phone_missing)
      errorVisibility.set(View.VISIBLE)
      return false
    }

    if (!isPhoneValid.get()) {
      errorMessage.set(R.string.err_phone_format)
      errorVisibility.set(View.VISIBLE)
      return false
    }

    if (!acceptTermsConds.get()) {
      errorMessage.set(R.string.err_agree_terms_and_conditions)
      errorVisibility.set(View.VISIBLE)
      return false
    }

    if (!acceptPrivacyPolicy.get()) {
      errorMessage.set(R.string.err_agree_privacy_policy)
      errorVisibility.set(View.VISIBLE)
      return false
    }

    errorMessage.set(R.string.empty_string)
    errorVisibility.set(View.INVISIBLE)
    return true
  }

  fun requestSmsCode(channel: Channel) = requestSmsCode(
      phoneNumber.get()!!,
      channel)

  @SuppressLint("CheckResult")
  private fun requestSmsCode(phoneNumber: String, channel: Channel) {
    // Read for each request so the current server config's engineering flag is passed to
    // requestClientSms.
    val engineeringMode = ClientApplication.instance.readServerConfig().engineeringMode
    compositeDisposable.add(
        accountInteractor.userOffline()
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(accountInteractor.requestClientSms(phoneNumber, channel.value, engineeringMode)
                .observeOn(AndroidSchedulers.mainThread()))
            .doOnSubscribe { showWaitingDialog() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  // Both consent flags are stored only after the code request succeeds.
                  SharedPrefsKey.storage.putBoolean("terms_conds", true)
                  SharedPrefsKey.storage.putBoolean("privacy_policy", true)
                  hideWaitingDialog()
                  // WhatsApp has its own state, and every other channel maps to the SMS state. The
                  // payload pairs the form's current number with the code from the response.
                  registerResultSubject.onNext(
                      when (channel) {
                        Channel.WhatsApp -> Pair(RegisterState.REGISTER_SUCCESS_WHATSAPP,
                            Pair(this.phoneNumber.get()!!, it.code))
                        else -> Pair(RegisterState.REGISTER_SUCCESS_SMS, Pair(this.phoneNumber.get()!!, it.code))
                      })
                },
                {
                  hideWaitingDialog()
                  // A null localizedMessage becomes an empty string, so the error payload is never
                  // null.
                  registerResultSubject.onNext(Pair(RegisterState.REGISTER_ERROR, it.localizedMessage ?: ""))
                }
            )
    )
  }

}
