/*
 * Holds a driver's online status as observable boolean flags that all start false, so data-bound
 * views can watch and change them.
 */
package eu.velromex.library.repository.model.account

import androidx.databinding.ObservableBoolean

data class DriverOnlineState(
    val hired: ObservableBoolean = ObservableBoolean(false),
    val waitingForServerSync: ObservableBoolean = ObservableBoolean(false),
    val waitingForRequestResponse: ObservableBoolean = ObservableBoolean(false),

    val enabled: ObservableBoolean = ObservableBoolean(false),
)
