/*
 * Checks the typed feedback and, if it is not blank, sends it through the client account use case.
 * It reports progress through waitingVisible and the outcome through feedbackSubject.
 */
package eu.velromex.client.main.menu.feedback

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class FeedbackViewModel: BaseViewModel() {

    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.getClientAccountInteractor()

    /**
     * A PublishSubject keeps nothing, so a state emitted while nothing is subscribed is lost.
     */
    val feedbackSubject: PublishSubject<FeedbackState> = PublishSubject.create()

    val feedbackMessage: ObservableField<String> = ObservableField("")
    val errorVisibility: ObservableInt = ObservableInt(View.GONE)

    fun onSendFeedbackClick() {
        // Null, empty or whitespace-only text such as "   " shows the error and sends nothing.
        if (feedbackMessage.get().isNullOrBlank()) {
            errorVisibility.set(View.VISIBLE)
        } else {
            errorVisibility.set(View.GONE)
            sendFeedback()
        }
    }

    /**
     * Results are observed on the main thread, so subject emissions and the waiting flag reach the
     * UI there.
     */
    private fun sendFeedback() {
        compositeDisposable.add(
            accountInteractor.sendAppFeedback(feedbackMessage.get() ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Cleared again in doFinally, which runs after success, error or disposal, so
                    // the indicator does not stay on.
                    waitingVisible.value = true
                }
                .doFinally {
                    waitingVisible.value = false
                }
                .subscribe({
                    feedbackSubject.onNext(FeedbackState.SUCCESS)
            }, { error ->
                    error.printStackTrace()
                    // Any failure of the send is reported the same way, as ERROR.
                    feedbackSubject.onNext(FeedbackState.ERROR)
                })
        )
    }
}
