/*
 * Hosts the full-page error layout inside a ConstraintLayout and lets callers show or hide its
 * error section and attach a retry action. The view inflates the layout itself, so the binding
 * exists from construction onward. A data-binding adapter forwards a retryCallback attribute to
 * the same retry setter.
 */
package eu.velromex.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import eu.velromex.library.R
import eu.velromex.library.databinding.FullPageErrorLayoutBinding

class FullPageError @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: FullPageErrorLayoutBinding

    init {
        // In the layout editor only a plain inflate runs, so binding stays unassigned and the
        // methods below would hit an uninitialised lateinit there.
        if (isInEditMode) {
            inflate(context, R.layout.full_page_error_layout, this)
        } else {
            binding = FullPageErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        binding.retryButton.setOnClickListener(listener)
    }

    fun showErrorLayout() {
        binding.errorLayout.visibility = VISIBLE
    }

    fun hideErrorLayout() {
        binding.errorLayout.visibility = GONE
    }

    companion object {
        /**
         * Lets layouts set the retry action via the retryCallback attribute.
         */
        @BindingAdapter("bind:retryCallback")
        @JvmStatic
        fun setRetryClickListener(view: FullPageError, listener: View.OnClickListener) {
            view.setOnRetryClickListener(listener)
        }
    }
}
