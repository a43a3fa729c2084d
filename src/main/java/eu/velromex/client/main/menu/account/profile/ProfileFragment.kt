/*
 * Shows the signed-in user's profile screen. Once ProfileViewModel has loaded the user's details,
 * it fills in the avatar and name and adds a badge. Each menu row either navigates somewhere or
 * opens a confirmation dialog. The activity-scoped MainViewModel decides whether the
 * delete-account row is shown. Logout goes through the view model, and when it finishes the screen
 * moves to AuthActivity. binding is assigned in onCreateView, so setViews and the onResume
 * observer may only run after that.
 */
package eu.velromex.client.main.menu.account.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.databinding.FragmentProfileBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.monthpicker.ResolutionHelper

class ProfileFragment : BaseFragment() {

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Scoped to the host activity, so this instance is shared with the activity rather than
     * created per fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. True shows the
        // delete-account row, and false removes it from the layout with GONE.
        mainViewModel.liveSideMenuActionsEnabled.observe(viewLifecycleOwner) {
            binding.layoutDeleteAccount.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setViews() {
        listenForWaitingDialog(viewModel)

        // The block runs only after the details are fetched, and then reads the values the view
        // model holds.
        viewModel.getUserDetails {
            this.loadAvatarPhoto(viewModel.profilePicture.get())
            binding.clientNameTv.text = viewModel.clientName.get()

            // Puts the number 1 on the personal-info label. The offsets of 16dp vertical and 36dp
            // horizontal are converted to pixels for the device's density.
            UiUtils.attachBadgeOnView(requireContext(), binding.personalInfoTv) {
                it.number = 1
                it.verticalOffset = ResolutionHelper.transformDpToPx(16, requireContext())
                it.horizontalOffset = ResolutionHelper.transformDpToPx(36, requireContext())
            }
        }

        binding.layoutProfile.setOnClickListener {
            findNavControllerSafely()?.navigate(ProfileFragmentDirections.toNavMyAccount())
        }
        binding.layoutCommunication.setOnClickListener {
        }
        binding.layoutPlaces.setOnClickListener {
            findNavControllerSafely()?.navigate(ProfileFragmentDirections.toFavoriteAddressesFragment())
        }
        binding.layoutLogout.setOnClickListener {
            showLogoutDialog()
        }
        binding.layoutDeleteAccount.setOnClickListener {
            showDeleteAccountConfirmDialog()
        }
    }

    private fun loadAvatarPhoto(photoUri: Uri?) {
        // A null or Uri.EMPTY value skips Glide entirely, so avatarIv keeps the image the layout
        // gave it. Otherwise the placeholder shows while loading and the result is circle-cropped.
        if (photoUri != null && photoUri != Uri.EMPTY) {
            Glide.with(this).load(photoUri)
                .placeholder(R.drawable.male_avatar_big)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.avatarIv)
        }
    }

    private fun showLogoutDialog() {
        DialogUtil.showOkCancelDialog(
            message = getString(R.string.account_logout_message),
            onPositive = {
                viewModel.logout {
                    // Finishing the host activity after starting AuthActivity keeps Back from
                    // returning to the signed-out profile.
                    startActivity(Intent(activity, AuthActivity::class.java))
                    activity?.finish()
                }
            },
            fragmentManager = parentFragmentManager
        )
    }

    private fun showDeleteAccountConfirmDialog() {
        // The app name fills the format placeholder in both the title and the message. Only the
        // positive button leads on to the delete-account screen.
        DialogUtil.showOkCancelDialog(
            title = String.format(getString(R.string.delete_account_confirmation_title), getString(R.string.app_name)),
            message = String.format(getString(R.string.delete_account_confirmation_message), getString(R.string.app_name)),
            onPositive = {
                findNavControllerSafely()?.navigate(ProfileFragmentDirections.toDeleteAccountFragment())
            },
            fragmentManager = parentFragmentManager
        )
    }
}
