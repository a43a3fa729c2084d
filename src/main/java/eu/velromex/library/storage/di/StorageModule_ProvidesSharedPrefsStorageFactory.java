/*
 * Lets the base SharedPrefsStorage binding be used as a Factory, with no dependencies beyond the
 * module. The storage component wraps it in DoubleCheck and shares the result with every other
 * storage factory.
 */
package eu.velromex.library.storage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

public final class StorageModule_ProvidesSharedPrefsStorageFactory implements Factory<SharedPrefsStorage> {
  private final StorageModule module;

  public StorageModule_ProvidesSharedPrefsStorageFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefsStorage get() {
    // Calls the module on each get(); it has no cache of its own.
    return providesSharedPrefsStorage(module);
  }

  public static StorageModule_ProvidesSharedPrefsStorageFactory create(StorageModule module) {
    return new StorageModule_ProvidesSharedPrefsStorageFactory(module);
  }

  public static SharedPrefsStorage providesSharedPrefsStorage(StorageModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPrefsStorage());
  }
}
