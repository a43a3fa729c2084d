package eu.velromex.library.widget.dialog

import eu.velromex.library.R

/**
 * A BaseDialogFragment that fills the screen.
 */
open class BaseFullScreenDialogFragment(backEnabled: Boolean = false) : BaseDialogFragment(backEnabled) {
    override fun getTheme(): Int = R.style.FullScreenDialog
}
