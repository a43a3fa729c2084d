/*
 * Feeds the profile screen with the client's picture and name and handles sign-out. getUserDetails
 * starts an email-status fetch. When that fetch ends, it copies the photo and name from the client
 * details into observable fields for the view and then invokes the callback; errors are only
 * logged. logout sends the client identifier.
 */
package eu.velromex.client.main.menu.account.profile

import android.net.Uri
import androidx.databinding.ObservableField
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ClientModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ProfileViewModel : BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    val profilePicture = ObservableField<Uri>()

    val clientName = ObservableField("")

    fun getUserDetails(callback: () -> Unit) {
        compositeDisposable.add(
            accountInteractor.fetchEmailStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.value = true }
                .doFinally {
                    // doFinally comes after observeOn, so on success or error these updates and
                    // the callback run on the main thread; they also run if the subscription is
                    // disposed.
                    waitingVisible.value = false
                    // Profile fields are refreshed from the cached client details whether or not the fetch succeeded
                    val userDetails: ClientModel = accountInteractor.getClientDetails()
                    // A null photoUrl sets the field to null, which clears any earlier picture.
                    profilePicture.set(userDetails.photoUrl?.let { Uri.parse(it) })
                    // For example, first name Ana and last name Ruiz give "Ana Ruiz".
                    clientName.set(userDetails.firstName + " " + userDetails.lastName)
                    callback.invoke()
                }
                .subscribe({}, { Timber.e(it) })
        )
    }

    fun logout(callback: () -> Unit) {
        compositeDisposable.add(
            accountInteractor.clientLogout(accountInteractor.getClientDetails().identifier)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.invoke() }, { callback.invoke() })
        )
    }
}
