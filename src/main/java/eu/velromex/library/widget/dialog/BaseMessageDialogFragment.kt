package eu.velromex.library.widget.dialog

/**
 * A BaseDialogFragment shown as a floating dialog, in the theme's dialog style.
 */
open class BaseMessageDialogFragment : BaseDialogFragment()
