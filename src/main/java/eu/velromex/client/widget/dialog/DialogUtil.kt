package eu.velromex.client.widget.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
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
        fragmentManager: FragmentManager
    ) {
        val bundle = InfoDialogFragment.InfoDialogBundle(
            title,
            message,
            messageSpanned,
            drawable,
            showCheckBox,
            actionOk,
            actionClose,
            closeButtonEnabled,
            callbackOk,
            callbackClose
        )
        // Both dialog builders pass their options under the same "ARG_BUNDLE" key, so each dialog
        // reads it back from its arguments.
        val arguments = Bundle().also { it.putSerializable("ARG_BUNDLE", bundle) }
        // The tag equals the class name, letting callers find a shown dialog with
        // findFragmentByTag.
        InfoDialogFragment.newInstance(arguments).show(fragmentManager, "InfoDialogFragment")
    }

    fun showOkCancelDialog(
        title: String? = null,
        message: String? = null,
        messageSpanned: SpannedString? = null,
        yesNo: Boolean = false,
        positiveActionText: String? = null,
        negativeActionText: String? = null,
        callbackPositive: (() -> Unit)? = null,
        callbackNegative: (() -> Unit)? = null,
        fragmentManager: FragmentManager
    ) {
        val bundle = OkCancelDialogFragment.OkCancelDialogBundle(
            title,
            message,
            messageSpanned,
            yesNo,
            positiveActionText,
            negativeActionText,
            callbackPositive,
            callbackNegative
        )
        val arguments = Bundle().also { it.putSerializable("ARG_BUNDLE", bundle) }
        OkCancelDialogFragment.newInstance(arguments).show(fragmentManager, "OkCancelDialogFragment")
    }

    fun showNotificationDialog(
        notification: Notification?, fragmentManager: FragmentManager
    ) {
        // A null notification is passed straight through to newInstance.
        NotificationDialogFragment.newInstance(notification).show(fragmentManager, "NotificationDialogFragment")
    }

    fun showSearchTaxiDialog(
        message: String? = null, fragment: Fragment, callback: (() -> Unit)? = null
    ): SearchTaxiDialogFragment {
        // Built with a constructor rather than arguments, so message and callback are not kept
        // across recreation.
        val dialogFragment = SearchTaxiDialogFragment(message, callback)
        // The dialog is shown in the manager that holds the given fragment, not its child manager.
        dialogFragment.show(fragment.parentFragmentManager, "SearchTaxiDialogFragment")
        // The instance is returned so the caller can dismiss it once the search ends.
        return dialogFragment
    }
}
