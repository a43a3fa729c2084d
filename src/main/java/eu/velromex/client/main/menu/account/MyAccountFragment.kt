/*
 * Edits the client's name, e-mail and photo through MyAccountViewModel, which the layout binds
 * directly. The view model reports back in two ways: callbacks passed to its methods, and
 * updateResultSubject. Through them the fragment shows field errors, starts Google or Facebook
 * sign-in, shows permission messages and leaves after logout. A profile photo can come from either
 * sign-in and is loaded into avatarIv. The navigation args decide whether log-out and delete show,
 * and where a successful save leads.
 */
package eu.velromex.client.main.menu.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.auth.AuthActivity
import eu.velromex.client.auth.codevalidation.CodeRequestType
import eu.velromex.client.databinding.FragmentMyAccountBinding
import eu.velromex.client.startup.StartupActivity
import eu.velromex.client.widget.dialog.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The client's name, e-mail and photo. In registration mode (after the phone code) saving them
 * logs the client in through the launcher, as at every start; otherwise it goes back to the profile.
 */
class MyAccountFragment : BaseFragment() {

    private val args: MyAccountFragmentArgs by navArgs()
    private val viewModel: MyAccountViewModel by viewModels()

    private lateinit var binding: FragmentMyAccountBinding
    /**
     * The same manager is given to registerCallback and to logInWithReadPermissions, so Facebook's
     * result reaches the callback registered below.
     */
    private val facebookCallbacks = CallbackManager.Factory.create()

    // Google's sign-in screen answers with the account; its photo becomes the profile picture.
    private val googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.makeGoogleLoginRequest(result.data) { photo -> photo?.let { binding.avatarIv.setImageUri(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyAccountBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, observable data in the layout updates while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenForWaitingDialog(viewModel)
        listenForEvents()
        // On success the view model loads the profile and returns the photo with a token; the
        // photo is then loaded using that token. A cancelled login does nothing.
        LoginManager.getInstance().registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = viewModel.makeFacebookLoginRequest { photo, token ->
                photo?.let { binding.avatarIv.setImageUriAuthorized(it, token) }
            }

            override fun onCancel() = Unit

            override fun onError(error: FacebookException) {
                showError()
            }
        })
        // Loads the stored account, then shows its picture once the view model has filled
        // profilePicture.
        viewModel.getUserDetails { binding.avatarIv.setImageUri(viewModel.profilePicture.get()) }

        // A client still registering has no session to leave, so log-out is hidden.
        binding.btnLogOut.visibility = if (args.isRegistration) View.GONE else View.VISIBLE
        binding.deleteAccountBtn.visibility = if (args.isDeleteEnabled) View.VISIBLE else View.GONE
        binding.btnLogOut.setOnClickListener { viewModel.logout() }
        binding.deleteAccountBtn.setOnClickListener {
            findNavControllerSafely()?.navigate(MyAccountFragmentDirections.toDeleteAccountFragment())
        }
        binding.validateEmailBtn.setOnClickListener {
            // A failed request shows the generic error; success opens code validation for the
            // e-mail.
            viewModel.onValidateEmailClick { error ->
                if (error != null) showError()
                else findNavControllerSafely()?.navigate(MyAccountFragmentDirections.toCodeValidationFragment(
                    viewModel.phone.get(), viewModel.email.get(), 0, CodeRequestType.REGISTER_ACCOUNT_EMAIL.type, ""))
            }
        }
        binding.saveInfoButton.setOnClickListener {
            // Old errors are cleared first, so only the failures from this save attempt, which
            // arrive through updateResultSubject, stay visible.
            binding.firstNameLayout.error = null
            binding.lastNameLayout.error = null
            binding.emailLayout.error = null
            viewModel.onSaveAccountClick { _, error ->
                when {
                    error != null -> showError()
                    // Registration ends by starting StartupActivity and finishing this one, so
                    // Back cannot return to the form.
                    args.isRegistration -> {
                        startActivity(Intent(requireContext(), StartupActivity::class.java))
                        requireActivity().finish()
                    }
                    else -> findNavControllerSafely()?.navigateUp()
                }
            }
        }
    }

    private fun listenForEvents() {
        // Events are handled on the main thread because each one touches views or starts
        // activities.
        compositeDisposable.add(viewModel.updateResultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event.first) {
                    MyAccountState.FNAME_NOT_VALID -> binding.firstNameLayout.error = getString(R.string.err_first_name)
                    MyAccountState.LNAME_NOT_VALID -> binding.lastNameLayout.error = getString(R.string.err_last_name)
                    MyAccountState.EMAIL_NOT_VALID -> binding.emailLayout.error = getString(R.string.err_email)
                    // After logout the sign-in screen starts and this activity finishes, so it
                    // cannot be reached with Back.
                    MyAccountState.LOGGED_OUT -> {
                        startActivity(Intent(requireContext(), AuthActivity::class.java))
                        requireActivity().finish()
                    }
                    // Asks Google for the e-mail too. The result comes back through googleSignIn,
                    // which passes it to the view model.
                    MyAccountState.GOOGLE_SIGN_IN -> googleSignIn.launch(GoogleSignIn.getClient(requireActivity(),
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).signInIntent)
                    // Requests the public profile and e-mail; the result arrives at the callback
                    // registered in onViewCreated.
                    MyAccountState.FACEBOOK_SIGN_IN ->
                        LoginManager.getInstance().logInWithReadPermissions(this, facebookCallbacks, listOf("public_profile", "email"))
                    MyAccountState.PERMISSION_DENIED_CAMERA -> showMessage(R.string.camera_permission_denied)
                    MyAccountState.PERMISSION_DENIED_GALLERY -> showMessage(R.string.gallery_permission_denied)
                }
            })
    }

    private fun showError() = showMessage(R.string.communication_error)

    /**
     * Shown through parentFragmentManager, the manager that holds this fragment.
     */
    private fun showMessage(text: Int) =
        DialogUtil.showInfoDialog(message = getString(text), fragmentManager = parentFragmentManager)
}
