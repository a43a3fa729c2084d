/*
 * Keeps the state of the billing details screen and turns the account and system interactors'
 * Singles into main-thread results. Billing info goes into LiveData while waitingVisible shows
 * progress. Country and county lists are kept in memory after the first successful load, and
 * results reach callers through SingleCallbacks. Saved statuses are sent out through a subject.
 * Every subscription is added to compositeDisposable, which ties it to this view model's lifetime.
 */
package eu.velromex.client.main.menu.payment.details

import androidx.lifecycle.MutableLiveData

import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.system.logging.Logger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class BillingDetailsViewModel : BaseViewModel() {

    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    val billingInfo = MutableLiveData<BillingInfo>()
    val billingSaveResponse: PublishSubject<SaveBillingInfoStatus> = PublishSubject.create()

    /**
     * An empty list means nothing is stored yet, so an empty result from the server leads to
     * another fetch on the next call.
     */
    private var cachedCountries = mutableListOf<String>()
    private var cachedCounties = mutableListOf<String>()

    fun resetCaches() {
        cachedCounties.clear()
        cachedCountries.clear()
        // Observers receive null here, so they must handle a missing BillingInfo.
        billingInfo.value = null
    }

    fun fetchBillingInfo() {
        compositeDisposable.add(
            accountInteractor.fetchBillingInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    waitingVisible.value = true
                }
                .doFinally {
                    // doFinally runs on success, on error and on dispose, so the progress
                    // indicator cannot stay visible.
                    waitingVisible.value = false
                }
                .subscribe({
                    // On failure the error is only logged and billingInfo keeps its previous
                    // value.
                    billingInfo.value = it
                }, { Logger.e(it) })
        )
    }

    /**
     * Even when the list comes from the cache, onSubscribe and onFinally still fire, right around
     * onSuccess.
     */
    fun fetchCountries(singleCallbacks: SingleCallbacks<List<String>>) {
        (if (cachedCountries.isNotEmpty()) Single.just(cachedCountries.toList()) else systemInteractor.getCountries())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                singleCallbacks.onSubscribe?.invoke()
            }
            .doFinally {
                singleCallbacks.onFinally?.invoke()
            }
            .also {
                // The cache is replaced with a copy of each result, and the cached path also emits
                // a copy, so callers cannot change the stored list.
                compositeDisposable.add(it.subscribe({ result ->
                    cachedCountries = result.toMutableList()
                    singleCallbacks.onSuccess?.invoke(result)
                }, { error ->
                    singleCallbacks.onError?.invoke(error)
                }))
            }
    }

    fun fetchCounties(singleCallbacks: SingleCallbacks<List<String>>) {
        (if (cachedCounties.isNotEmpty()) Single.just(cachedCounties.toList()) else systemInteractor.getCounties())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                singleCallbacks.onSubscribe?.invoke()
            }
            .doFinally {
                singleCallbacks.onFinally?.invoke()
            }
            .also {
                compositeDisposable.add(it.subscribe({ result ->
                    cachedCounties = result.toMutableList()
                    singleCallbacks.onSuccess?.invoke(result)
                }, { error ->
                    singleCallbacks.onError?.invoke(error)
                }))
            }
    }

    /**
     * City lists are never cached, so every call goes to the interactor for that county.
     */
    fun fetchCities(county: String, singleCallbacks: SingleCallbacks<List<String>>) {
        systemInteractor.getCitiesByCounty(county)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                singleCallbacks.onSubscribe?.invoke()
            }
            .doFinally {
                singleCallbacks.onFinally?.invoke()
            }
            .also {
                compositeDisposable.add(it.subscribe({ result ->
                    singleCallbacks.onSuccess?.invoke(result)
                }, { error ->
                    singleCallbacks.onError?.invoke(error)
                }))
            }
    }

    fun detailsSaved(status: SaveBillingInfoStatus) {
        // A PublishSubject does not replay values, so only subscribers present at this moment
        // receive the status.
        billingSaveResponse.onNext(status)
    }

}
