/*
 * Keeps two LiveData flags for a terms screen and passes through the library's network-connection
 * stream.
 */
package eu.velromex.client.main.menu.privacypolicy

import androidx.lifecycle.MutableLiveData
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.Observable

class PrivacyPolicyViewModel: BaseViewModel() {

    /**
     * Starts false, and nothing in this class changes it.
     */
    val canAcceptTerms = MutableLiveData(false)
    val termsBtnEnabled = MutableLiveData(true)
    val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    /**
     * Returns the interactor's stream as is, with no threading or filtering added here.
     */
    fun observeInternetConnection(): Observable<Boolean> {
        return systemInteractor.observeNetworkConnection()
    }
}
