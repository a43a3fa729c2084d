/*
 * Assembles the simulator use-case graph. A Builder collects a SimUseCaseModule and a
 * SimRepositoryComponent, checks that both are set, and hands them to the private
 * SimUseCaseComponentImpl. Each accessor on that implementation reads the repositories it needs
 * from the repository component, rejects a null one, and passes them with the module to a static
 * provides method of a module factory class. No use case is kept in a field, so every accessor
 * call runs the module's provides method again. The only state shared between calls is the module
 * and repository component fixed at construction.
 */
package eu.velromex.library.usecase.di.simulator;

import dagger.internal.Preconditions;

import eu.velromex.library.repository.di.simulator.SimRepositoryComponent;
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesAdvertiseUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesClientAccountUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesClientOrderUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesClientTransferUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesDriverAccountUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesDriverOrderUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesDriverTransferUseCaseFactory;
import eu.velromex.library.usecase.di.UseCaseModule_ProvidesSystemUseCaseFactory;
import eu.velromex.library.usecase.usecases.AdvertiseUseCase;
import eu.velromex.library.usecase.usecases.ClientAccountUseCase;
import eu.velromex.library.usecase.usecases.ClientOrderUseCase;
import eu.velromex.library.usecase.usecases.ClientTransferUseCase;
import eu.velromex.library.usecase.usecases.DriverAccountUseCase;
import eu.velromex.library.usecase.usecases.DriverOrderUseCase;
import eu.velromex.library.usecase.usecases.DriverTransferUseCase;
import eu.velromex.library.usecase.usecases.SystemServicesUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase;

/**
 * Cannot be instantiated; builder() is the only entry point.
 */
public final class DaggerSimUseCaseComponent {
  private DaggerSimUseCaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields are final and set once, so every accessor reads the same module and repository
   * component for the life of this object.
   */
  private static final class SimUseCaseComponentImpl implements SimUseCaseComponent {
    private final SimRepositoryComponent simRepositoryComponent;

    private final SimUseCaseModule simUseCaseModule;

    private final SimUseCaseComponentImpl simUseCaseComponentImpl = this;

    /**
     * Reached only through Builder.build(), which has already rejected a missing module or
     * repository component.
     */
    private SimUseCaseComponentImpl(SimUseCaseModule simUseCaseModuleParam,
        SimRepositoryComponent simRepositoryComponentParam) {
      this.simRepositoryComponent = simRepositoryComponentParam;
      simUseCaseModule = simUseCaseModuleParam;
    }

    @Override
    public DriverAccountUseCase getDriverAccountInteractor() {
      // The account repository is fetched before the order repository, matching the parameter
      // order of providesDriverAccountUseCase. checkNotNullFromComponent throws if the repository
      // component returns null, so a missing repository fails here rather than later inside the
      // use case.
      return UseCaseModule_ProvidesDriverAccountUseCaseFactory.providesDriverAccountUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverOrderRepository()));
    }

    @Override
    public DriverOrderUseCase getDriverDriverOrderInteractor() {
      // Uses the same two repositories as getDriverAccountInteractor but passes them in the
      // opposite order, order repository first, because providesDriverOrderUseCase declares them
      // that way.
      return UseCaseModule_ProvidesDriverOrderUseCaseFactory.providesDriverOrderUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverAccountRepository()));
    }

    @Override
    public DriverTransferUseCase getDriverTransferInteractor() {
      // Needs three repositories, and the transfer repository comes last, after the order and
      // account repositories.
      return UseCaseModule_ProvidesDriverTransferUseCaseFactory.providesDriverTransferUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverAccountRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getDriverTransferRepository()));
    }

    @Override
    public ClientAccountUseCase getClientAccountInteractor() {
      // Builds the client account use case from the order repository followed by the account
      // repository, the reverse of the order used by getSimClientAccountInteractor below.
      return UseCaseModule_ProvidesClientAccountUseCaseFactory.providesClientAccountUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientAccountRepository()));
    }

    @Override
    public ClientOrderUseCase getClientOrderInteractor() {
      return UseCaseModule_ProvidesClientOrderUseCaseFactory.providesClientOrderUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientAccountRepository()));
    }

    @Override
    public ClientTransferUseCase getClientTransferInteractor() {
      return UseCaseModule_ProvidesClientTransferUseCaseFactory.providesClientTransferUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientAccountRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getClientTransferRepository()));
    }

    @Override
    public SystemServicesUseCase getSystemServicesUseCase() {
      return UseCaseModule_ProvidesSystemUseCaseFactory.providesSystemUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSystemRepository()));
    }

    @Override
    public SharedPrefsStorage getSharedPrefsStorage() {
      // Passed straight through from the repository component with no module involved; the null
      // check is the only step added.
      return Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSharedPrefsStorage());
    }

    @Override
    public AdvertiseUseCase getAdvertiseInteractor() {
      return UseCaseModule_ProvidesAdvertiseUseCaseFactory.providesAdvertiseUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getAdvertiseRepository()));
    }

    @Override
    public SimDriverAccountUseCase getSimDriverAccountInteractor() {
      // The simulator variants go through the SimUseCaseModule_* factories in this package and
      // draw on the Sim* repositories. Here the account repository is passed first.
      return SimUseCaseModule_ProvidesSimDriverAccountUseCaseFactory.providesSimDriverAccountUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimDriverAccountRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimDriverOrderRepository()));
    }

    @Override
    public SimDriverOrderUseCase getSimDriverOrderInteractor() {
      // The order repository comes first and the account repository second, matching
      // providesSimDriverOrderUseCase.
      return SimUseCaseModule_ProvidesSimDriverOrderUseCaseFactory.providesSimDriverOrderUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimDriverOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimDriverAccountRepository()));
    }

    @Override
    public SimClientAccountUseCase getSimClientAccountInteractor() {
      // Unlike getClientAccountInteractor, the account repository is passed before the order
      // repository, following the signature of providesSimClientAccountUseCase.
      return SimUseCaseModule_ProvidesSimClientAccountUseCaseFactory.providesSimClientAccountUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimClientAccountRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimClientOrderRepository()));
    }

    @Override
    public SimClientOrderUseCase getSimClientOrderInteractor() {
      return SimUseCaseModule_ProvidesSimClientOrderUseCaseFactory.providesSimClientOrderUseCase(simUseCaseModule, Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimClientOrderRepository()), Preconditions.checkNotNullFromComponent(simRepositoryComponent.getSimClientAccountRepository()));
    }
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns the builder, so
   * the calls can be chained in any order before build().
   */
  public static final class Builder {
    private SimUseCaseModule simUseCaseModule;

    private SimRepositoryComponent simRepositoryComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException on null instead of storing it; calling it again replaces the
     * module set earlier.
     */
    public Builder simUseCaseModule(SimUseCaseModule simUseCaseModule) {
      this.simUseCaseModule = Preconditions.checkNotNull(simUseCaseModule);
      return this;
    }

    public Builder simRepositoryComponent(SimRepositoryComponent simRepositoryComponent) {
      this.simRepositoryComponent = Preconditions.checkNotNull(simRepositoryComponent);
      return this;
    }

    public SimUseCaseComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      // For example, builder().simUseCaseModule(m).build() fails on SimRepositoryComponent.
      Preconditions.checkBuilderRequirement(simUseCaseModule, SimUseCaseModule.class);
      Preconditions.checkBuilderRequirement(simRepositoryComponent, SimRepositoryComponent.class);
      // Each build() returns a separate component, but two builds from one builder share the same
      // module and repository component instances.
      return new SimUseCaseComponentImpl(simUseCaseModule, simRepositoryComponent);
    }
  }
}
