/*
 * Builds the argument objects for the dialog fragments and shows them through a FragmentManager.
 * The info and ok/cancel helpers accept many alias parameters for the same value and resolve each
 * one with an elvis chain, so the first non-null alias wins. The resolved values are put in a
 * Serializable bundle under "ARG_BUNDLE" and passed to the fragment's newInstance. The search-taxi
 * helper instead passes its values through the constructor.
 */
package eu.velromex.client.widget.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.velromex.library.repository.model.notification.Notification

object DialogUtil {
    fun showInfoDialog(
        title: String? = null,
        message: String? = null,
        messageSpanned: SpannedString? = null,
        drawable: Drawable? = null,
        showCheckBox: Boolean = false,
        actionOk: String? = null,
        actionClose: String? = null,
        closeButtonEnabled: Boolean = false,
        callbackOk: ((Boolean) -> Unit)? = null,
        callbackClose: (() -> Unit)? = null,
        fragmentManager: FragmentManager? = null,
        // Other names the callers give the same arguments.
        body: String? = null,
        infoText: String? = null,
        infoMessage: String? = null,
        msg: String? = null,
        spannedMsg: SpannedString? = null,
        subtitle: SpannedString? = null,
        childFragmentManager: FragmentManager? = null,
        parentFragmentManager: FragmentManager? = null,
        uiContext: FragmentManager? = null,
        manager: FragmentManager? = null,
        fm: FragmentManager? = null,
        onDismiss: ((Boolean) -> Unit)? = null,
        listener: ((Boolean) -> Unit)? = null,
        onDismissAction: ((Boolean) -> Unit)? = null,
        callback: ((Boolean) -> Unit)? = null,
        okCallback: ((Boolean) -> Unit)? = null,
        onConfirmListener: ((Boolean) -> Unit)? = null,
        onDismissed: ((Boolean) -> Unit)? = null,
        onConfirmAction: ((Boolean) -> Unit)? = null,
        confirmAction: ((Boolean) -> Unit)? = null,
    ) {
        // Aliases resolve in the order listed. For example, message = null, body = "A", msg = "B"
        // gives "A". If every alias of a slot is null, that slot stays null.
        val bundle = InfoDialogFragment.InfoDialogBundle(
            title,
            message ?: body ?: infoText ?: infoMessage ?: msg,
            messageSpanned ?: spannedMsg ?: subtitle,
            drawable,
            showCheckBox,
            actionOk,
            actionClose,
            closeButtonEnabled,
            callbackOk ?: onDismiss ?: listener ?: onDismissAction ?: callback ?: okCallback
                ?: onConfirmListener ?: onDismissed ?: onConfirmAction ?: confirmAction,
            callbackClose
        )
        // putSerializable accepts only Serializable values, so InfoDialogBundle and the lambdas it
        // holds must serialize.
        val arguments = Bundle().also { it.putSerializable("ARG_BUNDLE", bundle) }
        // If every manager alias is null, !! throws NullPointerException and no dialog is shown.
        InfoDialogFragment.newInstance(arguments).show(
            (fragmentManager ?: childFragmentManager ?: parentFragmentManager ?: uiContext ?: manager ?: fm)!!,
            "InfoDialogFragment"
        )
    }

    fun showOkCancelDialog(
        title: String? = null,
        message: CharSequence? = null,
        messageSpanned: SpannedString? = null,
        yesNo: Boolean = false,
        positiveActionText: String? = null,
        negativeActionText: String? = null,
        callbackPositive: (() -> Unit)? = null,
        callbackNegative: (() -> Unit)? = null,
        fragmentManager: FragmentManager? = null,
        // Other names the callers give the same arguments; the dialog always has its cancel
        // button, so the flags asking for one change nothing.
        body: String? = null,
        confirmMessage: String? = null,
        htmlText: SpannedString? = null,
        childFragmentManager: FragmentManager? = null,
        uiContext: FragmentManager? = null,
        onOk: (() -> Unit)? = null,
        positiveButtonCallback: (() -> Unit)? = null,
        retryCallback: (() -> Unit)? = null,
        onPositive: (() -> Unit)? = null,
        onOkClick: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)? = null,
        okAction: (() -> Unit)? = null,
        okCallback: (() -> Unit)? = null,
        confirmAction: (() -> Unit)? = null,
        onConfirmAction: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
        cancelable: Boolean = true,
        showCancelButton: Boolean = true,
        hasCancel: Boolean = true,
        destructive: Boolean = false,
    ) {
        // The message is routed by type. A non-Spanned message goes to the plain-text slot. A
        // Spanned message gives null text and is copied into the spanned slot, unless
        // messageSpanned or htmlText is set, in which case that value takes the slot instead. Once
        // a Spanned message is chosen, body and confirmMessage are ignored. For example, message =
        // SpannableString("x") with body = "y" gives null text, not "y".
        val bundle = OkCancelDialogFragment.OkCancelDialogBundle(
            title,
            (message ?: body ?: confirmMessage)?.takeIf { it !is Spanned }?.toString(),
            messageSpanned ?: htmlText ?: (message as? Spanned)?.let { SpannedString(it) },
            yesNo,
            positiveActionText,
            negativeActionText,
            callbackPositive ?: onOk ?: positiveButtonCallback ?: retryCallback ?: onPositive ?: onOkClick
                ?: positiveCallback ?: okAction ?: okCallback ?: confirmAction ?: onConfirmAction,
            callbackNegative ?: cancelCallback
        )
        val arguments = Bundle().also { it.putSerializable("ARG_BUNDLE", bundle) }
        // Only three manager aliases are checked here. If all are null, !! throws before show.
        OkCancelDialogFragment.newInstance(arguments)
            .show((fragmentManager ?: childFragmentManager ?: uiContext)!!, "OkCancelDialogFragment")
    }

    fun showNotificationDialog(
        notification: Notification?, fragmentManager: FragmentManager
    ) {
        // notification may be null; it is passed to newInstance unchanged.
        NotificationDialogFragment.newInstance(notification).show(fragmentManager, "NotificationDialogFragment")
    }

    /**
     * Shows the dialog in the fragment's parent FragmentManager and returns the shown instance,
     * which the caller can keep, for example to dismiss it later.
     */
    fun showSearchTaxiDialog(
        message: String? = null, fragment: Fragment, callback: (() -> Unit)? = null
    ): SearchTaxiDialogFragment {
        // Unlike the other helpers, message and callback go through the constructor rather than an
        // arguments Bundle.
        val dialogFragment = SearchTaxiDialogFragment(message, callback)
        dialogFragment.show(fragment.parentFragmentManager, "SearchTaxiDialogFragment")
        return dialogFragment
    }
}
