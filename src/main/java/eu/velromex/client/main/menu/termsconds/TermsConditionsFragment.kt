package eu.velromex.client.main.menu.termsconds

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
import androidx.lifecycle.ViewModelStoreOwner
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentTermsConditionsBinding
import eu.velromex.client.main.consents.ConsentsActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows the terms and conditions. Inside the consents flow the client ticks the agreement and the
 * answer goes back to the consents screen; elsewhere the page is only read.
 */
class TermsConditionsFragment : BaseFragment() {

    private val owner = lazy<ViewModelStoreOwner> { this }
    private val viewModel: TermsConditionsViewModel by viewModels({ owner.value }, factoryProducer = { TermsConditionsFragmentFactoryProducer(this, owner).invoke() })

    private lateinit var binding: FragmentTermsConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsConditionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheet.visibility = if (activity is ConsentsActivity) View.VISIBLE else View.GONE
        binding.shadow.visibility = binding.bottomSheet.visibility
        binding.nextButton.setOnClickListener {
            setFragmentResult("extra.termsandconds.request", bundleOf("extra.termsandconds.response" to binding.agreeCb.isChecked))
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
        binding.tcWebView.loadDataWithBaseURL(null, getString(R.string.terms_and_conditions_html), "text/html", "utf-8", null)
    }
}
