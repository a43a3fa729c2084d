/*
 * The dim covers the whole view, then a CLEAR paint erases a centred window, sized by onDraw from
 * the ratio set through setAspectRatio.
 */
package eu.velromex.library.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.canhub.cropper.CropImageView

/**
 * Dims the camera preview around a clear window of the crop's aspect ratio and shape, so the user
 * frames the picture the way it will be cropped.
 */
class Viewport @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var ratio = 1f
    private var shape = CropImageView.CropShape.RECTANGLE
    private val dim = Paint().apply { color = 0x99000000.toInt() }
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // A software layer gives the view its own bitmap, so CLEAR erases only this view's dim and
        // leaves the window transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setAspectRatio(width: Int, height: Int, cropShape: CropImageView.CropShape) {
        ratio = width.toFloat() / height
        shape = cropShape
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
        // The margin comes from the width alone. The window is fitted to the width and shrunk to
        // the height when too tall. Example: a 1000 by 600 view with ratio 1 gives margin 100 and
        // width 800; height 800 exceeds 400, so the window is 400 by 400, from (300, 100) to (700,
        // 500).
        val margin = width * 0.1f
        var windowWidth = width - 2 * margin
        var windowHeight = windowWidth / ratio
        if (windowHeight > height - 2 * margin) {
            windowHeight = height - 2 * margin
            windowWidth = windowHeight * ratio
        }
        val window = RectF((width - windowWidth) / 2, (height - windowHeight) / 2, (width + windowWidth) / 2, (height + windowHeight) / 2)
        if (shape == CropImageView.CropShape.OVAL) canvas.drawOval(window, clear) else canvas.drawRect(window, clear)
    }
}
