/*
 * Holds the state of a company billing form and drives loading, looking up, saving and deleting
 * it. The MutableLiveData fields are what the view binds to. setBillingInfo fills them from stored
 * info, fetchCompanyInfo fills them from a lookup by tax code, and resetCompanyDetails or a
 * successful deleteBillingInfo clears them. trySaveCompany first checks isDataValid, then builds a
 * Company from the current values and reports the result on saveStatus, or emits on validateData
 * when fields are missing. Each subscription is added to compositeDisposable.
 */
package eu.velromex.client.main.menu.payment.details.company

import androidx.lifecycle.MutableLiveData

import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.BillingMethod
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyAddress
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlin.Triple

import timber.log.Timber

class AddCompanyBillingDetailsViewModel: BaseViewModel() {
    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor
    val validateData = PublishSubject.create<Boolean>()
    /**
     * The first value is the success flag, the second is the returned status on success, and the
     * third is the error on failure.
     */
    val saveStatus = PublishSubject.create<Triple<Boolean, SaveBillingInfoStatus?, Throwable?>>()

    /**
     * The single placeholder that resetCompanyDetails and the lookup error path put back into
     * address.
     */
    private val emptyAddress = CompanyAddress("", "", 0, "", "")

    val companyName = MutableLiveData("")
    val companyId = MutableLiveData<Long>()
    val cui = MutableLiveData("")
    val reg = MutableLiveData("")
    /**
     * Null means not known yet: reset sets null, while a loaded company or a failed lookup sets
     * false.
     */
    val vatEnabled = MutableLiveData<Boolean?>(null)
    val address = MutableLiveData(emptyAddress)

    val buttonIsSearch = MutableLiveData(false)
    val buttonEnabled = MutableLiveData(false)
    val billingMethod = MutableLiveData<BillingMethod>(BillingMethod.Trip)

    val isTransferFlow = MutableLiveData(false)
    val deleteButtonVisible = MutableLiveData(false)

    /**
     * Every "RO" is removed, not just a leading one, so "RO123" and "123" compare equal.
     */
    fun isSameUtr(cui1: String, cui2: String) =
        cui1.replace("RO", "") == cui2.replace("RO", "")

    fun setButtonAction(isSearch: Boolean) {
        buttonIsSearch.value = isSearch
    }

    fun setBillingInfo(billingInfo: BillingInfo?) {
        billingInfo?.company?.let {
            setCompanyDetails(it)
            // The delete button shows only when a company is loaded during the transfer flow, so
            // isTransferFlow must be set before this call.
            deleteButtonVisible.value = isTransferFlow.value == true
        } ?: run {
            deleteButtonVisible.value = false
        }

        billingInfo?.let {
            // A null billingInfo keeps the current method, while a null method inside it falls
            // back to Trip.
            billingMethod.value = it.billingMethod ?: BillingMethod.Trip
        }
    }

    fun deleteBillingInfo() {
        accountInteractor.deleteBillingInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe({
                // Fields are cleared only after the delete succeeds; on failure the error is only
                // logged and the form keeps its values.
                resetCompanyDetails()
                deleteButtonVisible.value = false
            }, {
                Timber.e(it)
            }).also(compositeDisposable::add)
    }

    private fun setCompanyDetails(company: Company) {
        companyName.value = company.name ?: ""
        companyId.value = company.id ?: 0
        cui.value = company.utr ?: ""
        reg.value = company.crn ?: ""
        address.value = company.address
        vatEnabled.value = company.vatEnabled ?: false
    }

    fun setBillingMethod(billingMethod: BillingMethod) {
        this.billingMethod.value = billingMethod
    }

    fun resetCompanyDetails() {
        companyName.value = ""
        companyId.value = 0
        cui.value = ""
        reg.value = ""
        address.value = emptyAddress
        vatEnabled.value = null
    }

    fun fetchCompanyInfo(cui: String, callback: ((Throwable?) -> Unit)?) {
        //Do not fetch data again if it is the same as before
        if (isSameUtr(this.cui.value ?: "", cui)) {
            return
        }

        // The prefix is stripped before the lookup, so "RO123" is sent as "123".
        systemInteractor.getCompanyInfo(cui.replace("RO", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe({
                setCompanyDetails(it)
                if (it.name.isNullOrBlank()) {
                    // A blank name is treated as no match: only cui is cleared, and the other
                    // fields keep the values just set from the result.
                    this.cui.value = ""
                }
                callback?.invoke(null)
            }, {
                Timber.e(it)

                // Unlike resetCompanyDetails, this error path sets vatEnabled to false rather than
                // null.
                companyName.value = ""
                companyId.value = 0
                this.cui.value = ""
                reg.value = ""
                vatEnabled.value = false
                address.value = emptyAddress

                callback?.invoke(it)
            }).also(compositeDisposable::add)
    }

    fun trySaveCompany() {
        if (isDataValid()) {
            // Any exception thrown while building the Company is caught and reaches saveStatus the
            // same way a save error does.
            runCatching {
                Company(
                    companyId.value,
                    companyName.value,
                    cui.value,
                    reg.value,
                    null,
                    null,
                    null,
                    null,
                    vatEnabled = vatEnabled.value,
                    address = address.value
                )
            }.onSuccess {
                accountInteractor.saveBillingInfo(BillingInfo(null, it, billingMethod.value))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { waitingVisible.value = true }
                    .doFinally { waitingVisible.value = false }
                    .subscribe({
                        saveStatus.onNext(Triple(true, it, null))
                    }, {
                        saveStatus.onNext(Triple(false, null, it))
                        Timber.e(it)
                    }).also(compositeDisposable::add)
            }.onFailure {
                saveStatus.onNext(Triple(false, null, it))
                Timber.e(it)
            }
        } else {
            // Tells the view to show validation errors; nothing is sent to be saved.
            validateData.onNext(true)
        }
    }

    /**
     * A new PhoneNumberUtil is created on each call. Numbers without a country code are parsed
     * with region "RO", and any parse exception yields false.
     */
    fun isValidPhone(phone: String): Boolean = kotlin.runCatching {
        val phoneUtil = PhoneNumberUtil.createInstance(VelroMexLibrary.context)
        phoneUtil.isValidNumber(phoneUtil.parse(phone, "RO"))
    }.getOrDefault(false)

    fun isDataValid(): Boolean {
        // The !! throws if any of these fields holds null. Only cui, companyName and reg must be
        // non-blank; address and vatEnabled are not checked.
        var valid = cui.value!!.isNotBlank()
        if (companyName.value!!.isBlank()) valid = false
        if (reg.value!!.isBlank()) valid = false
        return valid
    }
}
