/*
 * Shows a bottom sheet of actions for one favorite address and reports the chosen Action through
 * the optional callback. The layout is inflated in onCreateView and wired in onViewCreated, so
 * binding is set before initDialog reads it. Each button tap runs through ClickHelper, passes its
 * Action to the callback, then dismisses the sheet. Cancelling the sheet reports null instead.
 */
package eu.velromex.client.main.menu.favaddresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.velromex.client.databinding.DialogFavAddressActionsBinding
import eu.velromex.library.R
import eu.velromex.library.utils.ClickHelper

class FavoriteAddressActionsBottomSheetDialog(val isPredefined: Boolean, val callback: ((action: Action?) -> Unit)? = null) : BottomSheetDialogFragment() {
    lateinit var binding: DialogFavAddressActionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFavAddressActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        // For a predefined address the rename row and its separator are hidden and never get a
        // listener, so EditName cannot be reported.
        if (isPredefined) {
            binding.editName.visibility = View.GONE
            binding.separatorName.visibility = View.GONE
        } else {
            binding.editName.setOnClickListener {
                ClickHelper.executeClickHandler("editName") {
                    callback?.invoke(Action.EditName)
                    dismiss()
                }
            }
        }
        binding.editLocation.setOnClickListener {
            ClickHelper.executeClickHandler("editLocation") {
                callback?.invoke(Action.EditLocation)
                dismiss()
            }
        }
        binding.delete.setOnClickListener {
            ClickHelper.executeClickHandler("delete") {
                callback?.invoke(Action.Delete)
                dismiss()
            }
        }
        // The buttons close the sheet with dismiss, which does not fire this listener, so null is
        // reported only when the dialog is cancelled.
        requireDialog().setOnCancelListener {
            callback?.invoke(null)
        }
    }
}
