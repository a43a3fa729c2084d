/*
 * Holds the debug screen's editable email and push token and sends them as a feedback mail through
 * the system services interactor. It reports SUCCESS or ERROR on feedbackSubject and toggles
 * waitingVisible around the request.
 */
package eu.velromex.client.main.menu.debug

import androidx.databinding.ObservableField
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class DebugViewModel : BaseViewModel() {

    private val serviceInteractor = VelroMexLibrary.getSystemServicesInteractor()
    private val accountInteractor = VelroMexLibrary.getClientAccountInteractor()

    val feedbackSubject = PublishSubject.create<FeedbackState>()

    val fcmToken = ObservableField("")
    val email = ObservableField("")

    init {
        // The sender address starts as the email from the client details but can still be changed
        // through the field.
        email.set(accountInteractor.clientDetails.email)
    }

    fun onSendFeedbackClick() {
        sendFeedback()
    }

    private fun sendFeedback() {
        serviceInteractor
            .sendMail(
                subject = "VelroMex Android Feedback",
                token = fcmToken.get() ?: "",
                from = email.get() ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.value = true }
            .doFinally { waitingVisible.value = false }
            .subscribe({
                feedbackSubject.onNext(FeedbackState.SUCCESS)
            }, {
                it.printStackTrace()
                feedbackSubject.onNext(FeedbackState.ERROR)
            })
            .run(compositeDisposable::add)
    }

}
