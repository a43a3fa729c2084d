/*
 * Returns the hosting activity's default ViewModel factory, read at call time; requireActivity
 * throws if the fragment is not attached.
 */
package eu.velromex.client.main.order.start

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
