/*
 * Builds the address lists for choosing several order addresses: favorites from the account use
 * case, and a recent list built from the last five orders, voucher destinations and the last saved
 * search. Each Rx result is observed on the main thread and kept in the base class's
 * compositeDisposable, and errors fall back to an empty list or null. In getRecentAddresses, the
 * success handler replaces recentAddresses. doFinally then adds the corporate entries and the
 * stored search before the callback runs, so callers should read recentAddresses only inside that
 * callback.
 */
package eu.velromex.client.main.order.address.multiaddress

import android.content.Context
import android.location.Location

import com.google.gson.Gson

import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class SearchMultiAddressViewModel() : BaseViewModel() {

    private val clientAccountInteractor: ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor
    private val clientOrderInteractor: ClientOrderUseCase = VelroMexLibrary.clientOrderInteractor

    /**
     * A var because each fetch and each de-duplication replaces the whole list instead of editing
     * it.
     */
    var recentAddresses = arrayListOf<FavoriteAddress>()

    fun getFavoriteAddress(callback: (List<FavoriteAddress>) -> Unit) {
        compositeDisposable.add(clientAccountInteractor.fetchFavoriteAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favAddressesList ->
                callback(favAddressesList)
            }, { error ->
                Timber.e(error)
                // On failure the caller still gets a callback, with an empty list.
                callback(emptyList())
            }))
    }

    fun getRecentAddresses(voucherDestinationAddresses: List<Address>, callback: () -> Unit) {
        // Only the five latest orders are asked for.
        compositeDisposable.add(clientOrderInteractor.fetchLastOrders(5)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Voucher destinations are marked as corporate and placed at the top
                recentAddresses.addAll(0, voucherDestinationAddresses.toMutableList().map { FavoriteAddress("", "<corporate>", it) })
                addMostRecentSearch()
                callback()
            }
            .subscribe({ orderHistoryList ->
                recentAddresses = orderHistoryList
                    .filter { it.destination != null }
                    .sortedByDescending { it.timeStamp }
                    .map {
                        // apply works on the order's own destination object, so the trimming below
                        // changes that Address in place.
                        var address = it.destination
                        address?.apply {
                            // Example: establishment "Cafe" and address "Cafe, Main St 1" gives
                            // "Main St 1".
                            if (this.address.startsWith("${this.establishment}, ")) {
                                this.address = this.address.replaceFirst("${this.establishment}, ", "")
                            }
                            // Checked after one prefix has been removed, so establishment is
                            // cleared only when the text began with the prefix twice.
                            if (this.address.startsWith("${this.establishment}, ")) {
                                this.establishment = ""
                            }
                        }
                        address
                    }
                    .map {
                        // The filter above keeps only orders with a destination, so every value
                        // reaching here is non-null.
                        FavoriteAddress("", "", it!!)
                    }
                    .let {
                        ArrayList(it)
                    }
            }, { error ->
                recentAddresses = arrayListOf()
                error.printStackTrace()
            }))
    }

    fun saveRecentSearchAddress(address: Address) {
        // A single key holds the search, so each save overwrites the one before.
        SharedPrefsKey.storage.putString("recent_address_search", Gson().toJson(address))
        addMostRecentSearch()
    }

    fun getLastKnownLocation(context: Context, callback: (Location?) -> Unit) {
        compositeDisposable.add(clientOrderInteractor.getLastKnownLocation(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(it)
            }, {
                callback(null)
            })
        )
    }

    private fun getRecentSearchAddress(): Address? {
        return try {
            // Any read or parse exception gives null, so no search entry is added.
            Gson().fromJson(SharedPrefsKey.storage.getString("recent_address_search"), Address::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun addMostRecentSearch() {
        getRecentSearchAddress()?.let {
            // The search goes right after the last corporate entry, or at the head when there is
            // none.
            val corporateMarkerPosition = recentAddresses.indexOfLast { rec -> rec.notes == "<corporate>" } + 1
            // Example: corporate entries at 0 and 1 give position 2; with none, -1 + 1 gives 0.
            recentAddresses.add(corporateMarkerPosition, FavoriteAddress("", "", it))
        }
        // Drop duplicates by coordinates, then by address text
        recentAddresses = recentAddresses.distinctBy { "${it.address.lat}${it.address.long}" }.let {
            it.distinctBy { addr -> addr.address.address }.let {
                ArrayList(it)
            }
        }
    }
}
