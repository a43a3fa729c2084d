/*
 * Drives a form for an individual's billing details: name, phone and email fields plus a country,
 * county and city chain of autocomplete dropdowns. The lists and selected values live in a view
 * model scoped to this fragment, and the shared parent view model supplies existing billing info
 * and receives the saved result. List LiveData fills the adapters, and each refill re-matches the
 * current selection. A dropdown pick is written back through the view model's setters, and
 * changing a higher level clears the lower ones. Save runs local validation first, then the view
 * model's save, whose status stream either hands the model to the parent or shows an error dialog.
 */
package eu.velromex.client.main.menu.payment.details.individual

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.adapter.BasicFilterArrayAdapter
import eu.velromex.client.databinding.FragmentAddIndividualBillingDetailsBinding
import eu.velromex.client.main.menu.payment.details.BillingDetailsViewModel
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.isCompleted
import eu.velromex.library.utils.isValidEmail
import io.reactivex.disposables.CompositeDisposable

class AddIndividualBillingDetailsFragment : BaseFragment() {

    private val viewModel: AddIndividualBillingDetailsViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so this is the same instance the parent observes and the
     * channel for saved details.
     */
    private val parentViewModel: BillingDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private lateinit var binding: FragmentAddIndividualBillingDetailsBinding

    /**
     * Lazy because requireContext only works once the fragment is attached; each adapter starts
     * empty and is filled through setNewDataSet.
     */
    private val countriesListAdapter: BasicFilterArrayAdapter by lazy { BasicFilterArrayAdapter(requireContext(), android.R.layout.select_dialog_item, mutableListOf()) }

    private val countiesListAdapter: BasicFilterArrayAdapter by lazy { BasicFilterArrayAdapter(requireContext(), android.R.layout.select_dialog_item, mutableListOf()) }

    private val citiesListAdapter: BasicFilterArrayAdapter by lazy { BasicFilterArrayAdapter(requireContext(), android.R.layout.select_dialog_item, mutableListOf()) }

    // Set once a free-text city (no county list) has been restored into the dropdown
    private var initialCustomCityLoad: Boolean = false

    /**
     * Kept apart from the base compositeDisposable so it can be cleared when the view goes and
     * re-filled when listenForSaveStatus runs on a new view.
     */
    private val saveStatusDisposable = CompositeDisposable()

    /**
     * Posts delayed validation on the main thread; onDestroyView removes pending posts so none run
     * against a destroyed view.
     */
    private val validationHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddIndividualBillingDetailsBinding.inflate(inflater, container, false)
            .also {
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = viewModel
            }
        // Set before onViewCreated wires observers, so any view model work they trigger can
        // already reach the parent.
        viewModel.parentViewModel = parentViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null info or missing individual section is ignored, which leaves the form's current
        // values in place.
        parentViewModel.billingInfo.observe(viewLifecycleOwner) { info -> info?.individual?.let { viewModel.setIndividualInfo(it) } }

        listenForListFetch()

        listenForSaveStatus()

        initDropDowns()

        observeLiveSelections()

        observeCountyVisibility()

        listenForWaitingDialog(viewModel.liveWaiting)
        viewModel.liveWaiting.observe(viewLifecycleOwner) { Logger.e("view: $it") }

        // Countries are fetched from here only when the parent holds no individual details yet.
        if (parentViewModel.billingInfo.value?.individual == null) {
            viewModel.fetchCountries()
        }

        // The view model's save is only started when validateFields returns true.
        binding.btnSave.setOnClickListener {
            if (validateFields()) {
                viewModel.trySaveIndividual()
            }
        }

