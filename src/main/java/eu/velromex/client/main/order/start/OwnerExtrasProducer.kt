/*
 * Supplies ViewModel creation extras, trying the explicit producer first and then the owner's
 * defaults.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when no producer is given; an owner that does not
        // implement HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        return extrasProducer?.let { factoryProducer ->
            factoryProducer()
        } ?: run {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

}
