/*
 * A labelled integer stepper whose minus and plus buttons move currentValue by one within
 * [minValue, maxValue], with the value text following and each button tinted gray at its bound.
 * The bounds, label and editability come from the TransferNumberPicker attributes and can be
 * changed through the setters. Every change goes through onValueChange, which drops out-of-range
 * values. In the layout editor only the plain layout is inflated, so binding stays unset there.
 */
package eu.velromex.client.widget.transfer

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import eu.velromex.client.R
import eu.velromex.client.databinding.TransferInputNumberPickerBinding

class TransferInputNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: TransferInputNumberPickerBinding

    var currentValue: Int = 0
        private set
    private var minValue = 0
    private var maxValue = 0
    private var editable = true


    init {
        if (isInEditMode) {
            inflate(context, R.layout.transfer_input_number_picker, this)
        } else {
            binding =
                TransferInputNumberPickerBinding.inflate(LayoutInflater.from(context), this, true)

            val typedArray: TypedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.TransferNumberPicker, 0, 0)
            binding.label.text = typedArray.getString(R.styleable.TransferNumberPicker_label)
            minValue = typedArray.getInt(R.styleable.TransferNumberPicker_minValue, 0)
            // With no maxValue attribute the range is 0..0, so only 0 is accepted until
            // setMaxValue widens it.
            maxValue = typedArray.getInt(R.styleable.TransferNumberPicker_maxValue, 0)
            editable = typedArray.getBoolean(R.styleable.TransferNumberPicker_editable, true)
            typedArray.recycle()

            onValueChange(minValue)
            binding.value.text = minValue.toString()

            binding.minusBtn.setOnClickListener {
                onValueChange(currentValue - 1)
            }

            binding.plusBtn.setOnClickListener {
                onValueChange(currentValue + 1)
            }

            setEditable(editable)
        }
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable

        binding.minusBtn.visibility = if (editable) View.VISIBLE else View.GONE
        binding.plusBtn.visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }

    fun setMinValue(value: Int) {
        minValue = value
        onValueChange(minValue)
        binding.value.text = currentValue.toString()
    }

    fun setMaxValue(value: Int) {
        // This only stores the bound, and the tints and currentValue stay as they are until the
        // next accepted change.
        maxValue = value
    }

    fun setValue(newValue: Int) {
        onValueChange(newValue)
    }

    private fun toggleBtnEnabled(imgView: ImageView, enabled: Boolean) {
        // The tint is only visual, so the button stays clickable and onValueChange discards the
        // step; for example, pressing plus at 3 with a max of 3 asks for 4 and is ignored.
        imgView.imageTintList =
            ContextCompat.getColorStateList(context, if (enabled) R.color.black else R.color.gray)
    }

    private fun onValueChange(newValue: Int) {
        if (newValue >= minValue && newValue <= maxValue) {
            toggleBtnEnabled(binding.minusBtn, newValue != minValue)
            toggleBtnEnabled(binding.plusBtn, newValue != maxValue)

            currentValue = newValue
            binding.value.text = currentValue.toString()
        }
    }
}
