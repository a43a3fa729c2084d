/*
 * Shows a full-screen bottom sheet built from an inflated view binding, with a close button that
 * dismisses it. Only cancelling the dialog, not that dismiss() call, invokes the optional
 * callback, and it always passes null, so no Channel ever comes back from here.
 */
package eu.velromex.client.main.order.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eu.velromex.client.databinding.PromotionInfoDialogBinding
import eu.velromex.library.repository.model.account.Channel
import eu.velromex.library.widget.dialog.BaseFullScreenBottomSheetDialogFragment

class PromotionInfoDialogFragment(val callback: ((result: Channel?) -> Unit)? = null) :
    BaseFullScreenBottomSheetDialogFragment() {

    lateinit var binding: PromotionInfoDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before onViewCreated runs, because initDialog reads it there.
        binding = PromotionInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDialog()
    }

    private fun initDialog() {
        with(binding) {
            closeFb.setOnClickListener {
                dismiss()
            }
        }

        // A cancel listener fires on back press or outside touch, but a plain dismiss() does not
        // trigger it.
        requireDialog().setOnCancelListener {
            callback?.invoke(null)
        }
    }
}
