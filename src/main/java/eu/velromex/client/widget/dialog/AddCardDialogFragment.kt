/*
 * Shows a dialog asking about adding a card, with no way out except its two buttons: OK runs the
 * optional callback and then closes the dialog, and the other button only closes it. onCreateView
 * inflates the layout and styles the window. onViewCreated then wires both buttons and turns off
 * back-press and outside-touch cancelling.
 */
package eu.velromex.client.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogAddCardBinding
import eu.velromex.library.widget.dialog.BaseDialogFragment

class AddCardDialogFragment(private var callbackOk: (() -> Unit)? = null) : BaseDialogFragment() {

    // region UI
    private lateinit var binding: DialogAddCardBinding
    // endregion UI

    // region callbacks
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAddCardBinding.inflate(inflater, container, false)
        // dialog!! needs the fragment to be shown as a dialog; added as a plain fragment, it would
        // throw here.
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback runs before dismiss, so it runs while the dialog is still showing.
        binding.okBtn.setOnClickListener { callbackOk?.invoke(); dismiss() }
        binding.notNowBtn.setOnClickListener { dismiss() }

        setupDialog()
        isCancelable = false
    }
    // endregion callbacks

    // region helpers
    private fun setupDialog() {
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            with(it.window!!) {
                // Keeps the screen on only while this dialog's window is shown.
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
    // endregion helpers
}
