/*
 * Shows a non-cancelable two-button dialog built from an OkCancelDialogBundle, which the Bundle
 * passed to newInstance carries under ARG_BUNDLE. onViewCreated reads that object, renders it,
 * clears the arguments and then locks the dialog, and each button dismisses the dialog and runs
 * its optional callback.
 */
package eu.velromex.client.widget.dialog

import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogOkCancelBinding
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment
import java.io.Serializable

class OkCancelDialogFragment : BaseMessageDialogFragment() {

    private lateinit var binding: DialogOkCancelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOkCancelBinding.inflate(inflater, container, false).also {
            // dialog!! requires this fragment to be shown as a dialog; the window gets a rounded
            // white background.
            dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed overload, and older versions use a safe cast, so a wrong
        // type also yields null.
        val bundle =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(ARG_BUNDLE, OkCancelDialogBundle::class.java)
            } else {
                (arguments?.getSerializable(ARG_BUNDLE) as? OkCancelDialogBundle)
            }

        if (bundle != null) renderView(bundle)
        else dismiss()

        // After the arguments are cleared, any later pass here on this instance finds no bundle
        // and dismisses.
        arguments?.clear()

        setupDialog()
    }

    private fun renderView(bundle: OkCancelDialogBundle) {
        binding.run {
            titleTv.text = bundle.title ?: getString(R.string.app_name)
            // A plain message wins over the spanned one; if both are null, the text is empty.
            msgTv.text = bundle.message ?: bundle.messageSpanned

            okBtn.setOnClickListener {
                ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                    // Dismissal is requested before the callback runs.
                    dismissIfShown()
                    bundle.callbackPositive?.invoke()
                }
            }

            cancelBtn.setOnClickListener {
                ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                    dismissIfShown()
                    bundle.callbackNegative?.invoke()
                }
            }

            // yesNo overrides any custom texts; otherwise a null text keeps the layout's default
            // label.
            if (bundle.yesNo) {
                okBtn.text = getText(R.string.yes)
                cancelBtn.text = getText(R.string.no)
            } else {
                if (bundle.positiveActionText != null)
                    okBtn.text = bundle.positiveActionText
                if (bundle.negativeActionText != null)
                    cancelBtn.text = bundle.negativeActionText
            }
        }
    }

    private fun setupDialog() {
        dialog?.run {
            // Neither back nor outside taps close the dialog, and the screen stays on while it
            // shows.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        isCancelable = false
    }

    companion object {

        const val ARG_BUNDLE = "ARG_BUNDLE"

        @JvmStatic
        fun newInstance(bundle: Bundle) = OkCancelDialogFragment().apply {
            arguments = bundle
        }
    }

    /**
     * It is Serializable because it travels inside the arguments Bundle.
     */
    data class OkCancelDialogBundle(
        val title: String? = null,
        val message: String? = null,
        val messageSpanned: SpannedString? = null,
        val yesNo: Boolean = false,
        val positiveActionText: String? = null,
        val negativeActionText: String? = null,
        val callbackPositive: (() -> Unit)? = null,
        val callbackNegative: (() -> Unit)? = null
    ) : Serializable
}
