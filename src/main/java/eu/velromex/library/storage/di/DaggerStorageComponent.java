/*
 * Builds the storage object graph from one StorageModule. The builder insists on a module, and the
 * component wraps each module factory in DoubleCheck, so each storage is made on its first request
 * and then cached for the life of this component. The shared-preferences provider is built first
 * and handed to the driver, client, order and settings factories. All four therefore receive the
 * same cached SharedPrefsStorage, and every getter just reads its cached provider.
 */
package eu.velromex.library.storage.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.storage.sharedprefs.OrderStorage;
import eu.velromex.library.storage.sharedprefs.SettingsStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

public final class DaggerStorageComponent {
  private DaggerStorageComponent() {
  }

  /**
   * Callers must pass a module through storageModule before build, or build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StorageModule storageModule;

    private Builder() {
    }

    public Builder storageModule(StorageModule storageModule) {
      // A null module fails here at once with a NullPointerException, not later in build.
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public StorageComponent build() {
      // Throws IllegalStateException naming StorageModule if no module was set; each build call
      // makes a new component with its own set of cached instances.
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new StorageComponentImpl(storageModule);
    }
  }

  /**
   * Every binding is @StorageComponentScope: each storage is created once, over the one
   * SharedPrefsStorage, and shared by every caller of this component.
   */
  private static final class StorageComponentImpl implements StorageComponent {
    private final StorageModule storageModule;

    private final StorageComponentImpl storageComponentImpl = this;

    private final Provider<SharedPrefsStorage> providesSharedPrefsStorageProvider;
    private final Provider<DriverAccountStorage> providesDriverAccountStorageProvider;
    private final Provider<ClientAccountStorage> providesClientAccountStorageProvider;
    private final Provider<OrderStorage> providesOrderStorageProvider;
    private final Provider<SettingsStorage> providesSettingsStorageProvider;

    private StorageComponentImpl(StorageModule storageModuleParam) {
      this.storageModule = storageModuleParam;
      // Must be assigned first: the four lines below pass this provider in, and reading the blank
      // final field before this point would not compile.
      this.providesSharedPrefsStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPrefsStorageFactory.create(storageModuleParam));
      // Each storage factory gets the cached provider rather than a raw factory, so each one is
      // built over the one SharedPrefsStorage held by this component.
      this.providesDriverAccountStorageProvider = DoubleCheck.provider(StorageModule_ProvidesDriverAccountStorageFactory.create(storageModuleParam, providesSharedPrefsStorageProvider));
      this.providesClientAccountStorageProvider = DoubleCheck.provider(StorageModule_ProvidesClientAccountStorageFactory.create(storageModuleParam, providesSharedPrefsStorageProvider));
      this.providesOrderStorageProvider = DoubleCheck.provider(StorageModule_ProvidesOrderStorageFactory.create(storageModuleParam, providesSharedPrefsStorageProvider));
      this.providesSettingsStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSettingsStorageFactory.create(storageModuleParam, providesSharedPrefsStorageProvider));
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // The first call runs the module method; later calls, and the other storages, get that same
      // object.
      return providesSharedPrefsStorageProvider.get();
    }

    @Override
    public DriverAccountStorage getDriverAccountStorage() {
      return providesDriverAccountStorageProvider.get();
    }

    @Override
    public ClientAccountStorage getClientAccountStorage() {
      return providesClientAccountStorageProvider.get();
    }

    @Override
    public OrderStorage getOrderStorage() {
      return providesOrderStorageProvider.get();
    }

    @Override
    public SettingsStorage getSettingsStorage() {
      return providesSettingsStorageProvider.get();
    }
  }
}
