/*
 * Shows a blocking wait dialog with a single message that the user cannot dismiss. Both show
 * overloads build the fragment through newInstance, which puts the message into its arguments, and
 * then show it without a tag. onCreate reads the message back, onCreateView inflates the layout,
 * and onViewCreated fills in the text and locks the dialog so it cannot be cancelled.
 */
package eu.velromex.client.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import eu.velromex.client.databinding.DialogWaitBinding
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment

class  WaitDialogFragment : BaseMessageDialogFragment() {

    private var msg: String? = null

    private lateinit var binding: DialogWaitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments are set. newInstance always sets them, so
        // create this fragment only through show.
        msg = requireArguments().getString(EXTRA_MESSAGE)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogWaitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.msgTv.text = msg

        setupDialog()
    }

    private fun setupDialog() {
        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            // Keeps the screen on while waiting and makes the window background transparent, so
            // only the inflated layout is visible.
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        isCancelable = false
    }

    companion object {
        private const val EXTRA_MESSAGE = "extra_message"

        fun show(message: String, fragment: Fragment): WaitDialogFragment {
            val retVal = newInstance(message)
            // Uses the fragment's parent manager, so the dialog is added next to that fragment
            // rather than inside its child manager.
            retVal.show(fragment.parentFragmentManager, null)
            return retVal
        }

        fun show(message: String, fragmentManager: FragmentManager): WaitDialogFragment {
            val retVal = newInstance(message)
            retVal.show(fragmentManager, null)
            return retVal
        }

        private fun newInstance(msg: String): WaitDialogFragment {
            val fragment = WaitDialogFragment()
            fragment.isCancelable = false
            fragment.arguments = Bundle().apply {
                putString(EXTRA_MESSAGE, msg)
            }
            return fragment
        }
    }
}
