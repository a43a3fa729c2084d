/*
 * Drives the blocked-drivers screen: it loads the blocked drivers into an adapter, fetches the
 * order history item when a row is clicked, and calls the interactor to unblock a driver and then
 * reloads the list. Each request switches to the main thread, shows the waiting dialog while
 * running, and is kept in compositeDisposable. Results reach the screen through the events
 * subject, and listEmpty follows the adapter's size after each load.
 */
package eu.velromex.client.main.menu.ordershistory.blockeddrivers

import androidx.databinding.ObservableBoolean
import eu.velromex.client.BaseViewModel
import eu.velromex.client.adapter.BlockedDriversAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class BlockedDriversViewModel : BaseViewModel() {
  private val orderInteractor: ClientOrderUseCase = VelroMexLibrary.clientOrderInteractor
  /**
   * Only observers subscribed at emission time receive an event, so an event sent while nothing
   * observes is lost; observers must cast the second value themselves.
   */
  val events: PublishSubject<Pair<Events, Any>> = PublishSubject.create()

  enum class Events {
    DRIVER_UNBLOCKED_SUCCESS, DRIVER_UNBLOCKED_ERROR, DRIVER_CLICK
  }

  /**
   * The first callback takes a clicked row and loads its order by blockedRequestId; the second
   * unblocks the given driver.
   */
  var blockedDriversAdapter = BlockedDriversAdapter({fetchOrderHistoryItem(it.blockedRequestId)},
      {driver -> unblockDriver(driver)})

  val listEmpty = ObservableBoolean(false)

  fun fetchBlockedDrivers() {
    compositeDisposable.add(orderInteractor.fetchBlockedDrivers()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          showWaitingDialog()
        }.doFinally {
          hideWaitingDialog()
          // Set in doFinally so it updates on failure too, when the adapter still holds its
          // previous items.
          listEmpty.set(blockedDriversAdapter.itemCount == 0)
        }
        .subscribe({
          // addItems replaces what the adapter holds, so a repeated fetch shows the fresh list.
          blockedDriversAdapter.addItems(it)
        }, {
          // Load errors are only logged; the screen receives no event.
          Timber.e(it)
        }))
  }

  private fun fetchOrderHistoryItem(requestId: Long) {
    compositeDisposable.add(orderInteractor.fetchOrdersHistoryItem(requestId)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          showWaitingDialog()
        }.doFinally {
          hideWaitingDialog()
        }
        .subscribe({
          // The fetched order history item travels as the second value of the pair.
          events.onNext(Events.DRIVER_CLICK to it)
        }, {
          Timber.e(it)
        }))
  }

  private fun unblockDriver(driver: OrderDriver) {
    compositeDisposable.add(orderInteractor.unblockDriver(driver.id.toInt())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          showWaitingDialog()
        }.doFinally {
          hideWaitingDialog()
          // reload the list whether or not unblocking succeeded
          fetchBlockedDrivers()
        }
        .subscribe({
        }, {
          Timber.e(it)
        }))
  }

  var lastWasError = false
}
