/*
 * Wraps an owner-producing function and calls it again on every invoke, with no caching.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
