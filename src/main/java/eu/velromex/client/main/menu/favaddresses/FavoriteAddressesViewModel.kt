/*
 * Loads the account's favorite addresses into an adapter, with a busy flag and an empty flag kept
 * in step with each request. getFavAddresses runs at construction and again when any delete or
 * save ends, whether it succeeded or failed. Each request sets waitingVisible on subscribe, clears
 * it in doFinally, and adds its subscription to compositeDisposable.
 */
package eu.velromex.client.main.menu.favaddresses

import androidx.databinding.ObservableBoolean
import eu.velromex.client.BaseViewModel
import eu.velromex.client.adapter.FavoriteAddressesAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.order.Address
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class FavoriteAddressesViewModel : BaseViewModel() {

    companion object {
        /**
         * These aliases mark the home, work and add placeholder entries that the list builder
         * inserts.
         */
        const val HOME_ALIAS = "~`home`~"
        const val WORK_ALIAS = "~`work`~"
        const val ADD_ALIAS = "~`add`~"
    }

    private val clientAccountInteractor = VelroMexLibrary.clientAccountInteractor
    val favAddressesAdapter = FavoriteAddressesAdapter()
    val listEmpty = ObservableBoolean(false)

    init {
        getFavAddresses()
    }

    fun getFavAddresses() {
        clientAccountInteractor.fetchFavoriteAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.value = true }
            .doFinally { waitingVisible.value = false }
            .subscribe({ list ->
                val finalList = list.toMutableList()
                // Home and work entries always exist as placeholders, followed by the "add" entry
                if (finalList.none { it.alias == HOME_ALIAS }) finalList.add(0, FavoriteAddress(HOME_ALIAS, "", Address.emptyAddress()))
                // Index 1 is always in bounds, because the home entry was either already present
                // or was just inserted.
                if (finalList.none { it.alias == WORK_ALIAS }) finalList.add(1, FavoriteAddress(WORK_ALIAS, "", Address.emptyAddress()))
                // For example, a server list [work, A] becomes [home, work, A] and then [home,
                // work, A, add].
                finalList.add(FavoriteAddress(ADD_ALIAS, "", Address.emptyAddress()))
                // False sorts before true, so home comes first and work second, while the stable
                // sort keeps every other entry, and add, in its prior order.
                val sortedList = finalList.sortedWith(compareBy({ it.alias != HOME_ALIAS }, { it.alias != WORK_ALIAS }))
                favAddressesAdapter.addItems(sortedList)
                listEmpty.set(favAddressesAdapter.itemCount == 0)
            }, { Timber.e(it) })
            .also { compositeDisposable.add(it) }
    }

    fun deleteAddress(address: FavoriteAddress) {
        clientAccountInteractor.deleteFavoriteAddress(address.alias)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.value = true }
            .doFinally {
                waitingVisible.value = false
                // The reload runs in doFinally, so the list is fetched again even when the delete
                // fails.
                getFavAddresses()
            }
            .subscribe({}, { Timber.e(it) })
            .also { compositeDisposable.add(it) }
    }

    /**
     * isEdit picks update or create, and both then share the same busy-flag and reload pipeline.
     */
    fun saveAddress(alias: String, address: Address, isEdit: Boolean) {
        (if (isEdit) clientAccountInteractor.updateFavoriteAddress(alias, address = address)
        else clientAccountInteractor.saveFavoriteAddress(alias, address)
                ).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.value = true }
            .doFinally {
                waitingVisible.value = false
                getFavAddresses()
            }
            .subscribe({}, { Timber.e(it) })
            .also { compositeDisposable.add(it) }
    }
}
