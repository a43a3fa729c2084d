/*
 * Supplies the activity's ViewModelStore, read from the activity on each invocation.
 */
package eu.velromex.client.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
