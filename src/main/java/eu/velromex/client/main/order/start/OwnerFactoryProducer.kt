/*
 * Chooses a ViewModel factory: the owner's default factory if it provides one, otherwise the
 * fragment's own default factory.
 */
package eu.velromex.client.main.order.start

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value initializes the lazy owner on first use, before the fallback is
        // considered.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: run {
            fragment.defaultViewModelProviderFactory
        }
    }

}
