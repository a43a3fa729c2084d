/*
 * Sends the request that deletes the signed-in client and reports the result to the caller through
 * callbacks. The request takes the engineering-mode flag from the server config, shows the shared
 * waiting indicator while it runs, and delivers results on the main thread; the subscription is
 * kept in the base class's compositeDisposable.
 */
package eu.velromex.client.main.menu.account.delete

import eu.velromex.client.BaseViewModel
import eu.velromex.client.ClientApplication
import eu.velromex.library.di.VelroMexLibrary
import io.reactivex.android.schedulers.AndroidSchedulers

class DeleteAccountViewModel : BaseViewModel() {

    private val clientInteractor = VelroMexLibrary.clientAccountInteractor

    private var reasons = ""

    fun deleteAccount(reasons: String, onSuccess: (entityId: Int) -> Unit, onError: (t: Throwable) -> Unit) {
        this.reasons = reasons
        compositeDisposable.add(
            clientInteractor.deleteClient("Cristaxi", engineeringMode = ClientApplication.instance.readServerConfig().engineeringMode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.value = true }
                .doFinally { waitingVisible.value = false }
                .subscribe({
                    // A response without a code reaches onSuccess as 0.
                    onSuccess(it.code ?: 0)
                }, {
                    onError(it)
                })
        )
    }

    /**
     * Read from the interactor on every access, never stored here.
     */
    val clientPhone: String?
        get() = clientInteractor.getClientDetails().phone
}
