/*
 * Provides LiveData operators (pairwise combining, zipping, filtering, dropping the first value,
 * debouncing), a Flow operator that times a shimmer loader, and helpers that turn a
 * PagingDataAdapter's load states into LiveData flags or a StateFlow of PagingLoadingState. Each
 * LiveData operator returns a MediatorLiveData whose source lambdas share the latest values
 * through captured local variables. For paging, data flows from loadStateFlow, through the mapping
 * to PagingLoadingState, through the optional shimmer timing, and into stateIn. The
 * pagerVisibility binding adapters then show or hide the list, the error view and the shimmer from
 * that one state.
 */
package eu.velromex.library.utils

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import eu.velromex.library.widget.FullPageError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Publishes only after both sources have delivered non-null values, and only when the combined
 * result is non-null and differs from the current value.
 */
fun <T1, T2, R> combineLatest(
    liveData1: LiveData<T1>,
    liveData2: LiveData<T2>,
    combiner: (T1?, T2?) -> R,
): LiveData<R> {
    val data = MediatorLiveData<R>()
    // Null means this source has not delivered yet or delivered null, and either case blocks
    // publishing.
    var first: T1? = null
    var second: T2? = null

    data.addSource(liveData1) {
        first = it
        return@addSource updateValueIfNeeded(data, combiner, first, second)
    }
    data.addSource(liveData2) {
        second = it
        return@addSource updateValueIfNeeded(data, combiner, first, second)
    }

    return data
}

private fun <R, T1, T2> updateValueIfNeeded(
    data: MediatorLiveData<R>,
    function: (T1?, T2?) -> R,
    first: T1?,
    second: T2?
) {
    if (first == null || second == null) return
    val result = function(first, second)
    // The else-return leaves the value untouched, so observers see no duplicate: with combiner
    // a+b, sources 1 and 2 publish 3, and a later change to 2 and 1 gives 3 again and is skipped.
    data.value = if (result != null && result != data.value) result else return
}

//Should not be used with single data publish (like OnClicks, or events), since it would not publish value if just one of them is present
fun <T1, T2, T3, R> combineLatest(
    liveData1: LiveData<T1>,
    liveData2: LiveData<T2>,
    liveData3: LiveData<T3>,
    combiner: (T1?, T2?, T3?) -> R
): LiveData<R> {
    val data = MediatorLiveData<R>()
    var first: T1? = null
    var second: T2? = null
    var third: T3? = null

    data.addSource(liveData1) {
        first = it
        return@addSource updateValueIfNeeded3(data, combiner, first, second, third)
    }
    data.addSource(liveData2) {
        second = it
        return@addSource updateValueIfNeeded3(data, combiner, first, second, third)
    }
    data.addSource(liveData3) {
        third = it
        return@addSource updateValueIfNeeded3(data, combiner, first, second, third)
    }

    return data
}

/**
 * Applies the same non-null gate and the same equality check as updateValueIfNeeded, across three
 * values.
 */
private fun <R, T1, T2, T3> updateValueIfNeeded3(
    data: MediatorLiveData<R>,
    function: (T1?, T2?, T3?) -> R,
    first: T1?,
    second: T2?,
    third: T3?
) {
    if (first == null || second == null || third == null) return
    val result = function(first, second, third)
    data.value = if (result != null && result != data.value) result else return
}

//Should be used with single data publish (like OnClicks, or events)
fun <T1, T2, R> zipLatest(
    liveData1: LiveData<T1>,
    liveData2: LiveData<T2>,
    combiner: (T1?, T2?) -> R
): LiveData<R> {
    // Unlike combineLatest, nulls reach the combiner, and a pair is published only after each
    // source has emitted since the last publish.
    val data = MediatorLiveData<R>()
    var first: T1? = null
    var second: T2? = null
    var firstEmitted = false
    var secondEmitted = false

    fun updateZippedValue() {
        // The combiner runs before the flags are checked. A null result returns early and leaves
        // both flags set, so the next emission from either source can pair with the older value.
        val result = combiner(first, second) ?: return
        if (!firstEmitted || !secondEmitted) return
        // Every paired result is published, even when it equals the current value, and both flags
        // are then reset so the next publish needs a new emission from each source.
        data.value = result
        firstEmitted = false
        secondEmitted = false
    }

    // If this source emits twice before the other emits, only its latest value is paired: A1, A2,
    // then B publishes combiner(A2, B).
    data.addSource(liveData1) {
        first = it
        firstEmitted = true
        updateZippedValue()
    }
    data.addSource(liveData2) {
        second = it
        secondEmitted = true
        updateZippedValue()
    }

    return data
}

