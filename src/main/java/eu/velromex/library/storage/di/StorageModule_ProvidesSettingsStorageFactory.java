/*
 * Lets the settings storage binding be used as a Factory. Each get() takes a SharedPrefsStorage
 * from the injected provider and passes it to the module's settings method through the static
 * helper, which refuses null.
 */
package eu.velromex.library.storage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.SettingsStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

import javax.inject.Provider;

public final class StorageModule_ProvidesSettingsStorageFactory implements Factory<SettingsStorage> {
  private final StorageModule module;

  private final Provider<SharedPrefsStorage> sharedPrefsStorageProvider;

  public StorageModule_ProvidesSettingsStorageFactory(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    this.module = module;
    this.sharedPrefsStorageProvider = sharedPrefsStorageProvider;
  }

  @Override
  public SettingsStorage get() {
    // Every call both reads the provider and calls the module; the storage component's DoubleCheck
    // wrapper cuts this to one call.
    return providesSettingsStorage(module, sharedPrefsStorageProvider.get());
  }

  public static StorageModule_ProvidesSettingsStorageFactory create(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    return new StorageModule_ProvidesSettingsStorageFactory(module, sharedPrefsStorageProvider);
  }

  public static SettingsStorage providesSettingsStorage(StorageModule instance,
      SharedPrefsStorage sharedPrefsStorage) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsStorage(sharedPrefsStorage));
  }
}
