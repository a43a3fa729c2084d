/*
 * Holds the dialog's bindable state and performs the favorite-address request through the client
 * account interactor. A blank alias only shows the error view. Otherwise, edit mode renames the
 * entry stored under oldAlias, and new mode saves address under the entered alias. The waiting
 * flag stays on while the request is in flight.
 */
package eu.velromex.client.main.menu.favaddresses.save

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

class SaveFavoriteAddressViewModel : BaseViewModel() {

    private val clientAccountInteractor = VelroMexLibrary.clientAccountInteractor

    val address: ObservableField<Address> = ObservableField()
    val addressAlias: ObservableField<String> = ObservableField("")
    val oldAlias: ObservableField<String> = ObservableField("")
    val errorVisibility = ObservableInt(View.GONE)

    fun onSaveAddressClick(isEditMode: Boolean, callback: (addressAlias: String) -> Unit) {
        // A null, empty or whitespace-only alias such as "  " makes the error visible and sends no
        // request.
        if (!addressAlias.get().isNullOrBlank()) {
            errorVisibility.set(View.GONE)

            compositeDisposable.add(
                if (isEditMode) {
                    // A rename sends only the old and new aliases; address is not used in this
                    // branch.
                    clientAccountInteractor.updateFavoriteAddress(
                        alias = oldAlias.get() ?: "",
                        newAlias = addressAlias.get() ?: ""
                    )
                } else {
                    // New-address mode requires address to be set, because the force-unwrap throws
                    // if it is null.
                    clientAccountInteractor
                        .saveFavoriteAddress(addressAlias.get() ?: "", address.get()!!)
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe({
                        callback.invoke(addressAlias.get() ?: "")
                    }, { err ->
                        Logger.e(err)
                    })
            )
        } else {
            errorVisibility.set(View.VISIBLE)
        }
    }

}