        // Each emission schedules its own validation 500 ms later, so three quick emissions run
        // validateFields three times. An error is logged and ends the subscription.
        compositeDisposable.add(
            viewModel.validateData
                .subscribe({
                    validationHandler
                        .postDelayed({ validateFields() }, 500)
                }, { Logger.e(it) })
        )
    }

    /**
     * A hidden county turns the city into free text: the county text is cleared and the city
     * suggestions are emptied. Showing the county again restores the last cities list.
     */
    private fun observeCountyVisibility() {
        viewModel.countyVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == false) {
                binding.countyDropdown.setText("", false)
                setNewDataSet(citiesListAdapter, mutableListOf())
            } else {
                viewModel.citiesList.value?.let { setNewDataSet(citiesListAdapter, it.toMutableList()) }
            }
        }
    }


    private fun observeLiveSelections() {

        // LiveData re-delivers its current value on observe, so comparing against the captured
        // value keeps restored county and city text from being wiped. Only a real country change
        // clears the lower dropdowns.
        var shownCountry = viewModel.country.value
        viewModel.country.observe(viewLifecycleOwner) {
            if (it == shownCountry) return@observe
            shownCountry = it
            binding.countyDropdown.setText("", false)
            binding.cityDropdown.setText("", false)
        }

        var shownCounty = viewModel.county.value
        viewModel.county.observe(viewLifecycleOwner) {
            if (it == shownCounty) return@observe
            shownCounty = it
            binding.cityDropdown.setText("", false)
        }

        // The flag restores a free-text city into the field just once. Otherwise setText would
        // fire the text watcher, call setSelectedCity and bring the value back here on every edit.
        initialCustomCityLoad = false
        viewModel.city.observe(viewLifecycleOwner) {
            if (!initialCustomCityLoad
                && viewModel.countyVisible.value == false
                && it.isNotBlank()
            ) {
                initialCustomCityLoad = true
                binding.cityDropdown.setText(it, false)
                binding.cityDropdown.setSelection(it.length)
            }
        }
    }

    private fun listenForSaveStatus() {
        // Clearing first means a resubscription never leaves two listeners active. The error
        // branch logs and subscribes again so later saves are still reported.
        saveStatusDisposable.clear()
        saveStatusDisposable.add(viewModel.saveStatus
            .subscribe({ (success, model) ->
                if (success) parentViewModel.detailsSaved(model!!)
                else {
                    DialogUtil.showInfoDialog(message = getString(R.string.individual_save_error), manager = parentFragmentManager)
                }
            }, {
                Logger.e(it)
                listenForSaveStatus()
            }))
    }

    private fun initDropDowns() {
        initSingleDropDown(binding.countryDropdown, countriesListAdapter, viewModel.country)
        // Adapter items are looked up at the clicked position; getOrNull drops a position that is
        // out of range instead of throwing.
        binding.countryDropdown.setOnItemClickListener { _, _, pos, _ ->
            countriesListAdapter.items.getOrNull(pos)?.let { viewModel.setSelectedCountry(it) }
        }

        initSingleDropDown(binding.countyDropdown, countiesListAdapter, viewModel.county)
        binding.countyDropdown.setOnItemClickListener { _, _, pos, _ ->
            countiesListAdapter.items.getOrNull(pos)?.let { viewModel.setSelectedCounty(it) }
        }

        initSingleDropDown(binding.cityDropdown, citiesListAdapter, viewModel.city)
        binding.cityDropdown.setOnItemClickListener { _, _, pos, _ ->
            citiesListAdapter.items.getOrNull(pos)?.let { viewModel.setSelectedCity(it) }
        }

        // Typed city text reaches the view model only while the county is hidden, since the city
        // then has no list to pick from. Blank text is skipped, so clearing the field keeps the
        // last city.
        binding.cityDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (viewModel.countyVisible.value == false) {
                    s?.toString()?.takeIf { it.isNotBlank() }?.let {
                        viewModel.setSelectedCity(it)
                    }
                }
            }

        })
    }

    private fun listenForListFetch() {
        viewModel.countriesList.observe(viewLifecycleOwner) {
            setNewDataSet(countriesListAdapter, it)
            checkAndMatchCurrentSelection(binding.countryDropdown, countriesListAdapter, viewModel.country)

        }

        viewModel.countiesList.observe(viewLifecycleOwner) {
            setNewDataSet(countiesListAdapter, it)
            checkAndMatchCurrentSelection(binding.countyDropdown, countiesListAdapter, viewModel.county)

        }

        // The city is matched only when the county is visible; a free-text city would not be in
        // the list and would be reset to empty.
        viewModel.citiesList.observe(viewLifecycleOwner) {
            setNewDataSet(citiesListAdapter, it)
            if (viewModel.countyVisible.value == true) {
                checkAndMatchCurrentSelection(binding.cityDropdown, citiesListAdapter, viewModel.city)
            }
        }
    }

    /**
     * Dropdown texts that differ from the saved values are cleared first, so half-typed text fails
     * the completeness checks. tryRequestFocus moves focus only to the first failing field, from
     * top to bottom, and requestedFocus doubles as the "any error" flag. The county is required
     * only while visible. An empty email gets the missing-field error, while a non-empty one is
     * checked for format.
     */
    private fun validateFields(): Boolean {
        checkAndCorrectFieldsValues(binding.cityDropdown, viewModel.city)
        checkAndCorrectFieldsValues(binding.countyDropdown, viewModel.county)
        checkAndCorrectFieldsValues(binding.countryDropdown, viewModel.country)

        var requestedFocus = false
        fun tryRequestFocus(view: View) {
            if (!requestedFocus) {
                requestedFocus = true
                view.requestFocus()
            }
        }
        if (!binding.inputFirstName.isCompleted()) {
            binding.firstNameLayout.error = getString(R.string.individual_err_first_name)
            tryRequestFocus(binding.inputFirstName)
        } else binding.firstNameLayout.error = null

        if (!binding.inputLastName.isCompleted()) {
            binding.lastNameLayout.error = getString(R.string.individual_err_last_name)
            tryRequestFocus(binding.inputLastName)
        } else binding.lastNameLayout.error = null

        if (!binding.countryDropdown.isCompleted()) {
            binding.countryDropdownLayout.error = getString(R.string.individual_err_country)
            tryRequestFocus(binding.countryDropdown)
        } else binding.countryDropdownLayout.error = null

        if (!binding.countyDropdown.isCompleted()
            && viewModel.countyVisible.value == true
        ) {
            binding.countyDropdownLayout.error = getString(R.string.individual_err_county)
            tryRequestFocus(binding.countyDropdown)
        } else binding.countyDropdownLayout.error = null

        if (!binding.cityDropdown.isCompleted()) {
            binding.cityDropdownLayout.error = getString(R.string.individual_err_city)
            tryRequestFocus(binding.cityDropdown)
        } else binding.cityDropdownLayout.error = null

        if (!binding.inputPhone.isCompleted()) {
            binding.phoneLayout.error = getString(R.string.individual_err_phone)
            tryRequestFocus(binding.inputPhone)
        } else binding.phoneLayout.error = null

        if (!binding.inputEmail.isCompleted()) {
            binding.emailLayout.error = getString(R.string.individual_err_email)
            tryRequestFocus(binding.inputEmail)
        } else {
            if (binding.inputEmail.text?.toString()?.isValidEmail() == true) {
                binding.emailLayout.error = null
            } else {
                binding.emailLayout.error = getString(R.string.err_email_format)
                tryRequestFocus(binding.inputEmail)
            }
        }

        // If every field passes but the view model rejects its data, a failure is pushed into
        // saveStatus and the error dialog shows. The method still returns true in that case.
        if (!requestedFocus && !viewModel.isDataValid()) {
            viewModel.saveStatus.onNext(Pair(false, null))
        }
        return !requestedFocus
    }

    /**
     * Compares case-insensitively against the adapter's original data. A match sets the field to
     * the selection text as stored; for example, "romania" matches "Romania" and the field shows
     * "romania". No match resets the selection to "". An empty list or a null or blank selection
     * changes nothing.
     */
    private fun checkAndMatchCurrentSelection(autocomplete: AutoCompleteTextView, adapter: BasicFilterArrayAdapter, selection: MutableLiveData<String>) {
        Logger.e("Try matching ${selection.value}...")
        adapter.originalData?.takeIf { it.isNotEmpty() }?.let {
            selection.value?.let { itSelection ->
                if (itSelection.isBlank()) return
                val positition = it.indexOfFirst { str -> str.lowercase() == itSelection.lowercase() }.takeIf { index -> index != -1 }
                positition?.let {
                    autocomplete.setText(itSelection, false)
                    Logger.e("Found match for: $itSelection")
                } ?: run {
                    selection.value = ""
                    Logger.e("Didn't found match for: $itSelection")
                }
            }
        }
    }

    /**
     * The visible items and the filter's original set each get their own copy of dataSet, so later
     * filtering doesn't alter the stored list.
     */
    private fun setNewDataSet(adapter: BasicFilterArrayAdapter, dataSet: List<String>) {
        adapter.clear()
        adapter.addAll(dataSet.toMutableList())
        adapter.notifyDataSetChanged()
        adapter.setNewOriginalSet(dataSet.toMutableList())
    }

    /**
     * A confirmed single tap opens the full list, so the user can pick without typing a prefix
     * first.
     */
    private fun setDropdownOnClick(autocomplete: AutoCompleteTextView) {
        val gesture = GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    autocomplete.showDropDown()
                    return false
                }
            })
        autocomplete.setOnTouchListener { _, motionEvent ->
            gesture.onTouchEvent(motionEvent)
        }
    }

    /**
     * Losing focus clears text that doesn't equal the saved value. Gaining focus moves the cursor
     * to the end.
     */
    private fun initSingleDropDown(autocomplete: AutoCompleteTextView, adapter: BasicFilterArrayAdapter, lastSavedValue: LiveData<String>) {
        autocomplete.setAdapter(adapter)
        setDropdownOnClick(autocomplete)

        autocomplete.setOnFocusChangeListener { _, gainFocus -> if (!gainFocus) checkAndCorrectFieldsValues(autocomplete, lastSavedValue) else autocomplete.setSelection(autocomplete.length()) }
    }

    /**
     * Case is ignored: text "Cluj" with saved "cluj" stays, while "Clu" with saved "Cluj" is
     * cleared. A null saved value clears any text.
     */
    private fun checkAndCorrectFieldsValues(autocomplete: AutoCompleteTextView, lastSavedValue: LiveData<String>) {
        val currentSelection = autocomplete.text.toString().lowercase()
        if (currentSelection != lastSavedValue.value?.lowercase()) autocomplete.setText("", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared rather than disposed, so the same CompositeDisposable accepts new subscriptions
        // when the view is created again.
        saveStatusDisposable.clear()
        validationHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed only here, after which the fragment no longer adds to it.
        saveStatusDisposable.dispose()
    }

}
