/*
 * Displays one requested-transfer quantity as styled text, built from the option type and a count.
 * setOption picks one of three builders, one per type. Each builder gives the same shape: the
 * count, enlarged and bold, then "x ", then a singular or plural label from string resources. In
 * edit mode only the layout is inflated, so setOption needs a runtime view.
 */
package eu.velromex.library.widget.transfer

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import eu.velromex.library.R
import eu.velromex.library.databinding.TransferRequestOptionBinding

class TransferRequestOption @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TransferRequestOptionBinding

    init {
        if(isInEditMode) {
            inflate(context, R.layout.transfer_request_option, this)
        } else {
            binding = TransferRequestOptionBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * The when expression covers every TransferRequestOptionType value, so it needs no else
     * branch.
     */
    fun setOption(type: TransferRequestOptionType, count: Int) {
        with(binding.optionTv) {
            text = when(type) {
                TransferRequestOptionType.Passengers -> {
                    getPassengersCountSpannedString(count)
                }
                TransferRequestOptionType.Baggage -> {
                    getLuggagesCountSpannedString(count)
                }
                TransferRequestOptionType.ChildSeats -> {
                    getChildSeatsCountSpannedString(count)
                }
            }
        }
    }


    /**
     * A count of 3 produces a bold "3" at 1.2 scale, then "x ", then the plural passenger string.
     * Only a count of exactly 1 takes the singular string, so 0 also uses the plural.
     */
    private fun getPassengersCountSpannedString(count: Int): SpannedString {
        return buildSpannedString {
            scale(1.2f) { bold { append(count.toString()) } }
            append("x ")
            append(if(count == 1) context.getString(R.string.transfer_one_passenger) else context.getString(R.string.transfer_multiple_passengers))
        }
    }

    /**
     * Follows the same pattern as the passenger text, using the baggage strings.
     */
    private fun getLuggagesCountSpannedString(count: Int): SpannedString {
        return buildSpannedString {
            scale(1.2f) { bold { append(count.toString()) } }
            append("x ")
            append(if(count == 1) context.getString(R.string.transfer_one_baggage) else context.getString(R.string.transfer_multiple_baggages))
        }
    }

    /**
     * Follows the same pattern again, using the child-seat strings.
     */
    private fun getChildSeatsCountSpannedString(count: Int): SpannedString {
        return buildSpannedString {
            scale(1.2f) { bold { append(count.toString()) } }
            append("x ")
            append(if(count == 1) context.getString(R.string.transfer_one_child_seat) else context.getString(R.string.transfer_multiple_child_seats))
        }
    }
}
