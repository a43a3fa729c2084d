/*
 * Loads address data for an address search screen from the account and order use cases and
 * delivers each result on the Android main thread. Favorite addresses and the last known location
 * go straight to caller callbacks, and an error turns into an empty list or null. Recent addresses
 * are different: they are stored in recentAddresses and announced through recentAddressesSubject,
 * so a caller should subscribe to the subject before calling getRecentAddressesList. Every
 * subscription is added to compositeDisposable from BaseViewModel.
 */
package eu.velromex.client.main.order.address.singleaddress

import android.content.Context
import android.location.Location
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class SearchAddressViewModel : BaseViewModel() {

    private val clientAccountInteractor : ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor

    private val clientOrderInteractor : ClientOrderUseCase = VelroMexLibrary.clientOrderInteractor


    /**
     * Replaced rather than mutated on each result of getRecentAddressesList, so read it after
     * recentAddressesSubject emits.
     */
    var recentAddresses : ArrayList<FavoriteAddress> = ArrayList()

    /**
     * Emits true after each successful refresh of recentAddresses and nothing on failure; a
     * PublishSubject does not replay, so a late subscriber misses earlier emissions.
     */
    var recentAddressesSubject : PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    fun getFavoriteAddress(callback : (List<FavoriteAddress>)->Unit) {

        clientAccountInteractor.fetchFavoriteAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                compositeDisposable.add(it.subscribe(
                    {favoriteAddresses ->
                        callback(favoriteAddresses)
                    },
                    { th  ->
                        Logger.e(th)
                        // On failure the callback still runs with an empty list, so callers need
                        // no separate error path.
                        callback(emptyList())
                    }))
            }

    }


    fun getRecentAddressesList() {

        // Asks for 5 last orders, drops those without a destination and sorts by descending
        // timeStamp, so timestamps 3, 9, 5 yield destinations in the order 9, 5, 3.
        clientOrderInteractor.fetchLastOrders(5).observeOn(AndroidSchedulers.mainThread())
            .let {
                compositeDisposable.add(it.subscribe(
                    {historyItems ->

                        recentAddresses =
                            ArrayList(historyItems
                                .filter { it.destination != null }
                                .sortedByDescending { it.timeStamp }
                                .map {
                                    // The !! cannot fail because of the filter above; the other
                                    // two fields get empty strings.
                                    FavoriteAddress("","",it.destination!!)
                                }
                            )

                        recentAddressesSubject.onNext(true)
                    },
                    { throwable ->
                        recentAddresses = ArrayList()

                        throwable.printStackTrace()
                    }))


            }

    }

    fun getLastKnownLocation(context: Context, callback: (Location?) -> Unit) {

        clientOrderInteractor.getLastKnownLocation(context)
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                compositeDisposable.add(
                    it.subscribe(
                        { lastLocation ->

                            callback(lastLocation)
                        },
                        {
                            callback(null)
                        }
                    )
                )
            }
    }
}
