/*
 * Shows a full-screen dialog where the user toggles four order options and saves them into the
 * activity-scoped MainViewModel. When the view is created, the checkboxes are filled from
 * mainViewModel.orderOptions and the details field is focused with the keyboard shown. The save
 * button writes the checked boxes back before dismissing. The layout binding also receives the
 * view model and the view lifecycle owner for data binding.
 */
package eu.velromex.client.main.order.options

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderOptionsBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.library.repository.model.order.OrderOption
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment

class OrderOptionsFragment : BaseFullScreenDialogFragment(true) {

    /**
     * Shared with the hosting activity, so saved options outlive this dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: FragmentOrderOptionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = FragmentOrderOptionsBinding.inflate(inflater, container, false).apply {
            viewModel = mainViewModel
            // Ties bound observers to the view lifecycle, so they stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    override fun onDestroyView() {
        // clear() leaves the container usable if the view is recreated, while onDestroy disposes
        // it for good.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun setViews() {

        binding.toolbar.let {
            it.setNavigationOnClickListener { onDismissClick() }
            it.setTitle(R.string.options)
        }

        checkOrderOptions()

        // Focus and keyboard are requested 500 ms after setup rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.moreOrderDetails.requestFocus()
            UiUtils.showKbd(context, binding.moreOrderDetails)
        }, 500)

        binding.saveBtn.setOnClickListener {
            setCheckedOrderOptions()

            // If hideKbd reports the keyboard was hidden, dismissal waits for its callback plus
            // 500 ms; otherwise the dialog closes at once below.
            val kbdHidden = UiUtils.hideKbd(requireContext(), binding.moreOrderDetails, {
                Handler(Looper.getMainLooper()).postDelayed({
                    onDismissClick(binding.moreOrderDetails)
                }, 500)
            })

            if (!kbdHidden)
                onDismissClick(binding.moreOrderDetails)
        }
    }

    private fun checkOrderOptions() {
        binding.optionPet.isChecked = mainViewModel.orderOptions.contains(OrderOption.Pet)
        binding.optionAc.isChecked = mainViewModel.orderOptions.contains(OrderOption.Ac)
        binding.optionLuggage.isChecked = mainViewModel.orderOptions.contains(OrderOption.Luggage)
        binding.optionVignette.isChecked = mainViewModel.orderOptions.contains(OrderOption.Vignette)
    }

    private fun setCheckedOrderOptions() {
        // Clearing first makes the saved set match exactly the four checkboxes, dropping any
        // option unchecked in this dialog.
        mainViewModel.orderOptions.clear()
        if (binding.optionPet.isChecked) mainViewModel.orderOptions.add(
            OrderOption.Pet
        )
        if (binding.optionAc.isChecked) mainViewModel.orderOptions.add(
            OrderOption.Ac
        )
        if (binding.optionLuggage.isChecked) mainViewModel.orderOptions.add(
            OrderOption.Luggage
        )
        if (binding.optionVignette.isChecked) mainViewModel.orderOptions.add(
            OrderOption.Vignette
        )

    }
}
