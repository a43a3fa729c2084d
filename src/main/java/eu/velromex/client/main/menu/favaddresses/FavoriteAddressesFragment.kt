/*
 * Shows the user's favorite addresses in a full-screen dialog and turns each list gesture into a
 * follow-up dialog. The view model owns both the data and the adapter. The fragment only wires the
 * adapter's three callbacks to an actions sheet, an address search or a delete confirmation. Their
 * results come back through a fragment result listener or dialog callbacks and end in view model
 * calls that save, delete or reload the list.
 */
package eu.velromex.client.main.menu.favaddresses

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.R
import eu.velromex.client.adapter.getIcon
import eu.velromex.client.adapter.getTitle
import eu.velromex.client.adapter.isPredefined
import eu.velromex.client.databinding.FragmentFavoriteAddressesBinding
import eu.velromex.client.main.menu.favaddresses.save.SaveFavoriteAddressDialogFragment
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import eu.velromex.client.utils.isValidAddress
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment

class FavoriteAddressesFragment : BaseFullScreenDialogFragment(true) {

    /**
     * Scoped to this fragment, so the adapter it holds outlives each recreated view.
     */
    private val viewModel: FavoriteAddressesViewModel by viewModels()

    private lateinit var binding: FragmentFavoriteAddressesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteAddressesBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }

    private fun setViews() {
        // Tapping an item opens the actions sheet rather than acting on the address directly.
        viewModel.favAddressesAdapter.addressSelected = {
            showActionsDialog(it)
        }

        // The set callback opens the search as a fresh entry (isEdit false), which may prompt for
        // a name.
        viewModel.favAddressesAdapter.addressSet = {
            showSearchAddressDialog(it, false)
        }

        viewModel.favAddressesAdapter.itemDeleted = {
            showDeleteAddressDialog(it)
        }

        binding.addressesList.adapter = viewModel.favAddressesAdapter
        binding.addressesList.layoutManager = LinearLayoutManager(binding.addressesList.context)
    }

    private fun showSearchAddressDialog(favAddress: FavoriteAddress, isEdit: Boolean) {
        val fragment = SearchAddressFragment()

        fragment.customTitle = favAddress.getTitle(requireContext(), true)
        fragment.customIcon = favAddress.getIcon(requireContext())
        if (favAddress.address.isValidAddress()) {
            fragment.extraAddress = favAddress.address
        }

        fragment.isFavoriteAddressFlow = true

        // Example: predefined gives false, an edit gives false, and only a new custom favorite
        // gives true, so its name is asked once.
        fragment.showFavAddressNameDialog = !(favAddress.isPredefined() || isEdit)

        // The listener compares the key against this same literal, so changing one without the
        // other stops saving.
        fragment.requestKey = "extra.address.favorite.request"

        // Without a picked address the list is reloaded instead of saving
        setFragmentResultListener(fragment.requestKey) { key, bundle ->
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed overload exists only from API 33. Older versions use the untyped call,
                // where the safe cast yields null for a wrong type.
                bundle.getSerializable("extra.address", Address::class.java)
            } else {
                bundle.getSerializable("extra.address") as? Address
            }

            if (address != null) {
                if (key == "extra.address.favorite.request") {
                    // The alias comes from the favorite, not from the result, so the name is kept.
                    // isEdit tells the view model whether this is an update.
                    viewModel.saveAddress(favAddress.alias, address, isEdit)
                }
            } else {
                viewModel.getFavAddresses()
            }
        }

        fragment.show(parentFragmentManager, "SearchAddressFragment")
    }

    private fun showSaveAddressDialog(favAddress: FavoriteAddress) {
        // The list is reloaded only when the dialog reports true through its callback.
        val fragment = SaveFavoriteAddressDialogFragment(true) {
            if (it) {
                viewModel.getFavAddresses()
            }
        }
        fragment.address = favAddress.address
        fragment.addressAlias = favAddress.alias

        fragment.show(parentFragmentManager, "SaveFavoriteAddressFragment")
    }

    private fun showDeleteAddressDialog(it: FavoriteAddress) {
        // Deletion from the item callback runs only after OK, unlike the Delete action in the
        // actions sheet.
        DialogUtil.showOkCancelDialog(
            message = requireContext().getString(R.string.delete_address_confirmation),
            destructive = true,
            okAction = { viewModel.deleteAddress(it) },
            fragmentManager = parentFragmentManager
        )
    }

    private fun showActionsDialog(favAddress: FavoriteAddress) {
        // The sheet is told whether the address is predefined. Any action other than the three
        // handled falls into the empty branch.
        val fragment = FavoriteAddressActionsBottomSheetDialog(favAddress.isPredefined()) {
            when (it) {
                Action.EditName -> showSaveAddressDialog(favAddress)
                Action.EditLocation -> showSearchAddressDialog(favAddress, true)
                Action.Delete -> viewModel.deleteAddress(favAddress)
                else -> {}
            }
        }

        fragment.show(parentFragmentManager, "FavoriteAddressActionsBottomSheetDialog")
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives this view, so it is detached here
        // before the view is torn down.
        binding.addressesList.adapter = null
        super.onDestroyView()
    }
}
