// Stand-in for Rive's RiveAnimationView. The served app.rive:rive-android 11.10.0 has these calls,
// but it is a native renderer (Android-only .so libraries that this JVM host can't load, and a
// dependency closure no registry serves), so a plain view takes its place: it keeps the animation
// resource and alignment it is given and draws a plain placeholder shape where the animation goes.
package app.rive.runtime.kotlin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.core.Alignment

class RiveAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var resourceId = 0
        private set
    var alignment = Alignment.CENTER
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    /**
     * Only keeps the resource id and alignment and redraws the view; Rive's view loads the
     * animation from that resource and plays it.
     */
    fun setRiveResource(resId: Int, alignment: Alignment = Alignment.CENTER) {
        resourceId = resId
        this.alignment = alignment
        invalidate()
    }

    /** A rounded box half the view's size, centred. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (resourceId == 0) return
        val w = width / 4f
        val h = height / 4f
        canvas.drawRoundRect(width / 2f - w, height / 2f - h, width / 2f + w, height / 2f + h, h / 2, h / 2, paint)
    }
}
