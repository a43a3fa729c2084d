/*
 * A button whose checked property picks the selected or unselected background drawable, and which
 * layouts can bind with app:checked.
 */
package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BindingAdapter
import eu.velromex.client.R

class CheckableButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
	
	/**
	 * The initial false does not run the setter, so the default background stays until checked is
	 * first assigned.
	 */
	var checked: Boolean = false
		set(value) {
			field = value

			background = if (field) AppCompatResources.getDrawable(context, R.drawable.tips_selected_btn)
			else AppCompatResources.getDrawable(context, R.drawable.tips_unselected_btn)
		}
	
	companion object {
		@BindingAdapter("app:checked")
		@JvmStatic
		fun setChecked(button: CheckableButton, isChecked: Boolean) {
			button.checked = isChecked
		}
	}
}
