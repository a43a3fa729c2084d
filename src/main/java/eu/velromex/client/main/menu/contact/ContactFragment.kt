/*
 * Contact screen that wires each button to an outside action: an email draft to the address shown
 * on screen, the store listing, social pages, or navigation to the feedback, terms and privacy
 * screens. The store and social links first try an app-specific URI and fall back to a web URL
 * when that fails. Click handlers are set in onViewCreated, so the binding inflated in
 * onCreateView exists before any of them runs. The email draft reads the client details from the
 * account interactor at tap time.
 */
package eu.velromex.client.main.menu.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.findNavControllerSafely
import androidx.navigation.Navigation
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentContactBinding
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.utils.SystemUtils

class ContactFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentContactBinding

    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.trTechEmail.setOnClickListener {
            // The recipient is whatever text contact3Tv shows at tap time, not a constant.
            onClickEmailBtn(binding.contact3Tv)
        }

        binding.btnGoogle.setOnClickListener {
            openGooglePlay()
        }

        binding.btnFacebook.setOnClickListener {
            openFacebookPage()
        }

        binding.btnInstagram.setOnClickListener {
            openInstagramPage()
        }

        binding.btnFeedback.setOnClickListener(Navigation.createNavigateOnClickListener(ContactFragmentDirections.toNavFeedback()))

        binding.btnTermsConds.setOnClickListener {
            // The safe call skips navigation when no controller is returned, instead of throwing.
            findNavControllerSafely()?.navigate(ContactFragmentDirections.toNavTermsConds())
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            findNavControllerSafely()?.navigate(ContactFragmentDirections.toNavPrivacyPolicy())
        }

        // Prefixes the version name with a v, so 1.4.2 is shown as v1.4.2.
        binding.versionTv.text = "v${BuildConfigHelper.versionName()}"

    }

    private fun onClickEmailBtn(contactTv: TextView) {
        try {
            // Client details are read on every tap, so the body reflects the current account; any
            // failure here or in startActivity is caught below and only printed.
            val clientAccountDetailsResponse = accountInteractor.clientDetails
            val intent = Intent(Intent.ACTION_VIEW)
            // The bare mailto URI asks for an email app, while the recipient travels in
            // EXTRA_EMAIL as an array of addresses.
            val data = Uri.parse("mailto:")
            intent.data = data
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactTv.text.toString()))
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Formular contact ${SystemUtils.getApplicationName(requireContext())} android"
            )
            // The body pre-fills name, phone and email lines and ends with blank lines for the
            // user's message.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Nume: ${clientAccountDetailsResponse.firstName} ${clientAccountDetailsResponse.lastName} \nTelefon: ${clientAccountDetailsResponse.phone} \nEmail: ${clientAccountDetailsResponse.email}" + "\n\n\n"
            )
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openGooglePlay() {
        val appPackageName = requireActivity().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Reached when nothing handles the market scheme; the same package id opens as a store
            // web page.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

    }

    private fun openFacebookPage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + resources.getString(R.string.fb_page_id))))
        } catch (e: Exception) {
            // Any failure with the fb scheme, not only a missing app, switches to the page URL
            // from resources.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.fb_page_url))))
        }
    }

    private fun openInstagramPage() {
        val uri = Uri.parse("http://instagram.com/_u/" + resources.getString(R.string.ig_page_id))
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which selects the plain web link below.
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + resources.getString(R.string.ig_page_id))))
        }
    }
}
