/*
 * Full-screen dialog that lets the user choose filter items for each filter option and passes the
 * result to onFiltersSelected when Apply is pressed. Construction builds localFilters, which holds
 * one mutable set per option, seeded from the given selection or from the option's defaults. When
 * the view is created, one input row is added per option. List options open a multi-choice alert,
 * and date options use a dropdown that can open a date range picker. Both kinds of row write
 * straight into the sets held in localFilters, so Apply only prunes that map and hands it over.
 */
package eu.velromex.library.widget.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import eu.velromex.library.R
import eu.velromex.library.databinding.OrderFilterDialogBinding
import eu.velromex.library.databinding.OrderFilterItemBinding
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment
import timber.log.Timber

/**
 * dataStructure decides which rows appear, in its iteration order. filtersToSet carries a previous
 * selection to restore.
 */
class FiltersDialogFragment(
    dataStructure: Set<FilterOption> = emptySet(),
    filtersToSet: Map<FilterOption, Set<FilterItem>> = mutableMapOf(),
    private val onFiltersSelected: (Map<FilterOption, Set<FilterItem>>) -> Unit = {},
) : BaseFullScreenDialogFragment() {
    private val filtersToApply = dataStructure
    private var selectedFilters = filtersToSet

    lateinit var binding: OrderFilterDialogBinding
    private val localFilters: MutableMap<FilterOption, MutableSet<FilterItem>> = mutableMapOf()

    // Each option takes its prior selection if present, otherwise its defaultChoices, copied into
    // a new mutable set. For example, with filtersToSet = {OrderStatus: {A}} and PaymentMethod
    // absent, PaymentMethod starts from its defaults. Keys of filtersToSet not in dataStructure
    // are ignored.
    init {
        filtersToApply.forEach { filterOption ->
            localFilters[filterOption] = if (selectedFilters.containsKey(filterOption)) {
                selectedFilters[filterOption]!!
            } else {
                filterOption.defaultChoices
            }.toMutableSet()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = OrderFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run after onCreateView, since each row is added into binding.filtersContainer.
        inflateFiltersLayout()

        binding.applyButton.setOnClickListener {
            // Drop items that are ignored in the final selection, then filters left without items
            val iterator = localFilters.entries.iterator()
            // An explicit iterator lets entries be removed while looping. For example, OrderStatus
            // {X(ignored), Y} becomes {Y}, and PaymentMethod {Z(ignored)} is removed entirely.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                entry.value.removeAll { it.ignoredInFinalSelection }
                if (entry.value.isEmpty()) iterator.remove()
            }
            // The callback receives localFilters itself, the same map the rows edited.
            onFiltersSelected(localFilters)
            dismiss()
        }

        binding.closeWindow.setOnClickListener { dismiss() }

    }

    private fun inflateFiltersLayout() {
        filtersToApply.forEach { filterOption ->
            val filterLayout = getNewFilterLayout(filterOption.hintText, filterOption.helperText)

            // Options outside these two groups still get a row with hint and helper text, but no
            // chooser is attached.
            when (filterOption) {
                FilterOption.OrderStatus,
                FilterOption.PaymentMethod,
                FilterOption.DriverTransferStatus,
                FilterOption.ClientTransferStatus,
                FilterOption.TransactionType,
                FilterOption.TransactionStatus,
                -> {
                    // The !! relies on init having added an entry for every option in
                    // filtersToApply.
                    setCheckboxAdapter(
                        filterLayout.filter,
                        localFilters[filterOption]!!,
                        filterOption.availableChoices.toMutableList()
                    )
                }

                FilterOption.OrderDate,
                FilterOption.TransferDate,
                -> {
                    (filterLayout.filter.editText as? AutoCompleteTextView)
                        ?.let {
                            // If the row's edit text is not an AutoCompleteTextView, the date row
                            // stays unwired.
                            setDateAdapter(
                                it,
                                localFilters[filterOption]!!,
                                filterOption.availableChoices.toMutableList(),
                                filterOption.defaultChoices.toMutableList()
                            )
                        }
                }

                else -> {}
            }
        }
    }

    private fun getNewFilterLayout(hint: String?, helperText: String?): OrderFilterItemBinding {
        // attachToParent is true, so each call appends a new row under filtersContainer in call
        // order.
        val filterLayout = OrderFilterItemBinding.inflate(
            layoutInflater,
            binding.filtersContainer,
            true
        )
        filterLayout.autoComplete.hint = hint
        filterLayout.filter.helperText = helperText

        return filterLayout
    }

    // globalChoices is the set stored in localFilters for this option, so Apply in the alert
    // updates the map that the main Apply later reports.
    private fun setCheckboxAdapter(
        textInputLayout: TextInputLayout,
        globalChoices: MutableSet<FilterItem>,
        availableChoices: List<FilterItem>
    ) {
        // Edits in the dialog go to this copy and reach the shared set only on Apply, so Cancel
        // drops them. The copy is refilled from the shared set each time the dialog opens, so it
        // matches the checkboxes shown.
        val localChoices = globalChoices.toMutableSet()
        Timber.d(globalChoices.map { it.serialisedValue }.toString())

        // Passing false to setText keeps AutoCompleteTextView from filtering or showing its
        // dropdown for the new text.
        fun updateTextInput() {
            val helperText = globalChoices.joinToString(", ") { it.selectedName }
            (textInputLayout.editText as? AutoCompleteTextView)?.setText(helperText, false)
        }

        // This builds a checked-state list aligned by index with availableChoices. For example,
        // available [A, B, C] with globalChoices {C} gives [false, false, true].
        fun selectedItems() = availableChoices.map { it in globalChoices }
        fun showAlertDialog() {
            localChoices.clear()
            localChoices.addAll(globalChoices)
            // The title comes from the first available item's categoryName and falls back to the
            // generic string when the list is empty or the name is null.
            MaterialAlertDialogBuilder(textInputLayout.context)
                .setTitle(
                    availableChoices.getOrNull(0)?.categoryName
                        ?: SystemUtils.getStringRes(R.string.filter_select_title_generic)
                )
                .setNegativeButton(SystemUtils.getStringRes(R.string.filter_selection_dialog_cancel)) { _, _ ->
                    Timber.d("Abort selection!")
                }
                .setPositiveButton(SystemUtils.getStringRes(R.string.filter_selection_dialog_apply)) { _, _ ->
                    globalChoices.apply {
                        clear()
                        addAll(localChoices)
                    }
                    Timber.d(globalChoices.toString())
                    updateTextInput()
                }
                .setMultiChoiceItems(
                    availableChoices.map { it.listName }.toTypedArray(),
                    selectedItems().toBooleanArray(),
                ) { _, index, isChecked ->
                    if (isChecked) localChoices.add(availableChoices[index])
                    else localChoices.remove(availableChoices[index])
                }
                .setCancelable(false)
                .create().apply {
                    // The window exists only after create(), so the rounded background is applied
                    // here, before show().
                    window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
                }
                .show()
        }
        // The field shows the seeded selection before the user opens the chooser.
        updateTextInput()
        // Both the end icon and a tap on the field open the same chooser.
        textInputLayout.setEndIconOnClickListener { showAlertDialog() }
        textInputLayout.editText?.apply {
            setOnClickListener { showAlertDialog() }
        }
    }

    private fun setDateAdapter(
        autoCompleteTextView: AutoCompleteTextView,
        globalChoices: MutableSet<FilterItem>,
        availableChoices: List<FilterItem>,
        defaultChoices: List<FilterItem>,
    ) {
        // defaultChoices must be non-empty; only its first item is used as the default.
        val default = defaultChoices.first()

        autoCompleteTextView.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.order_filter_dropdown_item,
                availableChoices.map { it.listName }
            ))

        // Text is written only when the current choice is not the default. An empty set also takes
        // this branch and shows the default's name, but globalChoices is left empty.
        if (globalChoices.firstOrNull() != default) {
            autoCompleteTextView.setText((globalChoices.firstOrNull() ?: default).selectedName, false)
        }

        // This restores both the shown text and the stored selection to the default, so backing
        // out of the range picker does not leave Custom selected.
        fun resetToDefaultSelection() = availableChoices.indexOf(default)
            .takeIf { it != -1 } // No change if default filter is not in availableChoices
            ?.let {
                autoCompleteTextView.setSelection(it)
                autoCompleteTextView.setText(availableChoices[it].selectedName, false)

                globalChoices.apply {
                    clear()
                    add(availableChoices[it])
                }
            }

        // A date filter holds exactly one item, so each pick replaces the whole set.
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            globalChoices.clear()
            globalChoices.add(availableChoices[position])

            // Custom is already stored in globalChoices at this point. Its interval is kept on the
            // Custom object itself through setNewInterval.
            if (availableChoices[position] == FilterItem.DateFilter.Custom) {
                val date = MaterialDatePicker.Builder.dateRangePicker()
                    .build()

                date.addOnPositiveButtonClickListener { dateSelection ->
                    val beginningMoment = TimeUtils.convertUTCMillisToLocalMillis(dateSelection.first)
                    // End of the selected day: one day in milliseconds minus one
                    val endMoment = TimeUtils.convertUTCMillisToLocalMillis(dateSelection.second) + 86400000 - 1
                    // Milliseconds are truncated to whole seconds before being stored as Int. For
                    // example, 1,700,000,000,999 ms becomes 1,700,000,000.
                    FilterItem.DateFilter.Custom.setNewInterval((beginningMoment / 1000).toInt(), (endMoment / 1000).toInt())
                    autoCompleteTextView.setText(FilterItem.DateFilter.Custom.selectedName, false)
                }

                // Declining the range puts the default back, because Custom was already stored
                // above.
                date.addOnNegativeButtonClickListener {
                    resetToDefaultSelection()
                }

                // Dismissing the picker any other way also reverts to the default.
                date.addOnCancelListener {
                    resetToDefaultSelection()
                }

                // The picker is shown through the parent fragment manager under the tag
                // "DatePicker".
                date.show(parentFragmentManager, "DatePicker")
            } else {
                // Preset ranges need no picker; only the field text is updated.
                autoCompleteTextView.setText(availableChoices[position].selectedName, false)
            }
        }
    }
}
