/*
 * Loads the active referral campaign once, when the view model is created, and exposes it
 * read-only through LiveData. Results are handled on the main thread, the shared waitingVisible
 * flag is raised on subscribe and cleared in doFinally, and the subscription is kept in
 * compositeDisposable from BaseViewModel.
 */
package eu.velromex.client.main.menu.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ReferralCampaign

import io.reactivex.android.schedulers.AndroidSchedulers

class ReferralsViewModel : BaseViewModel() {

    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    private val _referralCampaign = MutableLiveData<ReferralCampaign>()
    val referralCampaign: LiveData<ReferralCampaign>
        get() = _referralCampaign

    init {
        fetchActiveCampaign()
    }

    private fun fetchActiveCampaign() {
        compositeDisposable.add(
            accountInteractor
                .fetchActiveCampaigns()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.postValue(true) }
                .doFinally { waitingVisible.postValue(false) }
                .subscribe({
                    _referralCampaign.postValue(it.referral)
                }, {
                    // Errors are only printed, so referralCampaign keeps whatever value it already
                    // held.
                    it.printStackTrace()
                }))
    }

}
