/*
 * Returns the hosting activity's ViewModelStore, so ViewModels created through it live at activity
 * scope.
 */
package eu.velromex.client.main.order.start

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
