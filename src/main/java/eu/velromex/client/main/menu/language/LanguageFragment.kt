/*
 * Lets the user switch the app between Romanian and English: the radio group starts on the stored
 * language, and the save button stores the choice, leaves this screen and recreates the activity.
 */
package eu.velromex.client.main.menu.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentLanguageBinding
import eu.velromex.client.utils.Language
import eu.velromex.client.utils.UiUtils

class LanguageFragment : BaseFragment() {
    private lateinit var binding: FragmentLanguageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any stored language other than Romana, including English, preselects the English button.
        when (UiUtils.getAppLanguage(requireContext())) {
            Language.Romana -> binding.languages.check(R.id.romanian)
            else -> binding.languages.check(R.id.english)
        }

        binding.saveBtn.setOnClickListener {
            if (binding.languages.checkedRadioButtonId == R.id.romanian) {
                UiUtils.setAppLanguage(requireContext(), Language.Romana)
            } else {
                UiUtils.setAppLanguage(requireContext(), Language.English)
            }

            // Popping this screen before recreate keeps the rebuilt activity off the language
            // screen, and recreate rebuilds its views after the stored language has changed.
            findNavControllerSafely()?.navigateUp()
            activity?.recreate()
        }
    }
}
