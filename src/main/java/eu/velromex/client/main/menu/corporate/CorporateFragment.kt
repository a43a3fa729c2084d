/*
 * Corporate menu screen that opens a corporate registration web page and shows an info dialog for
 * each state emitted by its view model. The view model is bound to the layout in onCreateView.
 * setViews then hooks the waiting dialog to it and subscribes to navigationSubject, which emits
 * pairs of a CorporateState and an accompanying error value. The subscription is kept in
 * compositeDisposable from the base class.
 */
package eu.velromex.client.main.menu.corporate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentCorporateBinding
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.network.exceptions.ExistingEnrollmentException
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.utils.BaseFullScreenActivity
import eu.velromex.library.utils.ClickHelper
import timber.log.Timber

class CorporateFragment : BaseFragment() {

    private lateinit var binding: FragmentCorporateBinding

    private val viewModel: CorporateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCorporateBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()

    }

    override fun onResume() {
        // Status and navigation bar colours are re-applied on every resume; the host activity must
        // be a BaseFullScreenActivity, or the cast throws.
        super.onResume()
        (activity as BaseFullScreenActivity).setStatusBarAndNavigationColor(
            lightStatusBars = true,
            lightNavigationBars = true
        )
    }

    private fun setViews() {

        binding.layoutCorporate.setOnClickListener {
            // The "VelroMexCorporate" key groups repeated taps under one handler in ClickHelper.
            ClickHelper.executeClickHandler("VelroMexCorporate") {

                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW
                        ).apply {
                            // NEW_TASK plus BROWSABLE opens the page in a browser outside this
                            // task; any failure to start it is only logged.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            setDataAndType(
                                Uri.parse("https://taxi-app.example/register-corporate.html"),
                                "text/html"
                            )
                            addCategory(Intent.CATEGORY_BROWSABLE)
                        }
                    )
                }catch (e:Exception){
                    Timber.e(e)
                }

            }
        }

        listenForWaitingDialog(viewModel)

        // Subscribed each time the view is created; first holds the state and second the error
        // that came with it.
        compositeDisposable.add(viewModel.navigationSubject.subscribe(
            { result ->
                when (result.first) {
                    CorporateState.SUCCESS -> {

                        // Success and error both use the same info dialog on the parent fragment
                        // manager and differ only in the text.
                        DialogUtil.showInfoDialog(
                            infoText = getString(R.string.request_floating_success),
                            fragmentManager = parentFragmentManager
                        )
                    }
                    CorporateState.ERROR -> {

                        // Only an ExistingEnrollmentException picks the existing-enrollment text;
                        // any other value, including null or a non-GenericException, gets the
                        // general error text.
                        val errorString = when ((result.second as? GenericException)) {
                            is ExistingEnrollmentException -> getString(R.string.request_floating_existing)
                            else -> getString(R.string.request_floating_error)
                        }

                        DialogUtil.showInfoDialog(
                            infoText = errorString,
                            fragmentManager = parentFragmentManager
                        )
                    }
                    else -> {
                    }
                }
            },
            { error ->
                error.printStackTrace()
            })
        )
    }
}
