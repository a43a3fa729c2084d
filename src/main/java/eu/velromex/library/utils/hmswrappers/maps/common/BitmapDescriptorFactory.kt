/*
 * Loads a drawable and hands it to the image factory of whichever service the detector picks at
 * call time, then wraps the result in the matching descriptor variant. fromResource leaves loading
 * the resource to the SDK. fromVector first draws the drawable into a bitmap of its own and passes
 * that bitmap on.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector

/**
 * Makes marker images for the available mobile service.
 */
object BitmapDescriptorFactory {
    fun instance() = this

    fun fromResource(@DrawableRes resourceId: Int): BitmapDescriptor =
        if (MobileServicesDetector.getAvailableMobileService() == MobileService.GMS) {
            BitmapDescriptor.GmsBitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId))
        } else {
            BitmapDescriptor.HmsBitmapDescriptor(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(resourceId))
        }

    /**
     * Draws a (vector) drawable at its intrinsic size; null when the drawable can't be loaded.
     */
    fun fromVector(context: Context, @DrawableRes resourceId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, resourceId) ?: return null
        // coerceAtLeast(1) keeps createBitmap from throwing on a drawable with no intrinsic size,
        // which reports -1 or 0; such a drawable yields a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A drawable starts with empty bounds and would paint nothing, so the bounds are set to
        // the whole bitmap before drawing.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return if (MobileServicesDetector.getAvailableMobileService() == MobileService.GMS) {
            BitmapDescriptor.GmsBitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        } else {
            BitmapDescriptor.HmsBitmapDescriptor(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }
}