/**
 * Rejected values are not forwarded, so the mediator keeps the last accepted value.
 */
fun <T> LiveData<T>.filter(filter: (T) -> Boolean): LiveData<T> {
    val data = MediatorLiveData<T>()
    data.addSource(this) {
        if (filter(it)) data.value = it
    }
    return data
}

/**
 * Drops exactly one delivery, usually the value the source already holds, which LiveData delivers
 * when the mediator becomes active. Every later value passes through, duplicates included.
 */
fun <T> LiveData<T>.ignoreFirst(): MutableLiveData<T> {
    val data = MediatorLiveData<T>()
    var isFirst = true
    data.addSource(this) {
        if (isFirst) {
            isFirst = false
        } else {
            data.value = it
        }
    }
    return data
}

//Publishes the source value after [duration], or at once when skipDebounceWhen(current, new) returns true
fun <T> LiveData<T>.debounce(
    duration: Long,
    coroutineScope: CoroutineScope,
    skipDebounceWhen: ((T?, T?) -> Boolean)? = null
): MediatorLiveData<T?> {
    val data = MediatorLiveData<T?>()
    var job: Job? = null
    data.addSource(this) {
        // Each new source value cancels the pending publish. With a duration of 300, values at 0
        // and 100 give a single publish at 400.
        job?.cancel()
        // The predicate receives the currently published value and the new one. Here `value`
        // resolves to the source LiveData's value, not the lambda argument.
        if (skipDebounceWhen == null || !skipDebounceWhen(data.value, value)){
            job = coroutineScope.launch {
                delay(duration)
                // The source's value is read after the delay, so the publish carries whatever the
                // source holds at that moment.
                data.value = value
            }
        } else {
            data.value = value
        }
    }
    return data
}

fun LiveData<Boolean>.withShimmerLoading(
    shimmerStartThreshold: Long, //Time to wait before showing loading, so quick responses show no loader
    minShimmerDuration: Long, //Minimum time to keep showing the loader
    coroutineContext: CoroutineContext
): LiveData<Boolean> {
    // Runs the Flow version and turns its result back into LiveData in the given context.
    return withShimmerLoadingFlow(shimmerStartThreshold, minShimmerDuration).asLiveData(coroutineContext)
}

fun LiveData<Boolean>.withShimmerLoadingFlow(
    shimmerStartThreshold: Long, //Time to wait before showing loading, so quick responses show no loader
    minShimmerDuration: Long //Minimum time to keep showing the loader
): Flow<Boolean> {
    return asFlow().withShimmerLoading(shimmerStartThreshold, minShimmerDuration)
}

fun Flow<Boolean>.withShimmerLoading(
    shimmerStartThreshold: Long, //Time to wait before showing loading, so quick responses show no loader
    minShimmerDuration: Long //Minimum time to keep showing the loader
): Flow<Boolean> {
    return withShimmerLoading(shimmerStartThreshold, minShimmerDuration) { it }
}

fun <T> Flow<T>.withShimmerLoading(
    shimmerStartThreshold: Long, //Time to wait before showing loading, so quick responses show no loader
    minShimmerDuration: Long, //Minimum time to keep showing the loader
    isLoadingState: (T) -> Boolean
): Flow<T> {
    // Non-loading values pass at once. A loading value waits shimmerStartThreshold, and
    // transformLatest drops it if a newer value arrives first: with a threshold of 200, Loading at
    // 0 and Loaded at 150 emit only Loaded.
    return transformLatest { value ->
        emitAll(flow<T> {
            if (!isLoadingState(value))
                emit(value)
            else {
                delay(shimmerStartThreshold)
                emit(value)
            }
        })
    }
        .conflate()
        .transform { value ->
            if (!isLoadingState(value)) {
                emit(value)
            } else {
                emit(value)
                // Holding here keeps the loader visible for at least minShimmerDuration. Loading
                // shown at 200, with a minimum of 500, delays a Loaded that arrives at 250 until
                // 700.
                delay(minShimmerDuration)
            }
        }
        .catch { e -> Timber.e("Error on shimmer flow: $e") }
}

/**
 * Utility extension to simplify observing adapter loading states when updating UI accordingly
 */
