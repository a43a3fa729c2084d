/*
 * Turns a text view into a section header with black text, a white background and bold type, all
 * set once at construction, overriding XML text colour and background.
 */
package eu.velromex.library.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import eu.velromex.library.R

class CategoryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextColor(ContextCompat.getColor(context, R.color.black))
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Keeps the current typeface family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
    }
}
