/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lookup, resolving the lazy owner when
 * invoked and preferring its default factory.
 */
package eu.velromex.client.main.order.trip

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owners without a default factory, such as a bare ViewModelStoreOwner, get the fragment's default
 * factory instead.
 */
class FactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory by {
    // Prefer the owner's default factory, otherwise fall back to the fragment's
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { safeOwner ->
        safeOwner.defaultViewModelProviderFactory
    } ?: fragment.defaultViewModelProviderFactory
}
