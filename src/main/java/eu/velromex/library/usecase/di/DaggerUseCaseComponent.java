package eu.velromex.library.usecase.di;

import dagger.internal.Preconditions;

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

/**
 * Entry point for building a UseCaseComponent; it cannot be instantiated and offers only
 * builder().
 */
public final class DaggerUseCaseComponent {
  private DaggerUseCaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both the module and the RepositoryComponent are required; build() refuses to run until both
   * have been set.
   */
  public static final class Builder {
    private UseCaseModule useCaseModule;

    private RepositoryComponent repositoryComponent;

    private Builder() {
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // Passing null fails right away, so a call like useCaseModule(null) cannot leave the field
      // unset without being noticed.
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    public UseCaseComponent build() {
      // These checks run before construction, so a missing dependency fails at build() instead of
      // at the first getter call.
      Preconditions.checkBuilderRequirement(useCaseModule, UseCaseModule.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new UseCaseComponentImpl(useCaseModule, repositoryComponent);
    }
  }

  /**
   * No use case is cached, so each getter builds a new instance from the module and fetches fresh
   * repositories from repositoryComponent on every call.
   */
  private static final class UseCaseComponentImpl implements UseCaseComponent {
    private final RepositoryComponent repositoryComponent;

    private final UseCaseModule useCaseModule;

    private final UseCaseComponentImpl useCaseComponentImpl = this;

    private UseCaseComponentImpl(UseCaseModule useCaseModuleParam,
        RepositoryComponent repositoryComponentParam) {
      this.useCaseModule = useCaseModuleParam;
      this.repositoryComponent = repositoryComponentParam;


    }

    @Override
    public DriverAccountUseCase getDriverAccountInteractor() {
      // Arguments are passed in the order the module method declares, account repository then
      // order repository; the three driver factories do not share one order.
      return UseCaseModule_ProvidesDriverAccountUseCaseFactory.providesDriverAccountUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository()));
    }

    @Override
    public DriverOrderUseCase getDriverDriverOrderInteractor() {
      // The order is reversed compared with the driver account getter: the order repository comes
      // first, then the account repository.
      return UseCaseModule_ProvidesDriverOrderUseCaseFactory.providesDriverOrderUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository()));
    }

    @Override
    public DriverTransferUseCase getDriverTransferInteractor() {
      return UseCaseModule_ProvidesDriverTransferUseCaseFactory.providesDriverTransferUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getDriverTransferRepository()));
    }

    @Override
    public ClientAccountUseCase getClientAccountInteractor() {
      // Here the client order repository is passed before the client account repository, the
      // reverse of the driver account case.
      return UseCaseModule_ProvidesClientAccountUseCaseFactory.providesClientAccountUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository()));
    }

    @Override
    public ClientOrderUseCase getClientOrderInteractor() {
      return UseCaseModule_ProvidesClientOrderUseCaseFactory.providesClientOrderUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository()));
    }

    @Override
    public ClientTransferUseCase getClientTransferInteractor() {
      // This takes three repositories, order then account then transfer, and a null from any of
      // them fails before the module is called.
      return UseCaseModule_ProvidesClientTransferUseCaseFactory.providesClientTransferUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientAccountRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getClientTransferRepository()));
    }

    @Override
    public SystemServicesUseCase getSystemServicesUseCase() {
      return UseCaseModule_ProvidesSystemUseCaseFactory.providesSystemUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getSystemRepository()));
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // The storage is passed straight through from repositoryComponent with only a null check; no
      // module method is involved.
      return Preconditions.checkNotNullFromComponent(repositoryComponent.getSharedPrefsStorage());
    }

    @Override
    public AdvertiseUseCase getAdvertiseInteractor() {
      return UseCaseModule_ProvidesAdvertiseUseCaseFactory.providesAdvertiseUseCase(useCaseModule, Preconditions.checkNotNullFromComponent(repositoryComponent.getAdvertiseRepository()));
    }
  }
}
