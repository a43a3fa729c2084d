/*
 * Drives the orders history screen. It streams paged history from the client order interactor and
 * reports results to the view through the events subject as (event, payload) pairs. When the user
 * clicks an adapter item, it fetches the full order behind a waiting dialog and then emits
 * ITEM_CLICK. setupPagingAdapterWithStateFlow must run before pagerLoadingState is read, because
 * that field is lateinit.
 */
package eu.velromex.client.main.menu.ordershistory

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.paging.rxjava2.cachedIn
import eu.velromex.client.BaseViewModel
import eu.velromex.client.adapter.OrdersHistoryPagingAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.utils.PagingLoadingState
import eu.velromex.library.utils.setupStatesWithStateFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class OrdersHistoryViewModel : BaseViewModel() {

  private val orderInteractor = VelroMexLibrary.clientOrderInteractor

  private val historyDisposable = CompositeDisposable()
  /**
   * The payload type depends on the event: NEW_HISTORY_ORDERS_FETCHED carries the paged data from
   * the history stream, and ITEM_CLICK carries an order history item.
   */
  val events = PublishSubject.create<Pair<OrdersHistoryEvents, Any>>()
  val ordersAdapter by lazy {
    OrdersHistoryPagingAdapter { fetchOrderHistoryItem(it) }
  }
  lateinit var pagerLoadingState: StateFlow<PagingLoadingState>

  fun startFetchingHistory() {
    // Clearing first disposes any earlier subscription. This way repeated calls, including the
    // call from the error handler, keep at most one live history stream.
    historyDisposable.clear()
    val ordersPaginated = orderInteractor.fetchOrderHistoryPaginated()
        .observeOn(AndroidSchedulers.mainThread())
        .cachedIn(viewModelScope)
    historyDisposable.add(ordersPaginated
        .subscribe({ new ->
          events.onNext(Pair(OrdersHistoryEvents.NEW_HISTORY_ORDERS_FETCHED, new))
        }, {
          Timber.e(it)
          // Resubscribe to the history stream after a failure
          startFetchingHistory()
        }))
  }

  fun setupPagingAdapterWithStateFlow(adapter: PagingDataAdapter<*, *>) {
    pagerLoadingState =
      adapter.setupStatesWithStateFlow(
        viewModelScope,
        shimmerStartThreshold = shimmerStartThreshold,
        minShimmerDuration = minShimmerDuration,
      )
  }

  private fun fetchOrderHistoryItem(orderHistoryItem: OrderHistoryItem) {
    compositeDisposable.add(orderInteractor.fetchOrdersHistoryItem(orderHistoryItem.orderId)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showWaitingDialog() }
        .doFinally { hideWaitingDialog() }
        .subscribe({ item ->
          events.onNext(Pair(OrdersHistoryEvents.ITEM_CLICK, item))
        }, {
          // If the detail fetch fails, the click still goes through, using the item already shown
          // in the list.
          events.onNext(Pair(OrdersHistoryEvents.ITEM_CLICK, orderHistoryItem))
        }))
  }

  enum class OrdersHistoryEvents {
    NEW_HISTORY_ORDERS_FETCHED,
    ITEM_CLICK
  }
}
