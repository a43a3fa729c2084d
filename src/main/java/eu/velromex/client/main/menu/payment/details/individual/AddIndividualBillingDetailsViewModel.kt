package eu.velromex.client.main.menu.payment.details.individual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import eu.velromex.client.BaseViewModel
import eu.velromex.client.main.menu.payment.details.BillingDetailsViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.IndividualBillingInfo
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.utils.SingleCallbacks
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.isValidEmail
import eu.velromex.library.utils.withShimmerLoading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AddIndividualBillingDetailsViewModel : BaseViewModel() {

    private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.getClientAccountInteractor()
    /**
     * This must be assigned before any fetch or setSelected call that is not silent, or the
     * lateinit access throws.
     */
    lateinit var  parentViewModel: BillingDetailsViewModel // reference from parent

    val validateData = PublishSubject.create<Boolean>()
    val saveStatus = PublishSubject.create<Pair<Boolean, SaveBillingInfoStatus?>>()
    /**
     * Repeated equal waiting values are dropped before the shimmer timing is applied, so
     * overlapping fetches do not restart it.
     */
    val liveWaiting: LiveData<Boolean> = waitingVisible
        .distinctUntilChanged()
        .withShimmerLoading(0L, 500L, viewModelScope.coroutineContext)

    val firstName = MutableLiveData<String>("")
    val lastName = MutableLiveData<String>("")
    val country = MutableLiveData<String>("")
    val county = MutableLiveData<String>("")
    val city = MutableLiveData<String>("")
    val phone = MutableLiveData<String>("")
    val email = MutableLiveData<String>("")

    // Counties are only asked for when the country is Romania
    val countyVisible: LiveData<Boolean> = country.map { it!!.lowercase() == "Romania".lowercase() }
    // should show once a county is selected, or once a country other than Romania is selected
    // (for Romania a county has to be chosen first)
    val cityVisible = combineLatest(country, county) { current_country, current_county ->
        when {
            // Any chosen county shows the city field, whatever the country. A non-Romania country
            // shows it even with no county.
            current_county != "" -> true
            current_country != "" && current_country!!.lowercase() != "Romania".lowercase() -> true
            else -> false
        }
    }

    val countriesList = MutableLiveData<List<String>>(listOf()) // update auto dropdown here
    val countiesList = MutableLiveData<List<String>>(listOf())
    val citiesList = MutableLiveData<List<String>>(listOf())

    /**
     * Fills the form from existing billing info, falling back to the account's
     * phone and e-mail when those are blank
     */
    fun setIndividualInfo(info: IndividualBillingInfo) {
        this.firstName.value = info.firstName
        this.lastName.value = info.lastName

        // Order matters: country, county and city are stored silently first. Each matching list is
        // then fetched, and fetchCities sees the restored county.
        info.country?.let {
            this.setSelectedCountry(it, true)
            fetchCountries()
        }
        info.county?.let {
            this.setSelectedCounty(it, true)
            fetchCounties()
        }
        info.city?.let {
            this.setSelectedCity(it)
            fetchCities()
        }

        // getClientDetails is only called when the saved value is blank.
        this.phone.value = info.phone.ifBlank { accountInteractor.getClientDetails().phone }
        this.email.value = info.email.ifBlank { accountInteractor.getClientDetails().email }
    }

    /**
     * An option has been selected from the country dropdown
     * if the new option is different, clear the dependent county and city fields
     * */
    fun setSelectedCountry(country: String, silent: Boolean = false) {
        // The silent path only stores the value. It keeps the existing county and city and sends
        // no fetch, so restoring saved info does not wipe the dependent fields.
        if (silent) {
            this.country.value = country
            return
        }

        // Picking the same country again keeps county and city, but counties are still refetched
        // below.
        if (country != this.country.value) {
            this.country.value = country

            // Lists are reset together with the values so the dropdowns do not offer entries from
            // the previous country.
            this.county.value = ""
            this.countiesList.value = arrayListOf()

            this.city.value = ""
            this.citiesList.value = arrayListOf()
        }

        // After, refresh the county field anyway
        fetchCounties()
    }

    /**
     * An option has been selected from the county dropdown
     * if the new option is different, clear the dependent city field
     * */
    fun setSelectedCounty(county: String, silent: Boolean = false) {
        if (silent) {
            this.county.value = county
            return
        }

        if (county != this.county.value) {
            this.county.value = county

            // The city list is cleared with the city so the dropdown does not offer entries from
            // the previous county.
            this.city.value = ""
            this.citiesList.value = arrayListOf()
        }

        // After, refresh the city field anyway
        fetchCities()
    }

    fun setSelectedCity(city: String) {
        this.city.value = city
    }

    fun fetchCountries() {
        this.parentViewModel.fetchCountries(singleCallbacks = SingleCallbacks(
            onSubscribe = {
                this.waitingVisible.value = true
            },
            onSuccess = {
                Timber.e("New countries: ${it.size}")
                this.countriesList.value = it
            },
            onError = {
                Timber.e(it)
            },
            onFinally = {
                this.waitingVisible.value = false
            }
        ))
    }

    /**
     * Fetch counties list.
     * Populate the county dropdown with the counties fetched by the parent view model
     */
    private fun fetchCounties() {
        this.parentViewModel.fetchCounties(singleCallbacks = SingleCallbacks(
            onSubscribe = {
                this.waitingVisible.value = true
            },
            onSuccess = {
                Timber.e("New counties: ${it.size}")
                this.countiesList.value = it
            },
            onError = {
                Timber.e(it)
            },
            onFinally = {
                this.waitingVisible.value = false
            }
        ))
    }

    /**
     * Fetch cities function.
     * Take the current selected county and populate the city dropdown with matching entries;
     * does nothing while no county is selected
     */
    private fun fetchCities() {
        // A null or blank county ends the function before any request, so no city list is loaded
        // while no county is chosen.
        val countyName = this.county.value?.ifBlank {
            return
        } ?: return

        this.parentViewModel.fetchCities(countyName, singleCallbacks = SingleCallbacks(
            onSubscribe = {
                this.waitingVisible.value = true
            },
            onSuccess = {
                this.citiesList.value = it
            },
            onError = {
                Timber.e(it)
            },
            onFinally = {
                this.waitingVisible.value = false
            }
        ))
    }

    /**
     * Validation failure only emits on validateData and never starts a request, so saveStatus gets
     * nothing for it; observers of validateData are expected to show the field errors.
     */
    fun trySaveIndividual() {
        // Before we let a save request go through the internet we validate the data
        if (!this.isDataValid()) {
            this.validateData.onNext(true)
            return
        }

        // if validation passed, then we allow the data be saved over the internet
        runCatching {
            // The !! reads throw if a field was ever set to null; runCatching turns that into a
            // failed saveStatus instead of a crash.
            IndividualBillingInfo(
                city = this.city.value,
                country = this.country.value,
                county = this.county.value,
                email = this.email.value!!,
                firstName = this.firstName.value!!,
                lastName = this.lastName.value!!,
                phone = this.phone.value!!
            )
        }.onSuccess {
            compositeDisposable.add(
                accountInteractor.saveBillingInfo(BillingInfo(it))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { this.waitingVisible.value = true }
                    .doFinally { this.waitingVisible.value = false }
                    .subscribe({
                        // A first value of true means the request succeeded; the status object
                        // comes from the server response. Network errors emit false with a null
                        // status.
                        saveStatus.onNext(Pair(true, it))
                    }, {
                        saveStatus.onNext(Pair(false, null))
                        Logger.error(it)
                    })
            )
        }.onFailure {
            saveStatus.onNext(Pair(false, null))
            Logger.error(it)
        }
    }

    fun isDataValid(): Boolean {
        // Every check runs instead of returning at the first failure. A null field value throws
        // here through !!, but the fields start as "".
        var isValid = true

        if (firstName.value!!.isBlank()) {
            isValid = false
        }

        if (lastName.value!!.isBlank()) {
            isValid = false
        }

        if (country.value!!.isBlank()) {
            isValid = false
        }

        // County is only required while countyVisible is true, that is, while the country is
        // Romania.
        if (countyVisible.value == true && county.value!!.isBlank()) {
            isValid = false
        }

        if (city.value!!.isBlank()) {
            isValid = false
        }

        if (phone.value!!.isBlank()) {
            isValid = false
        }

        if (email.value!!.isBlank() || !email.value!!.isValidEmail()) {
            isValid = false
        }

        return isValid
    }

}
