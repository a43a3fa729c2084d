/*
 * A Robolectric shadow: once registered, every call to the cropper's getMaxTextureSize returns a
 * fixed 2048 instead of running the real method. The className form lets it shadow a class outside
 * the Android SDK without a compile-time reference.
 */
package eu.velromex.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no GPU: the image cropper's query of the GPU's largest texture (through EGL, whose
 * native library the host lacks) answers with the size the cropper itself falls back to when the
 * query fails.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowCropperBitmapUtils {
    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
