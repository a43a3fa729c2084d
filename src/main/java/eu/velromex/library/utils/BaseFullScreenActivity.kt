/*
 * Gives an activity edge-to-edge layout. On every resume it turns off decor fitting of system
 * windows and then calls onApplyFullScreen, which subclasses can override to handle insets. It
 * also offers helpers to set light or dark system bar icons and to read the current root insets.
 * navController is lateinit and must be assigned before it is read.
 */
package eu.velromex.library.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import dev.chrisbanes.insetter.Insetter

open class BaseFullScreenActivity : AppCompatActivity() {
    lateinit var navController: NavController

    open fun onApplyFullScreen() {
        Insetter
            .builder()
            .setOnApplyInsetsListener(null)
            .applyToView(window.decorView)
    }

    override fun onResume() {
        super.onResume()

        WindowCompat.setDecorFitsSystemWindows(window, false)
        onApplyFullScreen()
    }

    /**
     * Determines if the status bar icons should be tinted [lightStatusBars] and the navigation bar
     * icons [lightNavigationBars] for a lighter background or not
     */
    fun setStatusBarAndNavigationColor(lightStatusBars: Boolean, lightNavigationBars: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = lightStatusBars

        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightNavigationBars = lightNavigationBars
    }

    /**
     * Returns null while the decor view is not attached to a window.
     */
    fun getRootWindowInsets(): WindowInsetsCompat? =
        ViewCompat.getRootWindowInsets(window.decorView)
}
