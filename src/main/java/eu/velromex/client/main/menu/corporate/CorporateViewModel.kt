/*
 * Validates a company id typed into a bound field and, when it is not blank, requests a floating
 * voucher for it through the client account interactor. The outcome reaches the screen on
 * navigationSubject as a pair of CorporateState and an optional error. errorVisibility drives the
 * inline validation message, and waitingVisible drives the progress indicator while the request
 * runs.
 */
package eu.velromex.client.main.menu.corporate

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class CorporateViewModel : BaseViewModel() {

    private val clientAccountUseCase = VelroMexLibrary.getClientAccountInteractor()

    val companyId = ObservableField("")
    val errorVisibility = ObservableInt(View.GONE)
    val navigationSubject = PublishSubject.create<Pair<CorporateState, Throwable?>>()

    fun onRegisterCompanyClick() {
        val companyIdString = companyId.get()

        // Null, empty and whitespace-only input such as "  " shows the error and sends no request.
        if (companyIdString.isNullOrBlank()) {
            errorVisibility.set(View.VISIBLE)
        } else {
            errorVisibility.set(View.GONE)

            requestFloatingVoucher()
        }
    }

    private fun requestFloatingVoucher() {
        // A company id that is not a number is sent as 0
        clientAccountUseCase
            .requestFloatingVoucher(companyId.get()?.toIntOrNull() ?: 0)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { waitingVisible.postValue(true) }
            .doFinally { waitingVisible.postValue(false) }
            .subscribe(
                {
                    // Clearing the field on success leaves the form empty for another entry.
                    companyId.set("")
                    navigationSubject.onNext(Pair(CorporateState.SUCCESS, null))
                },
                {
                    it.printStackTrace()
                    navigationSubject.onNext(Pair(CorporateState.ERROR, it))
                }
            )
            .run(compositeDisposable::add)
    }

}
