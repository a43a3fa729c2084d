package eu.velromex.client.main.menu.payment.addcard

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.findNavControllerSafely
import androidx.navigation.fragment.navArgs
import eu.velromex.client.BaseFragment
import eu.velromex.client.ClientApplication
import eu.velromex.client.databinding.FragmentAddCardBinding
import eu.velromex.client.main.menu.payment.retry.RetryPaymentFragment
import eu.velromex.library.di.VelroMexLibrary

/**
 * The payment page at the configured payment URL, for registering a new card or, with a payment
 * and a card id, for re-authorising that payment (3-D Secure). The page ends on
 * `<paymentUrl>/result?status=...`; when a payment was re-authorised ("success"), the opening
 * screen's back stack entry gets [RetryPaymentFragment.PAYMENT_SUCCESS] = true. On any result this
 * screen closes (the opener reloads its cards when it shows again).
 */
class AddCardFragment : BaseFragment() {

    private val args by navArgs<AddCardFragmentArgs>()

    private lateinit var binding: FragmentAddCardBinding

    private val paymentUrl get() = ClientApplication.instance.readServerConfig().paymentUrl.trimEnd('/')

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customTitle = args.title

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
                val uri = Uri.parse(url ?: return)
                if (url.startsWith(paymentUrl) && uri.path == (Uri.parse(paymentUrl).path ?: "") + "/result") {
                    onPageResult(uri.getQueryParameter("status") == "success")
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(pageUrl())
    }

    private fun pageUrl(): String {
        val userId = VelroMexLibrary.clientAccountInteractor.clientDetails.userId
        val payment = if (args.paymentId != 0L) "&paymentId=${args.paymentId}&cardId=${args.cardId}" else ""
        return "$paymentUrl/?userId=$userId$payment"
    }

    private fun onPageResult(success: Boolean) {
        val navController = findNavControllerSafely() ?: return
        if (success && args.paymentId != 0L) {
            navController.previousBackStackEntry?.savedStateHandle?.set(RetryPaymentFragment.PAYMENT_SUCCESS, true)
        }
        navController.navigateUp()
    }
}
