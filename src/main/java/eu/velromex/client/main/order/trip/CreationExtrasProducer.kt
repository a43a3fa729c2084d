/*
 * Supplies the CreationExtras used when creating a ViewModel, falling back from the given producer
 * to the owner's defaults and finally to CreationExtras.Empty.
 */
package eu.velromex.client.main.order.trip

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lazy owner is resolved only when extrasProducer is null.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras by {
    // Invoke extras producer's result
    extrasProducer?.invoke() ?: run {
        // otherwise use the extras from the given owner
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { safeOwner ->
            safeOwner.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
