/*
 * Shows a message dialog that the user cannot cancel. Its content and button callbacks arrive as
 * one InfoDialogBundle stored in the fragment arguments under ARG_BUNDLE. newInstance attaches the
 * caller's Bundle, and onCreateView inflates the binding and styles the window. onViewCreated then
 * renders the bundle, or dismisses when it is absent, before clearing the arguments and locking
 * cancellation. Each button dismisses first and then runs its callback, wrapped by ClickHelper
 * under a shared tag.
 */
package eu.velromex.client.widget.dialog

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannedString
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogInfoBinding
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment
import java.io.Serializable

class InfoDialogFragment : BaseMessageDialogFragment() {

    companion object {
        /**
         * The caller must store the InfoDialogBundle under this key; a missing or other-typed
         * value makes the dialog dismiss itself.
         */
        const val ARG_BUNDLE = "ARG_BUNDLE"

        @JvmStatic
        fun newInstance(bundle: Bundle): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Body text comes from message, or from messageSpanned only when message is null; a null title
     * falls back to the app name.
     */
    data class InfoDialogBundle(
        var title: String?,
        var message: String?,
        var messageSpanned: SpannedString?,
        var drawable: Drawable?,
        val showCheckBox: Boolean = false,
        val actionOk: String?,
        val actionClose: String?,
        val closeButtonEnabled: Boolean = false,
        val callbackOk: ((checked: Boolean) -> Unit)?,
        val callbackClose: (() -> Unit)?
    ) : Serializable

    /**
     * Assigned in onCreateView, so renderView must run only after it.
     */
    private lateinit var binding: DialogInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInfoBinding.inflate(inflater, container, false)
        dialog!!.window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val infoDialogBundle: InfoDialogBundle?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On older APIs the as? cast turns a value of the wrong type into null instead of
            // throwing.
            infoDialogBundle = arguments?.getSerializable(ARG_BUNDLE,InfoDialogBundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            infoDialogBundle = arguments?.getSerializable(ARG_BUNDLE) as? InfoDialogBundle
        }

        // A null bundle skips rendering and dismisses, but setupDialog below still runs.
        infoDialogBundle?.let { infoDialogBundle ->
            renderView(infoDialogBundle)

        } ?: dismiss()
        // After this, a recreated instance finds no bundle and dismisses rather than rendering
        // again.
        arguments?.clear()

        setupDialog()
    }

    private fun renderView(bundle: InfoDialogBundle) {
        binding.apply {
            titleTv.text = bundle.title ?: getString(R.string.app_name)
            msgTv.text = bundle.message ?: bundle.messageSpanned
            msgTv.movementMethod = ScrollingMovementMethod()
            checkbox.isVisible = bundle.showCheckBox
            okBtn.setOnClickListener {
                ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                    dismissIfShown()
                    // The checkbox counts only while shown: showCheckBox false with a checked box
                    // still passes false.
                    bundle.callbackOk?.invoke(bundle.showCheckBox && checkbox.isChecked)
                }
            }
            bundle.actionOk?.let { okBtn.text = it }
            // The close button's text and listener are set even while it stays hidden.
            closeBtn.isVisible = bundle.closeButtonEnabled
            closeBtn.setOnClickListener {
                ClickHelper.executeClickHandler("OkCancelDialogFragment") {
                    dismissIfShown()
                    bundle.callbackClose?.invoke()
                }
            }
            bundle.actionClose?.let { closeBtn.text = it }

            // Without a drawable, the image view keeps the visibility set in the layout.
            bundle.drawable?.let {
                optionalDrawable.setImageDrawable(it)
                optionalDrawable.visibility = View.VISIBLE
            }
        }
    }

    private fun setupDialog() {
        dialog?.apply {
            // Back presses and outside touches do not close the dialog, so the user leaves through
            // the buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        isCancelable = false
    }

}
