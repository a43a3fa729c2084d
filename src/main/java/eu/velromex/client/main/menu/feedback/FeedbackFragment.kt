/*
 * Shows the feedback screen: it inflates the data-bound layout, hands it the view model, and shows
 * a waiting dialog while the view model reports work in progress. It then subscribes to the view
 * model's result subject and turns each FeedbackState into an info dialog. Only after the success
 * dialog is dismissed does it leave the screen.
 */
package eu.velromex.client.main.menu.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentFeedbackBinding
import eu.velromex.client.widget.dialog.DialogUtil

class FeedbackFragment: BaseFragment() {

    private val viewModel: FeedbackViewModel by viewModels()
    private lateinit var binding: FragmentFeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            binding = FragmentFeedbackBinding.inflate(inflater, container, false)
            // Gives the generated binding the view model so that the layout's expressions can
            // reach its observable fields and click handler.
            binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Supplies the text for the waiting dialog that follows the view model's waitingVisible
        // flag, which sendFeedback raises and clears.
        listenForWaitingDialog(viewModel, getString(R.string.send_feedback_in_progress))

        // The subject does not replay, so only results emitted after this subscription arrive
        // here.
        compositeDisposable.add(
            viewModel.feedbackSubject.subscribe({ feedbackState ->
                    when (feedbackState) {
                        FeedbackState.SUCCESS -> {
                            // Navigation waits for the dialog's dismissal, and nothing happens if
                            // no nav controller is found.
                            DialogUtil.showInfoDialog(message = getString(R.string.feedback_sent),
                                onDismissed = {
                                    findNavControllerSafely()?.navigateUp()
                                }, fragmentManager = parentFragmentManager)
                        }
                        FeedbackState.ERROR -> {
                            // On failure the user stays on the screen with the text still typed,
                            // so they can send it again.
                            DialogUtil.showInfoDialog(message = getString(R.string.err_feedback_not_sent),
                                fragmentManager = parentFragmentManager)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )
    }
}
