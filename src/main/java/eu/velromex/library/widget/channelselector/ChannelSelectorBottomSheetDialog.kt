/*
 * Shows a bottom sheet that offers SMS and WhatsApp as channels for the given phone number, and
 * shows that number under both options. A tap sends the matching Channel to the optional callback
 * and then dismisses the sheet. Cancelling the sheet sends null instead.
 */
package eu.velromex.library.widget.channelselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.velromex.library.R
import eu.velromex.library.databinding.BottomSheetChannelBinding
import eu.velromex.library.repository.model.account.Channel

class ChannelSelectorBottomSheetDialog(
    val phone: String,
    val callback: ((Channel?) -> Unit)? = null
) :
    BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate because setStyle has to be called before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        // Each option reports its channel before calling dismiss(). Dismissing does not fire the
        // cancel listener below, so a pick is not followed by a null.
        binding.smsLayout.setOnClickListener {
            callback?.invoke(Channel.SMS)
            dismiss()
        }
        binding.whatsappLayout.setOnClickListener {
            callback?.invoke(Channel.WhatsApp)
            dismiss()
        }

        binding.smsPhone.text = phone
        binding.whatsappPhone.text = phone

        // Cancelling the sheet reports that no channel was chosen
        requireDialog().setOnCancelListener {
            callback?.invoke(null)

        }
    }
}
