/*
 * Returns the store of the lazily resolved owner, resolving it on first call.
 */
package eu.velromex.client.main.order.trip

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore by {
    ownerDelegate.value.viewModelStore
}
