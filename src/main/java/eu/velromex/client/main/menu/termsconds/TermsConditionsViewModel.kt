/*
 * Holds UI state for the terms screen, with an accept flag starting false and a button flag
 * starting true, and passes the system interactor's network-connection stream to the view.
 */
package eu.velromex.client.main.menu.termsconds

import androidx.lifecycle.MutableLiveData

import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary

import io.reactivex.Observable

class TermsConditionsViewModel : BaseViewModel() {

    val canAcceptTerms = MutableLiveData<Boolean>(false)
    val termsBtnEnabled = MutableLiveData<Boolean>(true)

    val systemInteractor = VelroMexLibrary.systemServicesInteractor

    fun observeInternetConnection(): Observable<Boolean> {
        return systemInteractor.observeNetworkConnection()
    }
}
