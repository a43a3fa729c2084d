/*
 * Dagger component that hands out the storage objects built by StorageModule. Every binding shares
 * its scope, so each getter returns the same instance for the life of one component, and the four
 * typed storages all wrap one SharedPrefsStorage.
 */
package eu.velromex.library.storage.di

import dagger.Component
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.storage.sharedprefs.OrderStorage
import eu.velromex.library.storage.sharedprefs.SettingsStorage
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage

@StorageComponentScope
@Component(modules = [StorageModule::class])
interface StorageComponent {
  fun getSharedPrefsStorage(): SharedPrefsStorage
  fun getDriverAccountStorage(): DriverAccountStorage
  fun getClientAccountStorage(): ClientAccountStorage
  fun getOrderStorage(): OrderStorage
  fun getSettingsStorage(): SettingsStorage
}