@ExperimentalCoroutinesApi
fun PagingDataAdapter<*, *>.setupStatesWithLiveData(
    coroutineScope: CoroutineScope,
    initialLoading: MutableLiveData<Boolean>? = null,
    initialError: MutableLiveData<Boolean>? = null,
    emptyLoadedPage: MutableLiveData<Boolean>? = null,
    infiniteLoadingOnError: Boolean = false
) {
    // Collects until the scope is cancelled. LiveData.value must be set on the main thread, so the
    // scope must dispatch there.
    coroutineScope.launch {
        loadStateFlow
            .onEach { states ->
                Timber.d("LoadStateFlow: $states")
                // Only the refresh state is examined, and itemCount is read at the time of each
                // emission.
                when (states.refresh) {
                    is LoadState.Loading -> {
                        // While items are already shown, a refresh leaves initialLoading and
                        // initialError unchanged, so the current list stays as it is.
                        if (itemCount == 0) {
                            initialLoading?.value = true
                            initialError?.value = false
                        }
                        emptyLoadedPage?.value = false
                    }
                    is LoadState.NotLoading -> {
                        initialLoading?.value = false
                        initialError?.value = false
                        emptyLoadedPage?.value = itemCount == 0
                    }
                    is LoadState.Error -> {
                        if (itemCount == 0) {
                            // When infiniteLoadingOnError is set, an empty list keeps the loader
                            // showing instead of raising the error flag.
                            initialLoading?.value = infiniteLoadingOnError
                            initialError?.value = !infiniteLoadingOnError
                        }
                        emptyLoadedPage?.value = false
                    }
                }
            }
            .collect()
    }
}

/**
 * Utility extension to simplify observing adapter loading states when updating UI accordingly
 */
@ExperimentalCoroutinesApi
fun PagingDataAdapter<*, *>.setupStatesWithStateFlow(
    coroutineScope: CoroutineScope,
    infiniteLoadingOnError: Boolean = false,
    withShimmer: Boolean = true,
    shimmerStartThreshold: Long = 200L, //Time to wait before showing loading, so quick responses show no loader
    minShimmerDuration: Long = 500L, //Minimum time to keep showing the loader
) : StateFlow<PagingLoadingState> {
    // Example: a refresh Loading with 0 items maps to InitialLoading, with 5 items to
    // LoadingMoreContent, and an Error with 5 items to ErrorMoreContent.
    var value = loadStateFlow
        .map { states ->
            Timber.d("LoadStateFlow: $states")
            when (states.refresh) {
                is LoadState.Loading -> {
                    if (itemCount == 0) PagingLoadingState.InitialLoading
                    else PagingLoadingState.LoadingMoreContent
                }
                is LoadState.NotLoading -> {
                    if (itemCount == 0) PagingLoadingState.LoadedEmptyResult
                    else PagingLoadingState.Loaded
                }
                is LoadState.Error -> {
                    if (itemCount == 0) {
                        if (infiniteLoadingOnError) PagingLoadingState.InitialLoading
                        else PagingLoadingState.InitialError
                    } else PagingLoadingState.ErrorMoreContent
                }
            }
        }
    // Only InitialLoading counts as a loading state, so every other state passes through the
    // shimmer timing without delay.
    if (withShimmer) {
        value = value.withShimmerLoading(
            shimmerStartThreshold = shimmerStartThreshold,
            minShimmerDuration = minShimmerDuration
        ) { it == PagingLoadingState.InitialLoading }
    }

    // Eagerly starts collecting immediately in the scope. Until the first load state arrives, the
    // value is NotStarted, which hides all three views handled by pagerVisibility.
    return value.stateIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = PagingLoadingState.NotStarted
    )
}

/**
 * The three adapters share the attribute name, and data binding picks one by view type. The list
 * is visible only for Loaded and LoadingMoreContent, and is hidden for LoadedEmptyResult,
 * ErrorMoreContent and the other states.
 */
@BindingAdapter("bind:pagerVisibility")
fun pagerVisibility(view: RecyclerView, pagingLoadingState: PagingLoadingState) {
    view.visibility =
        if (pagingLoadingState in listOf(PagingLoadingState.Loaded, PagingLoadingState.LoadingMoreContent))
            View.VISIBLE
        else View.GONE
}

/**
 * Visible for both error states, so ErrorMoreContent replaces the shown list with the full-page
 * error.
 */
@BindingAdapter("bind:pagerVisibility")
fun pagerVisibility(view: FullPageError, pagingLoadingState: PagingLoadingState) {
    view.visibility =
        if (pagingLoadingState in listOf(PagingLoadingState.InitialError, PagingLoadingState.ErrorMoreContent))
            View.VISIBLE
        else View.GONE
}

@BindingAdapter("bind:pagerVisibility")
fun pagerVisibility(shimmerLayout: ShimmerFrameLayout, pagingLoadingState: PagingLoadingState) {
    // The animation starts and stops together with the visibility, so it runs only while the
    // shimmer is shown.
    if (pagingLoadingState == PagingLoadingState.InitialLoading) {
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.startShimmer()
    } else {
        shimmerLayout.visibility = View.GONE
        shimmerLayout.stopShimmer()
    }
}
