/*
 * Subclasses set waitingVisible and _shimmerVisible, while fragments and layouts read
 * waitingVisible and the timed shimmerVisible; all Rx subscriptions are disposed when the view
 * model is cleared.
 */
package eu.velromex.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.velromex.client.widget.dialog.WaitingDialogBehaviour
import eu.velromex.library.utils.withShimmerLoading
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the app's view models: the wait dialog state a [BaseFragment] follows, the shimmer state
 * the layouts bind (shown after shimmerStartThreshold, kept for at least minShimmerDuration), and the
 * subscriptions that end with the view model.
 */
open class BaseViewModel : ViewModel(), WaitingDialogBehaviour {

    val compositeDisposable = CompositeDisposable()

    override val waitingVisible = MutableLiveData(false)

    /**
     * The raw flag that subclasses write; layouts bind shimmerVisible, which applies the two
     * thresholds to it.
     */
    protected val _shimmerVisible = MutableLiveData(false)

    open val shimmerStartThreshold: Long = 200L

    open val minShimmerDuration: Long = 500L

    // Lazy, so the thresholds a subclass overrides are read after it is built.
    val shimmerVisible: LiveData<Boolean> by lazy {
        _shimmerVisible.withShimmerLoading(shimmerStartThreshold, minShimmerDuration, viewModelScope.coroutineContext)
    }

    override fun onCleared() {
        // Disposed rather than cleared because the view model is finished; anything added
        // afterwards is disposed at once.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
