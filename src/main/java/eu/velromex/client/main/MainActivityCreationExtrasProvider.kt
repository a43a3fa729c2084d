/*
 * Supplies CreationExtras for view model creation. It uses the producer's result when a producer
 * is given and returns non-null, and falls back to the activity's default extras otherwise.
 */
package eu.velromex.client.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
