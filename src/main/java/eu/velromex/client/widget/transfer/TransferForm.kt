/*
 * Form view whose counts are read live from the child widgets, while the picked date and time are
 * kept here and change only through the set and reset methods. Callers fill it with populate,
 * register the date, time and notes listeners, and give each counter a minimum and maximum; the
 * remembered minimums are what the reset calls return to. Whether it is editable is read once, at
 * construction, from the layout attribute.
 */
package eu.velromex.client.widget.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import eu.velromex.client.R
import eu.velromex.client.databinding.TransferFormBinding
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.library.utils.TimeUtils

/**
 * The transfer request form: date and time, passengers, baggage, child seats, air conditioning
 * and notes. With editable false (the styleable TransferForm_editable) it only shows a request.
 */
class TransferForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach true, so the form's layout becomes this FrameLayout's child.
     */
    val binding: TransferFormBinding = TransferFormBinding.inflate(LayoutInflater.from(context), this, true)

    /** The chosen day, in seconds; null until a date is picked. */
    var selectedDateTs: Int? = null
        private set

    /** The chosen hour and minute; null until a time is picked. */
    var selectedTime: Pair<Int, Int>? = null
        private set

    val baggageCount: Int get() = binding.baggage.currentValue
    val passengersCount: Int get() = binding.passengers.currentValue
    val childSeat: Int get() = binding.childSeat.currentValue

    var ac: Boolean
        get() = binding.ac.getChecked()
        set(value) = binding.ac.setChecked(value)

    /**
     * The setter writes both the editable field and the read-only text so the value shows in
     * either mode; the getter reads only the editable field.
     */
    var notes: String?
        get() = binding.notesEt.text?.toString()
        set(value) {
            binding.notesEt.setText(value)
            binding.notesReadOnly.text = value
        }

    /**
     * Zero until setBaggagesMinMax, setPassengersMinMax or setChildSeatMinMax runs; the matching
     * reset method goes back to this value.
     */
    private var baggageMin = 0
    private var passengersMin = 0
    private var childSeatMin = 0

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TransferForm, 0, 0)
        // A layout that omits the attribute gets an editable form.
        val editable = typedArray.getBoolean(R.styleable.TransferForm_editable, true)
        typedArray.recycle()
        binding.passengers.setEditable(editable)
        binding.baggage.setEditable(editable)
        binding.childSeat.setEditable(editable)
        binding.ac.setEditable(editable)
        binding.notesEt.isVisible = editable
        binding.notesReadOnly.isVisible = !editable
        binding.pickDateAndTime.isEnabled = editable
    }

    /**
     * A null date or time clears the picked value, a null count leaves its counter as it is, a
     * null ac turns it off and null notes clear the text; for example a model with passengersCount
     * null keeps whatever the passenger counter showed before.
     */
    fun populate(model: TransferFormModel) {
        model.dateTs?.let { setSelectedDate(it) } ?: resetSelectedDate()
        model.startHourAndMinute?.let { setSelectedTime(it) } ?: resetSelectedTime()
        model.passengersCount?.let { binding.passengers.setValue(it) }
        model.baggagesCount?.let { binding.baggage.setValue(it) }
        model.childSeatCount?.let { binding.childSeat.setValue(it) }
        ac = model.ac ?: false
        notes = model.notes
    }

    fun setSelectedDate(dateTs: Int) {
        selectedDateTs = dateTs
        // The stored value is seconds; multiplying by 1000L in Long keeps large values from
        // overflowing Int, for example 3,000,000 s becomes 3,000,000,000 ms, above Int's
        // 2,147,483,647.
        binding.selectedDate.text = TimeUtils.getFormattedDate(dateTs * 1000L)
    }

    fun resetSelectedDate() {
        selectedDateTs = null
        binding.selectedDate.text = null
    }

    fun setSelectedTime(hourAndMinute: Pair<Int, Int>) {
        selectedTime = hourAndMinute
        binding.selectedTime.text = TimeUtils.formatDigitalTime(hourAndMinute.first, hourAndMinute.second)
    }

    fun resetSelectedTime() {
        selectedTime = null
        binding.selectedTime.text = null
    }

    fun resetBaggageCount() = binding.baggage.setValue(baggageMin)

    fun resetPassengersCount() = binding.passengers.setValue(passengersMin)

    fun resetChildSeatCount() = binding.childSeat.setValue(childSeatMin)

    fun setBaggagesMinMax(min: Int, max: Int) {
        baggageMin = min
        binding.baggage.setMaxValue(max)
        binding.baggage.setMinValue(min)
    }

    fun setPassengersMinMax(min: Int, max: Int) {
        passengersMin = min
        binding.passengers.setMaxValue(max)
        binding.passengers.setMinValue(min)
    }

    fun setChildSeatMinMax(min: Int, max: Int) {
        childSeatMin = min
        binding.childSeat.setMaxValue(max)
        binding.childSeat.setMinValue(min)
    }

    /** Points the user at the date when it is missing or rejected: the picker opens. */
    fun requestInputOnDate() {
        // performClick runs whatever setOnDateClickListener registered, so it has an effect only
        // after that call.
        binding.selectedDate.performClick()
    }

    fun requestInputOnTime() {
        binding.selectedTime.performClick()
    }

    fun setOnDateClickListener(listener: () -> Unit) {
        // Each call replaces the earlier listener.
        binding.selectedDate.setOnClickListener { listener() }
    }

    fun setOnTimeClickListener(listener: () -> Unit) {
        binding.selectedTime.setOnClickListener { listener() }
    }

    fun setOnNotesTextChange(listener: (String) -> Unit) {
        // doAfterTextChanged adds a watcher each time, so repeated calls stack listeners; a null
        // text is passed on as an empty string.
        binding.notesEt.doAfterTextChanged { listener(it?.toString() ?: "") }
    }
}
