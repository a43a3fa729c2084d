package eu.velromex.client.main.menu.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentPrivacyPolicyBinding
import eu.velromex.client.main.consents.ConsentsActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows the privacy policy. Inside the consents flow the client ticks the agreement and the answer
 * goes back to the consents screen; elsewhere the page is only read.
 */
class PrivacyPolicyFragment : BaseFragment() {

    private val viewModel: PrivacyPolicyViewModel by viewModels()

    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheet.visibility = if (activity is ConsentsActivity) View.VISIBLE else View.GONE
        binding.shadow.visibility = binding.bottomSheet.visibility
        binding.nextButton.setOnClickListener {
            setFragmentResult("extra.privacypolicy.request", bundleOf("extra.privacypolicy.response" to binding.agreeCb.isChecked))
            findNavControllerSafely()?.navigateUp()
        }
        compositeDisposable.add(viewModel.observeInternetConnection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.termsBtnEnabled.value = it }, { }))
        binding.tcWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.canAcceptTerms.value = true
            }
        }
        binding.tcWebView.loadDataWithBaseURL(null, getString(R.string.privacy_policy_html), "text/html", "utf-8", null)
    }
}
