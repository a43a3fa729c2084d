/*
 * Builds a vertical list of transfer options at runtime by adding child views to the bound
 * optionsList container. In edit mode only the raw layout is inflated and binding stays
 * uninitialized, so the add and clear methods are meant for runtime use only.
 */
package eu.velromex.library.widget.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import eu.velromex.library.R
import eu.velromex.library.databinding.TransferOptionsListBinding

class TransferOptionsList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: TransferOptionsListBinding

    init {
        if(isInEditMode) {
            inflate(context, R.layout.transfer_options_list, this)
        } else {
            binding = TransferOptionsListBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * A null count shows only the icon; otherwise the number is drawn with it, for example 4 gives
     * a bold "4x".
     */
    fun addVehicleOption(iconRes: Int, count: Int? = null) {
        val option = TransferVehicleOption(context)
        if(count != null) {
            option.setIconAndNumber(iconRes, count)
        } else {
            option.setIcon(iconRes)
        }
        binding.optionsList.addView(option)
    }

    fun addTransferRequestOption(type: TransferRequestOptionType, count: Int) {
        val option = TransferRequestOption(context)
        option.setOption(type, count)
        binding.optionsList.addView(option)
    }

    /**
     * Removes every added option, so the list can be filled again from empty.
     */
    fun clearAllOptions() {
        binding.optionsList.removeAllViews()
    }
}
