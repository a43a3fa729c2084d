/*
 * Lets the client account storage binding be used as a Factory. get() fetches a SharedPrefsStorage
 * from the injected provider, then hands it and the module to the static helper, which calls the
 * module method and rejects a null result.
 */
package eu.velromex.library.storage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

import javax.inject.Provider;

public final class StorageModule_ProvidesClientAccountStorageFactory implements Factory<ClientAccountStorage> {
  private final StorageModule module;

  private final Provider<SharedPrefsStorage> sharedPrefsStorageProvider;

  public StorageModule_ProvidesClientAccountStorageFactory(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    this.module = module;
    this.sharedPrefsStorageProvider = sharedPrefsStorageProvider;
  }

  @Override
  public ClientAccountStorage get() {
    // The provider is asked on every call; in the storage component it is cached, so each call
    // gets the same instance.
    return providesClientAccountStorage(module, sharedPrefsStorageProvider.get());
  }

  public static StorageModule_ProvidesClientAccountStorageFactory create(StorageModule module,
      Provider<SharedPrefsStorage> sharedPrefsStorageProvider) {
    return new StorageModule_ProvidesClientAccountStorageFactory(module, sharedPrefsStorageProvider);
  }

  public static ClientAccountStorage providesClientAccountStorage(StorageModule instance,
      SharedPrefsStorage sharedPrefsStorage) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesClientAccountStorage(sharedPrefsStorage));
  }
}
