/*
 * Inflates the photo overlay layout into a transparent ConstraintLayout and forwards close-button
 * clicks to onCloseClick.
 */
package eu.velromex.client.widget.transfer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import eu.velromex.client.databinding.PhotoOverlayBinding

class TransferCarPhotoOverlay(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: PhotoOverlayBinding

    /**
     * The lambda is read at click time, so it can be replaced at any point, and clicks do nothing
     * until a caller assigns it.
     */
    var onCloseClick: () -> Unit = {}

    init {
        binding = PhotoOverlayBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.TRANSPARENT)

        binding.closeBtn.setOnClickListener {
            onCloseClick.invoke()
        }
    }



}
