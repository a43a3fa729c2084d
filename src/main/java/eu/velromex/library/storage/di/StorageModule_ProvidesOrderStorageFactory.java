/*
 * Lets the order storage binding be used as a Factory. get() resolves the SharedPrefsStorage
 * dependency from the provider and passes it, with the module, to the static helper, which calls
 * the module's order method and checks the result.
 */
package eu.velromex.library.storage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.OrderStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

import javax.inject.Provider;

public final class StorageModule_ProvidesOrderStorageFactory implements Factory<OrderStorage> {
  private final StorageModule module;

  private final Provider<SharedPrefsStorage> sharedPrefsStorageProvider;

  public StorageModule_ProvidesOrderStorageFactory(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    this.module = module;
    this.sharedPrefsStorageProvider = sharedPrefsStorageProvider;
  }

  @Override
  public OrderStorage get() {
    // Builds a fresh result each call unless the caller caches, as the storage component does with
    // DoubleCheck.
    return providesOrderStorage(module, sharedPrefsStorageProvider.get());
  }

  public static StorageModule_ProvidesOrderStorageFactory create(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    return new StorageModule_ProvidesOrderStorageFactory(module, sharedPrefsStorageProvider);
  }

  public static OrderStorage providesOrderStorage(StorageModule instance,
      SharedPrefsStorage sharedPrefsStorage) {
    // A null from the module method ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOrderStorage(sharedPrefsStorage));
  }
}
