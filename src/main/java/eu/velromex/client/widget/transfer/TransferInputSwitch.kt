/*
 * A labelled on/off switch whose checked state lives only in the inner switch view, which
 * getChecked and setChecked read and write directly. The label and editable flag are read from
 * styled attributes at construction, outside the layout editor. setEditable enables or disables
 * the switch, so a switch that is not editable still shows its state.
 */
package eu.velromex.client.widget.transfer

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import eu.velromex.client.R
import eu.velromex.client.databinding.TransferInputSwitchBinding

class TransferInputSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: TransferInputSwitchBinding

    private var editable = true


    init {
        if (isInEditMode) {
            inflate(context, R.layout.transfer_input_switch, this)
        } else {
            binding =
                TransferInputSwitchBinding.inflate(LayoutInflater.from(context), this, true)

            val typedArray: TypedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.TransferNumberPicker, 0, 0)
            binding.label.text = typedArray.getString(R.styleable.TransferNumberPicker_label)
            editable = typedArray.getBoolean(R.styleable.TransferForm_editable, true)
            typedArray.recycle()

            setEditable(editable)
        }
    }

    fun getChecked(): Boolean {
        return binding.switchView.isChecked
    }

    fun setChecked(value: Boolean) {
        binding.switchView.isChecked = value
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable

        // This only enables or disables the view, so setChecked still changes the state while the
        // switch is disabled.
        binding.switchView.isEnabled = editable
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }
}
