/*
 * A checkable icon-and-label option built on a ConstraintLayout. Its checked flag feeds the
 * drawable state, so the selector background and the color state lists on the icon and label
 * restyle themselves when it changes. Clicking toggles the flag before normal click handling, and
 * XML attributes set the icon, text and initial state.
 */
package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import eu.velromex.client.R
import eu.velromex.client.databinding.CheckableImageButtonBinding

class CheckableImageButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {
	
	/**
	 * Inflated with this view as parent, and declared before the init block so it exists when the
	 * icon and label are set there.
	 */
	private val binding: CheckableImageButtonBinding =
		CheckableImageButtonBinding.inflate(
			LayoutInflater.from(context),
			this
		)
	
	private var checked = false
	
	override fun isChecked(): Boolean = checked
	
	override fun toggle() {
		isChecked = !checked
	}
	
	/**
	 * The drawable state is rebuilt only when the value really changes.
	 */
	override fun setChecked(checked: Boolean) {
		if (this.checked != checked) {
			this.checked = checked
			refreshDrawableState()
		}
	}
	
	/**
	 * Toggles first, so click listeners called by super already see the new state.
	 */
	override fun performClick(): Boolean {
		toggle()
		return super.performClick()
	}
	
	init {
		context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableIndicatorButton, 0, 0).apply {
			binding.icon.setImageDrawable(getDrawable(R.styleable.CheckableIndicatorButton_icon))
			binding.label.text = getText(R.styleable.CheckableIndicatorButton_android_text)
			// The XML android:checked value goes through setChecked; without it the current false
			// is kept.
			isChecked = getBoolean(R.styleable.CheckableIndicatorButton_android_checked, isChecked)
		}.recycle()
		
		isClickable = true
		isFocusable = true
		background = ContextCompat.getDrawable(context, R.drawable.option_check_background_selector)
		binding.icon.imageTintList = ContextCompat.getColorStateList(context, R.color.option_icon_text_color)
		binding.label.setTextColor(ContextCompat.getColorStateList(context, R.color.option_icon_text_color))
	}
	
	/**
	 * Reserves one extra slot so that state_checked can be merged into the array when the view is
	 * checked.
	 */
	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		val states = super.onCreateDrawableState(extraSpace + 1)
		if (isChecked) {
			mergeDrawableStates(states, intArrayOf(android.R.attr.state_checked))
		}
		
		return states
	}
}
