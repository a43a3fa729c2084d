/*
 * A full-screen bottom-sheet dialog that lets the user name a favorite address, either saving a
 * new one or renaming an existing one. The caller sets address and addressAlias before the
 * fragment is created; onCreate copies them into SaveFavoriteAddressViewModel, which the layout
 * binds to. Tapping save hands the work to the view model, and the dialog closes only once the
 * save succeeds. The callback receives true after a successful save and false when the dialog is
 * cancelled.
 */
package eu.velromex.client.main.menu.favaddresses.save

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import eu.velromex.client.databinding.DialogSaveFavoriteAddressBinding
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.dialog.BaseFullScreenBottomSheetDialogFragment

class SaveFavoriteAddressDialogFragment(
    val isEditMode: Boolean = false,
    val callback: ((Boolean) -> Unit)? = null
) : BaseFullScreenBottomSheetDialogFragment(true) {

    lateinit var binding: DialogSaveFavoriteAddressBinding
    private val viewModel: SaveFavoriteAddressViewModel by viewModels()

    var address: Address? = null
    var addressAlias: String = ""

    /**
     * The address and addressAlias fields are read only here, so they must be assigned before the
     * fragment reaches onCreate; later changes never reach the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.address.set(address)
        viewModel.addressAlias.set(addressAlias)
        // The starting alias is also kept in oldAlias, so edit mode can still find the stored
        // entry by its old name after the user changes addressAlias.
        viewModel.oldAlias.set(addressAlias)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSaveFavoriteAddressBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Setting the view lifecycle owner lets LiveData-backed expressions in the layout update
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
    }

    private fun initDialog() {
        //show keyboard when dialog appears
        Handler(Looper.getMainLooper()).postDelayed({
            binding.favNameEt.requestFocus()
            UiUtils.showKbd(context, binding.favNameEt)
        }, 500)

        binding.saveBtn.setOnClickListener {
            ClickHelper.executeClickHandler("saveBtn") {
                // This block runs only when the request succeeds, so a failed save leaves the
                // dialog open and the callback is not called.
                viewModel.onSaveAddressClick(isEditMode) {
                    callback?.invoke(true)
                    hideKeyboardAndDismiss(binding.favNameEt)
                }
            }
        }

        //put cursor to the end
        binding.favNameEt.setSelection(binding.favNameEt.length())

        // Cancelling reports false. A successful save reports true and then dismisses, so each
        // outcome has its own path to the callback.
        requireDialog().setOnCancelListener { callback?.invoke(false) }
    }
}
