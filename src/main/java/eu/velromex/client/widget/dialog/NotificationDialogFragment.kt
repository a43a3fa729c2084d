/*
 * Shows one Notification in a dialog: newInstance stores it as a Serializable argument,
 * onCreateView inflates the layout and rounds the window, and onViewCreated reads the argument
 * back and fills the views.
 */
package eu.velromex.client.widget.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogNotificationBinding
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment

/**
 * A push notification received while the app is in the foreground: title, message and, when the
 * notification has one, its image.
 */
class NotificationDialogFragment : BaseMessageDialogFragment() {

    /**
     * Set in onCreateView; reading it before that throws.
     */
    private lateinit var binding: DialogNotificationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNotificationBinding.inflate(inflater, container, false)
        // dialog is null when the fragment is not hosted as a dialog, and the background step is
        // then skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and up use the typed lookup; older versions cast safely, so an argument of
        // another type yields null instead of throwing.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_NOTIFICATION, Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_NOTIFICATION) as? Notification
        }
        // A null notification or title falls back to the app name, while the message is simply
        // left empty.
        binding.titleTv.text = notification?.title ?: getString(R.string.app_name)
        binding.msgTv.text = notification?.message
        binding.promoIv.isVisible = !notification?.image.isNullOrBlank()
        notification?.image?.takeIf { it.isNotBlank() }?.let { Glide.with(this).load(it).into(binding.promoIv) }
        binding.okBtn.setOnClickListener { dismissIfShown() }
    }

    companion object {
        private const val ARG_NOTIFICATION = "ARG_NOTIFICATION"

        fun newInstance(notification: Notification?) = NotificationDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_NOTIFICATION, notification) }
        }
    }
}
