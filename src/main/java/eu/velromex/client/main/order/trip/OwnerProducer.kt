/*
 * Passes calls straight through to the given owner-producing function.
 */
package eu.velromex.client.main.order.trip

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
