/*
 * Debug screen that binds DebugViewModel to its layout, fetches the device's Firebase Cloud
 * Messaging token into the view model, and reacts to feedback results. The token request runs
 * while the user is on the screen, so a feedback mail sent before the token arrives carries an
 * empty token. Each result from feedbackSubject opens an info dialog, and only the success dialog
 * navigates back when confirmed.
 */
package eu.velromex.client.main.menu.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import com.google.firebase.messaging.FirebaseMessaging
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentDebugBinding
import eu.velromex.client.widget.dialog.DialogUtil

class DebugFragment : BaseFragment() {

    private val viewModel : DebugViewModel by viewModels()

    private var binding: FragmentDebugBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDebugBinding.inflate(inflater, container, false)
            .also {
                binding = it
                binding!!.viewModel = viewModel
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenForWaitingDialog(viewModel, getString(R.string.send_feedback_in_progress))

        getFcmToken()

        // The subject does not replay, so this subscription made in onViewCreated only sees
        // results emitted after it, and the disposable is kept with the fragment's others.
        viewModel.feedbackSubject
            .subscribe({
                when (it) {
                    FeedbackState.SUCCESS -> {
                        DialogUtil.showInfoDialog(
                            message = "Email sent",
                            onConfirmListener = { findNavControllerSafely()?.navigateUp() },
                            fragmentManager = parentFragmentManager
                        )
                    }
                    // On failure the dialog only informs, leaving the user on this screen to
                    // retry.
                    FeedbackState.ERROR -> {
                        DialogUtil.showInfoDialog(
                            message = "Email could not be sent",
                            fragmentManager = parentFragmentManager
                        )
                    }
                    else -> {}
                }
            }, {
                it.printStackTrace()
            })
            .run(compositeDisposable::add)

    }

    private fun getFcmToken() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                // Writing into the observable field updates the value that the view model's
                // sendMail call later reads.
                viewModel.fcmToken.set(it)
            }
            .addOnFailureListener {
                it.printStackTrace()
            }
    }

}
