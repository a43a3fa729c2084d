/*
 * Runs the consent flow. It reads the required ConsentType from the activity's intent and hands it
 * to the shared ConsentsViewModel. On each resume it registers result listeners, subscribes to the
 * view model's events and asks for a recheck. Events either navigate to the terms or privacy
 * screen, whose fragment results feed back into the view model, or finish the activity with
 * RESULT_OK once everything is accepted.
 */
package eu.velromex.client.main.consents

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResultListener
import eu.velromex.client.BaseFragment
import eu.velromex.library.repository.model.account.ConsentType
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ConsentsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the accepted flags survive this fragment being recreated or
     * brought back from the consent screens.
     */
    private val viewModel: ConsentsViewModel by activityViewModels<ConsentsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requiredConsentsType = activity?.intent?.let { intent ->
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("extra.consents.consent_type", ConsentType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra.consents.consent_type") as? ConsentType
            }
        } ?: ConsentType.TC_AND_PP
        viewModel.setRequiredConsetsType(requiredConsentsType)
    }

    override fun onResume() {
        super.onResume()
        listenForResponses()
        listenForEvents()
        // Called after the subscription above because PublishSubject does not replay, so an event
        // emitted before subscribing would be lost.
        viewModel.checkForConsentAccept()
    }

    private fun listenForEvents() {
        compositeDisposable.add(
            viewModel.events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        ConsentsViewModel.Events.REQUIRE_TERMS_AND_CONDS_CONSENT -> {
                            findNavControllerSafely()
                                ?.navigate(ConsentsFragmentDirections.toTermsConditionsFragment())
                        }
                        ConsentsViewModel.Events.REQUIRE_PRIVACY_POLICY_CONSENT -> {
                            findNavControllerSafely()
                                ?.navigate(ConsentsFragmentDirections.toPrivacyPolicyFragment())
                        }
                        ConsentsViewModel.Events.ALL_CONSENTS_ACCEPTED -> {
                            val resultIntent = Intent().apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            activity?.apply {
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()
                            }
                        }
                    }
                }, {
                    Timber.e(it)
                    // Resubscribe so later events are still handled after an error
                    listenForEvents()
                })
        )
    }

    private fun listenForResponses() {
        // Registering again on each resume replaces the earlier listener for the same key. If the
        // boolean is missing it reads as false, which makes the view model ask for that consent
        // again.
        setFragmentResultListener("extra.termsandconds.request") { key, bundle ->
            viewModel.termsAndCondsAccepted(bundle.getBoolean("extra.termsandconds.response"))
        }
        setFragmentResultListener("extra.privacypolicy.request") { key, bundle ->
            viewModel.privacyPolicyAccepted(bundle.getBoolean("extra.privacypolicy.response"))
        }
    }
}
