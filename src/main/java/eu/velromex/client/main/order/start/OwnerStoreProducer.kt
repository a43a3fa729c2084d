/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing that owner on the first
 * call.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }

}
