package eu.velromex.client

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.client.widget.dialog.WaitingDialogBehaviour
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the app's view models: the wait dialog state a [BaseFragment] follows, and the
 * subscriptions that end with the view model.
 */
open class BaseViewModel : ViewModel(), WaitingDialogBehaviour {

    val compositeDisposable = CompositeDisposable()

    override val waitingVisible = MutableLiveData(false)

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
