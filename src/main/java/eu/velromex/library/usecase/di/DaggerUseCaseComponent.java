/*
 * Assembles the use-case layer on top of a RepositoryComponent. A caller goes through builder(),
 * supplies both a UseCaseModule and a RepositoryComponent, then calls build(). The resulting
 * UseCaseComponentImpl wraps each use case in a DoubleCheck provider. On the first getter call for
 * a use case, its lambda fetches the needed repositories from repositoryComponent, null-checks
 * them, and passes them to the matching UseCaseModule_Provides…Factory static method, which calls
 * the module; later calls return the stored instance.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import eu.velromex.library.repository.di.RepositoryComponent;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.usecase.usecases.AdvertiseUseCase;
import eu.velromex.library.usecase.usecases.ClientAccountUseCase;
import eu.velromex.library.usecase.usecases.ClientOrderUseCase;
import eu.velromex.library.usecase.usecases.ClientTransferUseCase;
import eu.velromex.library.usecase.usecases.DriverAccountUseCase;
import eu.velromex.library.usecase.usecases.DriverOrderUseCase;
import eu.velromex.library.usecase.usecases.DriverTransferUseCase;
import eu.velromex.library.usecase.usecases.SystemServicesUseCase;

public final class DaggerUseCaseComponent {
  /**
   * Private so the only entry point is builder().
   */
  private DaggerUseCaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; both fields stay null until their setter runs, which is what
   * build() checks.
   */
  public static final class Builder {
    private UseCaseModule useCaseModule;

    private RepositoryComponent repositoryComponent;

    private Builder() {
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // A null argument fails here with NullPointerException instead of being stored, and calling
      // the setter again replaces the earlier value.
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      // Same rule as useCaseModule(): null is rejected at once, and a second call overwrites.
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    public UseCaseComponent build() {
      // Throws IllegalStateException if either setter was never called, so a half-configured
      // component cannot be built.
      Preconditions.checkBuilderRequirement(useCaseModule, UseCaseModule.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      // Nothing is fetched from repositoryComponent yet; the component only stores the two inputs
      // and prepares lazy providers.
      return new UseCaseComponentImpl(useCaseModule, repositoryComponent);
    }
  }

  /**
   * The use cases are @UseCaseScope: each is built on first use, with fresh repositories from
   * repositoryComponent, and then kept for the life of this component.
   */
  private static final class UseCaseComponentImpl implements UseCaseComponent {
    private final RepositoryComponent repositoryComponent;

    private final UseCaseModule useCaseModule;

    private final UseCaseComponentImpl useCaseComponentImpl = this;

    /**
     * Each provider below is a DoubleCheck wrapper: its lambda runs on the first get(), and the
     * result is kept and returned afterwards. Concurrent first calls are serialized by a lock, so
     * only one instance is kept.
     */
    private final Provider<DriverAccountUseCase> driverAccountInteractorProvider;
    private final Provider<DriverOrderUseCase> driverDriverOrderInteractorProvider;
    private final Provider<DriverTransferUseCase> driverTransferInteractorProvider;
    private final Provider<ClientAccountUseCase> clientAccountInteractorProvider;
    private final Provider<ClientOrderUseCase> clientOrderInteractorProvider;
    private final Provider<ClientTransferUseCase> clientTransferInteractorProvider;
    private final Provider<SystemServicesUseCase> systemServicesUseCaseProvider;
    private final Provider<AdvertiseUseCase> advertiseInteractorProvider;

    private UseCaseComponentImpl(UseCaseModule useCaseModuleParam,
        RepositoryComponent repositoryComponentParam) {
      // These fields are assigned before the providers because the lambdas read useCaseModule and
      // repositoryComponent by simple name, and Java allows that only for blank final fields
      // already assigned.
      this.useCaseModule = useCaseModuleParam;
      this.repositoryComponent = repositoryComponentParam;
      // Repositories are passed in the order the static method declares them, here account then
      // order; the driver-order provider below reverses this because its method does. A null
      // repository makes checkNotNullFromComponent throw NullPointerException, and since
      // DoubleCheck stores nothing on failure, the next get() tries again.
      this.driverAccountInteractorProvider = DoubleCheck.provider((Provider<DriverAccountUseCase>) () -> UseCaseModule_ProvidesDriverAccountUseCaseFactory.providesDriverAccountUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository())));
      this.driverDriverOrderInteractorProvider = DoubleCheck.provider((Provider<DriverOrderUseCase>) () -> UseCaseModule_ProvidesDriverOrderUseCaseFactory.providesDriverOrderUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository())));
      // Transfer use cases take three repositories, order then account then transfer, matching the
      // parameters of the static providesDriverTransferUseCase.
      this.driverTransferInteractorProvider = DoubleCheck.provider((Provider<DriverTransferUseCase>) () -> UseCaseModule_ProvidesDriverTransferUseCaseFactory.providesDriverTransferUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverTransferRepository())));
      this.clientAccountInteractorProvider = DoubleCheck.provider((Provider<ClientAccountUseCase>) () -> UseCaseModule_ProvidesClientAccountUseCaseFactory.providesClientAccountUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository())));
      this.clientOrderInteractorProvider = DoubleCheck.provider((Provider<ClientOrderUseCase>) () -> UseCaseModule_ProvidesClientOrderUseCaseFactory.providesClientOrderUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository())));
      this.clientTransferInteractorProvider = DoubleCheck.provider((Provider<ClientTransferUseCase>) () -> UseCaseModule_ProvidesClientTransferUseCaseFactory.providesClientTransferUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientTransferRepository())));
      // Single-repository use cases, this one and the advertise one below, touch
      // repositoryComponent only for that one repository, and only when first requested.
      this.systemServicesUseCaseProvider = DoubleCheck.provider((Provider<SystemServicesUseCase>) () -> UseCaseModule_ProvidesSystemUseCaseFactory.providesSystemUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getSystemRepository())));
      this.advertiseInteractorProvider = DoubleCheck.provider((Provider<AdvertiseUseCase>) () -> UseCaseModule_ProvidesAdvertiseUseCaseFactory.providesAdvertiseUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getAdvertiseRepository())));
    }

    @Override
    public DriverAccountUseCase getDriverAccountInteractor() {
      // The first call builds the use case and pulls its repositories; later calls return that
      // same object.
      return driverAccountInteractorProvider.get();
    }

    @Override
    public DriverOrderUseCase getDriverDriverOrderInteractor() {
      return driverDriverOrderInteractorProvider.get();
    }

    @Override
    public DriverTransferUseCase getDriverTransferInteractor() {
      return driverTransferInteractorProvider.get();
    }

    @Override
    public ClientAccountUseCase getClientAccountInteractor() {
      return clientAccountInteractorProvider.get();
    }

    @Override
    public ClientOrderUseCase getClientOrderInteractor() {
      return clientOrderInteractorProvider.get();
    }

    @Override
    public ClientTransferUseCase getClientTransferInteractor() {
      return clientTransferInteractorProvider.get();
    }

    @Override
    public SystemServicesUseCase getSystemServicesUseCase() {
      return systemServicesUseCaseProvider.get();
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // Unlike the use cases, this is not cached here: every call asks repositoryComponent again,
      // so whether the same storage object comes back depends on that component. A null result
      // throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(repositoryComponent.getSharedPrefsStorage());
    }

    @Override
    public AdvertiseUseCase getAdvertiseInteractor() {
      return advertiseInteractorProvider.get();
    }
  }
}
