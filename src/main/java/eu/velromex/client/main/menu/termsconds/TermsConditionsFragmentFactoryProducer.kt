/*
 * Builds the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner, exposed as a
 * zero-argument function so the factory is chosen only when it is invoked.
 */
package eu.velromex.client.main.menu.termsconds

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TermsConditionsFragmentFactoryProducer(private val viewModelsFragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on the first call; an owner without a default
        // factory casts to null and falls through to the fragment's factory.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}
