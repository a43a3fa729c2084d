/*
 * Builds the storage objects for one component. First it creates a SharedPrefsStorage over a
 * preferences file picked from the driver or client id given to the module, then four typed
 * storages that each wrap that same instance. Every provider is scoped, so a component creates the
 * preferences wrapper once and shares it. Components built with different ids read and write
 * separate files.
 */
package eu.velromex.library.storage.di

import android.content.Context
import dagger.Module
import dagger.Provides
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.storage.sharedprefs.ClientAccountStorageImplementation
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.storage.sharedprefs.DriverAccountStorageImplementation
import eu.velromex.library.storage.sharedprefs.OrderStorage
import eu.velromex.library.storage.sharedprefs.OrderStorageImplementation
import eu.velromex.library.storage.sharedprefs.SettingsStorage
import eu.velromex.library.storage.sharedprefs.SettingsStorageImplementation
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorageImplementation

@Module
class StorageModule(
  private val context: Context,
  private val driverId: Int? = null,
  private val clientId: Int? = null
) {
  @StorageComponentScope
  @Provides
  fun providesSharedPrefsStorage(): SharedPrefsStorage {
    // The driver id wins when both ids are set. For example, driverId 7 gives gocabprefs_driver_7,
    // clientId 3 alone gives gocabprefs_client_3, and neither gives the base gocabprefs file.
    val userSuffix = when {
      driverId != null -> "_driver_$driverId"
      clientId != null -> "_client_$clientId"
      else -> ""
    }
    // The application context is taken here, so the stored preferences do not depend on the
    // lifetime of whatever context was passed in.
    val sp = context.applicationContext.getSharedPreferences("gocabprefs$userSuffix", Context.MODE_PRIVATE)
    return SharedPrefsStorageImplementation(sp)
  }

  /**
   * The injected SharedPrefsStorage is the scoped instance from providesSharedPrefsStorage, so all
   * typed storages write to the same file.
   */
  @StorageComponentScope
  @Provides
  fun providesDriverAccountStorage(sharedPrefsStorage: SharedPrefsStorage): DriverAccountStorage =
    DriverAccountStorageImplementation(sharedPrefsStorage)

  @StorageComponentScope
  @Provides
  fun providesClientAccountStorage(sharedPrefsStorage: SharedPrefsStorage): ClientAccountStorage =
    ClientAccountStorageImplementation(sharedPrefsStorage)

  @StorageComponentScope
  @Provides
  fun providesOrderStorage(sharedPrefsStorage: SharedPrefsStorage): OrderStorage =
    OrderStorageImplementation(sharedPrefsStorage)

  @StorageComponentScope
  @Provides
  fun providesSettingsStorage(sharedPrefsStorage: SharedPrefsStorage): SettingsStorage =
    SettingsStorageImplementation(sharedPrefsStorage)
}
