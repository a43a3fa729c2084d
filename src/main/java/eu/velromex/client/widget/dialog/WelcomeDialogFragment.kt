/*
 * Shows a full-screen dialog that loads a welcome banner page for the app language into a WebView,
 * and invokes closeCallback once the fragment is destroyed. The URL comes from the client details
 * of the library's account interactor, and the close button only dismisses the dialog.
 */
package eu.velromex.client.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import eu.velromex.client.R
import eu.velromex.client.databinding.DialogWelcomeBinding
import eu.velromex.client.utils.Language
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.widget.dialog.BaseDialogFragment

class WelcomeDialogFragment(private val closeCallback: () -> Unit) : BaseDialogFragment() {

    private lateinit var binding: DialogWelcomeBinding
    private val accountUseCase = VelroMexLibrary.clientAccountInteractor

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadWebView()

        binding.closeFb.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on every destruction: after a dismiss from the close button, and also when the system
     * destroys the fragment. The callback must handle both cases.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeCallback()
    }

    private fun loadWebView() {
        // If there is no welcome banner, the method returns and the WebView stays blank.
        val welcomeBanner = accountUseCase.getClientDetails().welcomeBanner ?: return
        val appLanguage = UiUtils.getAppLanguage(requireContext())
        // Romanian gets the ro URL, and every other language falls back to en.
        val url = when (appLanguage) {
            Language.Romana -> welcomeBanner.ro
            else -> welcomeBanner.en
        }
        binding.webView.run {
            // Turns off the cache so each opening fetches the current banner from the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE;
            loadUrl(url)
        }
    }
}
