/*
 * A modal time picker built from two wheels, hours 0 to 23 and minutes 0 to 59, that passes the
 * chosen hour and minute to the callback when OK is pressed. Each wheel is set up by
 * initNumberPicker with a rule that returns a value to snap back to when the wheel goes below the
 * optional minimum time. resetTo then animates the wheel up to that value and only afterwards
 * writes it into liveHour or liveMinute. OK does nothing until either live value has changed at
 * least once after the view is created.
 */
package eu.velromex.client.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogTimeWheelPickerBinding
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.utils.combineLatest
import eu.velromex.library.utils.ignoreFirst
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both pairs are read as (hour, minute); when a pair is null, the defaults and the minimum fall
 * back to 0.
 */
class TimeWheelPickerDialog(
    private val defaultHourAndMinute: Pair<Int, Int>? = null, private val minHourAndMinute: Pair<Int, Int>? = null,
    val callback: (hour: Int, minute: Int) -> Unit = { _, _ -> }
) : BaseMessageDialogFragment() {

    init {
        Timber.d("default: $defaultHourAndMinute")
        Timber.d("min: $minHourAndMinute")
    }

    private lateinit var binding: DialogTimeWheelPickerBinding
    // Starts false and goes true for good on the first hour or minute change; the OK button checks
    // it.
    private val liveSelectionMade = MutableLiveData(false)

    // Holds the last accepted hour; a value the rule rejects never reaches it, so it can lag
    // behind the wheel until a reset finishes.
    internal val liveHour = MutableLiveData(defaultHourAndMinute?.first ?: 0)
    internal val liveMinute = MutableLiveData(defaultHourAndMinute?.second ?: 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTimeWheelPickerBinding.inflate(inflater, container, false)
            .also {
                it.lifecycleOwner = viewLifecycleOwner
                it.hour = liveHour
                it.minute = liveMinute
                it.selectionMade = liveSelectionMade
            }
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_small_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ignoreFirst drops the combined value emitted at start-up, so only a real change marks a
        // selection as made.
        combineLatest(liveHour, liveMinute) { hour, minute -> hour to minute }.ignoreFirst()
            .observe(viewLifecycleOwner) {
                liveSelectionMade.value = true
            }

        binding.okBtn.setOnClickListener {
            if (!liveSelectionMade.value!!) return@setOnClickListener
            ClickHelper.executeClickHandler("DialogTimeWheelPicker") {
                callback(liveHour.value!!, liveMinute.value!!)
                dismiss()
            }
        }
        binding.cancelBtn.setOnClickListener {
            ClickHelper.executeClickHandler("DialogTimeWheelPicker") {
                dismiss()
            }
        }

        // init hour picker
        initNumberPicker(
            picker = binding.hourPicker,
            liveData = liveHour,
            startValue = 0,
            endValue = 23,
            defaultValue = defaultHourAndMinute?.first ?: 0
        ) { hour ->
            var resetValue: Int? = null
            val minHour = minHourAndMinute?.first ?: 0
            val minMinute = minHourAndMinute?.second ?: 0
            // With a minimum of (9, 30), choosing hour 9 while the minute is 10 animates the
            // minute wheel to 30 and then sets liveMinute to 30.
            if (hour <= minHour && liveMinute.value!! < minMinute) {
                // pull the minute picker up to the allowed minimum as well
                resetTo(binding.minutePicker, minMinute) { liveMinute.value = minMinute }
            }
            // A non-null result keeps the hour out of liveHour and asks for a snap back to
            // minHour.
            if (hour < minHour) {
                resetValue = minHour
            }
            resetValue
        }

        // init minute picker
        initNumberPicker(
            picker = binding.minutePicker,
            liveData = liveMinute,
            startValue = 0,
            endValue = 59,
            defaultValue = defaultHourAndMinute?.second ?: 0
        ) { minute ->
            val minMinute = minHourAndMinute?.second ?: 0
            val minHour = minHourAndMinute?.first ?: 0
            // The minute limit only applies when the accepted hour equals the minimum hour; any
            // other hour allows every minute.
            if (liveHour.value == minHour && minute < minMinute) {
                minMinute
            } else {
                null
            }
        }

        setupDialog()
    }

    private fun initNumberPicker(
        picker: NumberPicker,
        liveData: MutableLiveData<Int>,
        startValue: Int,
        endValue: Int,
        defaultValue: Int,
        shouldResetValue: (currentValue: Int) -> Int/*resetValue*/?
    ) { // return resetValue if want change value
        // The reset animation that is pending or running; a new reset or a new scroll cancels it
        // so two animations never drive one wheel.
        var resetJob: Job? = null // job after change value

        picker.minValue = startValue
        picker.maxValue = endValue
        picker.value = defaultValue

        picker.setOnValueChangedListener { _, oldVal, newVal ->
            val resetValue = shouldResetValue(newVal)
            // A rejected value is not stored here; it is corrected once the scroll stops.
            if (resetValue == null) {
                liveData.value = newVal
            }
        }
        picker.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                // The correction waits for the wheel to become idle so it does not fight a fling
                // that is still running.
                shouldResetValue(picker.value)?.let { resetValue ->
                    resetJob?.cancel()
                    resetJob = resetTo(picker, resetValue) { liveData.value = resetValue }
                }
            } else {
                resetJob?.cancel()
            }
        }
    }

    private fun resetTo(picker: NumberPicker, resetValue: Int, onResetFinish: (() -> Unit)? = null): Job {
        var incrementPosition: () -> Unit = {}
        // Spreads about 300 ms over the steps, with at least 30 ms each: moving from 5 to 8 gives
        // 100 ms per step, and a gap of 20 gives 15 ms, which is raised to 30.
        val stepAnimDuration =
            (300.milliseconds / abs(picker.value - resetValue).coerceAtLeast(1)).inWholeMilliseconds.coerceAtLeast(30L)
        // NumberPicker's private changeValueByOne(true) scrolls the wheel with animation; if
        // reflection fails, the value is stepped directly.
        runCatching {
            picker.getChangeValueByOnePrivateMethod().apply {
                isAccessible = true
            }
        }.also { result ->
            if (result.isSuccess) {
                val method = result.getOrThrow()
                incrementPosition = {
                    method.invoke(picker, true)
                }
            }
            if (result.exceptionOrNull() != null) {
                incrementPosition = {
                    picker.value++
                }
            }
        }
        val fixWrongValueBug = {
            if (picker.value != resetValue) {
                picker.value = resetValue
            }
        }
        var currentValue = picker.value
        return lifecycleScope.launch {
            // need wait in 100
            delay(100.milliseconds)
            // It only counts upward; if resetValue is below the start value, no steps run and only
            // the final correction below moves the wheel.
            while (currentValue < resetValue) {
                incrementPosition()
                currentValue++
                delay(stepAnimDuration)
            }
            delay(100.milliseconds)
            // Sets the exact target in case the animated steps left the wheel on another value,
            // before the caller's completion code writes the live data.
            fixWrongValueBug()
            onResetFinish?.invoke()
        }
    }

    @Throws(NoSuchMethodException::class)
    fun NumberPicker.getChangeValueByOnePrivateMethod(): Method {
        return javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.java)
    }

    private fun setupDialog() {
        // Keeps the screen on while the dialog window is showing; isCancelable lets back or an
        // outside tap dismiss it without calling the callback.
        dialog?.let { it.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        isCancelable = true
    }
}
