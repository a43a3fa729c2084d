/*
 * Builds a SimVelroMexComponent whose getters return simulator variants of the account and order
 * use cases, plus system-services, advertising and shared-preferences objects, all taken from a
 * SimUseCaseComponent. The call order is builder(), simUseCaseComponent(...), then build(), which
 * fails if the dependency was never set. Each getter forwards straight to the wrapped component
 * with a null check and no cache, so instance reuse is decided upstream. No transfer use cases are
 * exposed here.
 */
package eu.velromex.library.di.simulator;

import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.usecase.di.simulator.SimUseCaseComponent;
import eu.velromex.library.usecase.usecases.AdvertiseUseCase;
import eu.velromex.library.usecase.usecases.SystemServicesUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase;
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class DaggerSimVelroMexComponent {
    private DaggerSimVelroMexComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    private static final class SimVelroMexComponentImpl implements
            SimVelroMexComponent {
        private final SimUseCaseComponent simUseCaseComponent;

        private final SimVelroMexComponentImpl simVelroMexComponentImpl = this;

        private SimVelroMexComponentImpl(SimUseCaseComponent simUseCaseComponentParam) {
            this.simUseCaseComponent = simUseCaseComponentParam;
        }

        @Override
        public SimDriverAccountUseCase getDriverAccountInteractor() {
            // The Sim-prefixed upstream getter is mapped onto the plain interface name, so a
            // caller asking for getDriverAccountInteractor receives a SimDriverAccountUseCase; a
            // null result throws NullPointerException.
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSimDriverAccountInteractor());
        }

        @Override
        public SimClientAccountUseCase getClientAccountInteractor() {
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSimClientAccountInteractor());
        }

        @Override
        public SimDriverOrderUseCase getDriverOrderInteractor() {
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSimDriverOrderInteractor());
        }

        @Override
        public SimClientOrderUseCase getClientOrderInteractor() {
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSimClientOrderInteractor());
        }

        @Override
        public SystemServicesUseCase getSystemServicesInteractor() {
            // This getter and the two below return the non-simulator types SystemServicesUseCase,
            // SharedPrefsStorage and AdvertiseUseCase.
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSystemServicesUseCase());
        }

        @Override
        public SharedPrefsStorage getSharedPrefsStorage() {
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getSharedPrefsStorage());
        }

        @Override
        public AdvertiseUseCase getAdvertiseInteractor() {
            return Preconditions.checkNotNullFromComponent(simUseCaseComponent.getAdvertiseInteractor());
        }
    }

    public static final class Builder {
        private SimUseCaseComponent simUseCaseComponent;

        private Builder() {
        }

        public Builder simUseCaseComponent(SimUseCaseComponent simUseCaseComponent) {
            // A null argument throws NullPointerException here instead of at build(); a second
            // call overwrites the first.
            this.simUseCaseComponent = Preconditions.checkNotNull(simUseCaseComponent);
            return this;
        }

        public SimVelroMexComponent build() {
            // Throws IllegalStateException when simUseCaseComponent(...) was skipped.
            Preconditions.checkBuilderRequirement(simUseCaseComponent, SimUseCaseComponent.class);
            return new SimVelroMexComponentImpl(simUseCaseComponent);
        }
    }
}
