/*
 * Shows the partner list and opens a tapped partner's link in another app. The adapter belongs to
 * PartnersViewModel, so its items outlive the fragment's view. The fragment sets the click
 * callback and attaches the adapter in onViewCreated, then detaches it in onDestroyView.
 */
package eu.velromex.client.main.menu.partners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.BaseFragment
import eu.velromex.client.databinding.FragmentPartnersBinding

class PartnersFragment : BaseFragment() {

    private lateinit var binding: FragmentPartnersBinding
    private val viewModel by viewModels<PartnersViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartnersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback receives a URL string and sends an ACTION_VIEW intent. If no app can handle
        // it, the exception is caught and printed, so the tap does nothing instead of crashing.
        viewModel.partnersAdapter.itemClickListener = { url ->
            val intentExternal = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            try {
                startActivity(intentExternal)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        binding.partnersList.apply {
            adapter = viewModel.partnersAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onDestroyView() {
        viewModel.waitingVisible.removeObservers(viewLifecycleOwner)
        // Clearing the adapter unregisters the RecyclerView from the longer-lived adapter, so the
        // adapter no longer keeps the destroyed view reachable.
        binding.partnersList.adapter = null
        super.onDestroyView()
    }
}
