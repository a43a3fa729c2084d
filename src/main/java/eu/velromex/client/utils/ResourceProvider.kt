/*
 * Wraps a Context so callers can fetch drawables, strings, colors and dimensions by resource id,
 * including a string formatted with one string argument. Each call delegates to ContextCompat or
 * the Context's resources.
 */
package eu.velromex.client.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceProvider(private val mContext: Context) {

    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resId)
    }

    fun getString(@StringRes resId: Int): String {
        return mContext.getString(resId)
    }

    fun getString(@StringRes resId: Int, value: String): String {
        return mContext.getString(resId, value)
    }

    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(mContext, resId)
    }

    /**
     * Returns the dimension converted to pixels as a float, scaled by the current display metrics.
     */
    fun getDimension(@DimenRes resId: Int): Float {
        return mContext.resources.getDimension(resId)
    }
}
