package eu.velromex.library.storage.di;

import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.ClientAccountStorage;
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage;
import eu.velromex.library.storage.sharedprefs.OrderStorage;
import eu.velromex.library.storage.sharedprefs.SettingsStorage;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;

/**
 * Entry point for the storage graph; instances are obtained only through builder(), since the
 * constructor is private.
 */
public final class DaggerStorageComponent {
  private DaggerStorageComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StorageModule storageModule;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a missing module fails here rather than at first use.
     */
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Throws if storageModule() was never called; the module has no default instance.
     */
    public StorageComponent build() {
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new StorageComponentImpl(storageModule);
    }
  }

  /**
   * No binding here is scoped: every getter calls the module again, so each call may yield a new
   * object.
   */
  private static final class StorageComponentImpl implements StorageComponent {
    private final StorageModule storageModule;

    /**
     * Self-reference; no code in this component reads it.
     */
    private final StorageComponentImpl storageComponentImpl = this;

    private StorageComponentImpl(StorageModule storageModuleParam) {
      this.storageModule = storageModuleParam;
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      return StorageModule_ProvidesSharedPrefsStorageFactory.providesSharedPrefsStorage(storageModule);
    }

    @Override
    public DriverAccountStorage getDriverAccountStorage() {
      // A fresh SharedPrefsStorage is requested from the module for this call and passed in, not
      // shared with other getters.
      return StorageModule_ProvidesDriverAccountStorageFactory.providesDriverAccountStorage(storageModule, StorageModule_ProvidesSharedPrefsStorageFactory.providesSharedPrefsStorage(storageModule));
    }

    @Override
    public ClientAccountStorage getClientAccountStorage() {
      return StorageModule_ProvidesClientAccountStorageFactory.providesClientAccountStorage(storageModule, StorageModule_ProvidesSharedPrefsStorageFactory.providesSharedPrefsStorage(storageModule));
    }

    @Override
    public OrderStorage getOrderStorage() {
      // Like the other account and settings getters, this asks the module for its own
      // SharedPrefsStorage first.
      return StorageModule_ProvidesOrderStorageFactory.providesOrderStorage(storageModule, StorageModule_ProvidesSharedPrefsStorageFactory.providesSharedPrefsStorage(storageModule));
    }

    @Override
    public SettingsStorage getSettingsStorage() {
      return StorageModule_ProvidesSettingsStorageFactory.providesSettingsStorage(storageModule, StorageModule_ProvidesSharedPrefsStorageFactory.providesSharedPrefsStorage(storageModule));
    }
  }
}
