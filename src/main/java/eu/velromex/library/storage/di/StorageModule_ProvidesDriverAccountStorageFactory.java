/*
 * Lets the driver account storage binding be used as a Factory. Each get() pulls a
 * SharedPrefsStorage from its provider and runs the module's driver method through the static
 * helper, which refuses a null result.
 */
package eu.velromex.library.storage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

import javax.inject.Provider;

public final class StorageModule_ProvidesDriverAccountStorageFactory implements Factory<DriverAccountStorage> {
  private final StorageModule module;

  private final Provider<SharedPrefsStorage> sharedPrefsStorageProvider;

  public StorageModule_ProvidesDriverAccountStorageFactory(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    this.module = module;
    this.sharedPrefsStorageProvider = sharedPrefsStorageProvider;
  }

  @Override
  public DriverAccountStorage get() {
    // Does no caching of its own; the storage component gets single-instance behaviour by wrapping
    // this factory in DoubleCheck.
    return providesDriverAccountStorage(module, sharedPrefsStorageProvider.get());
  }

  public static StorageModule_ProvidesDriverAccountStorageFactory create(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    return new StorageModule_ProvidesDriverAccountStorageFactory(module, sharedPrefsStorageProvider);
  }

  public static DriverAccountStorage providesDriverAccountStorage(StorageModule instance,
      SharedPrefsStorage sharedPrefsStorage) {
    // Throws NullPointerException when the module returns null, so no null storage escapes.
    return Preconditions.checkNotNullFromProvides(instance.providesDriverAccountStorage(sharedPrefsStorage));
  }
}
