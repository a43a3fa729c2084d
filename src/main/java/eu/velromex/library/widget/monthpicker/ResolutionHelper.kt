package eu.velromex.library.widget.monthpicker

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.roundToInt

object ResolutionHelper {

    /**
     * Chooses which screen side transformScreenPercentToPx measures.
     */
    enum class DimensionReference {
        WIDTH, HEIGHT
    }

    /**
     * @param [dp] Used to transform a dp in pixels
     * @param [context] Context needed for resources
     */
    fun transformDpToPx(dp: Int, context: Context): Int {
        val scale: Float = context.resources.displayMetrics.density
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return (dp * scale).roundToInt()
    }

    /**
     * @param [px] Used to transform a px in dp
     * @param [context] Context needed for resources
     */
    fun transformPxToDp(px: Int, context: Context): Int {
        val scale: Float = context.resources.displayMetrics.density
        // For example, 28 px at density 2.75 is about 10.18, which rounds to 10 dp.
        return (px / scale).roundToInt()
    }

    /**
     * @param [percent] Percent needed to transform (0..1)
     * @param [dimensionReference] Height or Width
     */
    fun transformScreenPercentToPx(
        percent: Float,
        dimensionReference: DimensionReference,
        context: Context
    ): Int {
        // The safe cast leaves wm null rather than throwing if the service is not a WindowManager.
        val wm: WindowManager? =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

        val metrics = DisplayMetrics()
        // If wm or its display is null, metrics stay 0 and the result is 0.
        wm?.defaultDisplay?.getMetrics(metrics)

        val dimension = when (dimensionReference) {
            DimensionReference.HEIGHT -> metrics.heightPixels
            else -> {
                metrics.widthPixels
            }
        }

        // toInt truncates, so 0.5 of 1081 px gives 540.
        return (dimension * percent).toInt()
    }
}
