/*
 * Shows a vehicle icon, optionally followed by a number such as "2x". Values can come from the XML
 * attributes tvo_icon and tvo_value when the view is inflated, or from setIcon and
 * setIconAndNumber when it is built in code, as TransferOptionsList does. In edit mode the layout
 * is inflated without reading attributes.
 */
package eu.velromex.library.widget.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import eu.velromex.library.R
import eu.velromex.library.databinding.TransferVehicleOptionBinding

class TransferVehicleOption @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TransferVehicleOptionBinding

    init {
        if(isInEditMode) {
            inflate(context, R.layout.transfer_vehicle_option, this)
        } else {
            binding = TransferVehicleOptionBinding.inflate(LayoutInflater.from(context), this, true)
            val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TransferVehicleOption, 0, 0)
            // -1 marks an absent attribute for both reads. A number is shown only together with an
            // icon, and a number given without an icon is ignored.
            val icon = styledAttributes.getResourceId(R.styleable.TransferVehicleOption_tvo_icon, -1)
            val number = styledAttributes.getInt(R.styleable.TransferVehicleOption_tvo_value, -1)
            when {
                icon != -1 && number != -1 -> {
                    setIconAndNumber(icon, number)
                }
                icon != -1 -> {
                    setIcon(icon)
                }
            }
            // The TypedArray has to be recycled after the reads so it can be reused.
            styledAttributes.recycle()
        }
    }

    fun setIcon(iconRes: Int) {
        binding.icon.apply {
            setImageResource(iconRes)
            visibility = View.VISIBLE
        }
    }

    /**
     * A number of 2 gives a bold "2" followed by an "x" at 0.7 scale, and both the icon and the
     * text are made visible.
     */
    fun setIconAndNumber(iconRes: Int, number: Int) {
        setIcon(iconRes)
        binding.numberTv.apply {
            text = buildSpannedString {
                bold {
                    append(number.toString())
                }
                scale(0.7f) {
                    append('x')
                }
            }
            visibility = View.VISIBLE
        }
    }
}
