/*
 * Builds a VelroMexComponent whose getters return use-case objects and shared-preferences storage,
 * each taken from a UseCaseComponent supplied beforehand. Callers get a Builder from builder(),
 * pass the UseCaseComponent, then call build(). The result keeps that component and forwards every
 * getter to it without caching, so each call reaches the upstream component again. Every forwarded
 * value is checked for null, so a null from upstream throws at the call site instead of failing
 * later.
 */
package eu.velromex.library.di;

import dagger.internal.Preconditions;

import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage;
import eu.velromex.library.usecase.di.UseCaseComponent;
import eu.velromex.library.usecase.usecases.AdvertiseUseCase;
import eu.velromex.library.usecase.usecases.ClientAccountUseCase;
import eu.velromex.library.usecase.usecases.ClientOrderUseCase;
import eu.velromex.library.usecase.usecases.ClientTransferUseCase;
import eu.velromex.library.usecase.usecases.DriverAccountUseCase;
import eu.velromex.library.usecase.usecases.DriverOrderUseCase;
import eu.velromex.library.usecase.usecases.DriverTransferUseCase;
import eu.velromex.library.usecase.usecases.SystemServicesUseCase;

@SuppressWarnings("javadoc")
public final class DaggerVelroMexComponent {
    private DaggerVelroMexComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds no objects of its own, so whether repeated calls return the same instance depends only
     * on the wrapped UseCaseComponent.
     */
    private static final class VelroMexComponentImpl implements
            VelroMexComponent {
        private final UseCaseComponent useCaseComponent;

        private final VelroMexComponentImpl velroMexComponentImpl = this;

        private VelroMexComponentImpl(UseCaseComponent useCaseComponentParam) {
            this.useCaseComponent = useCaseComponentParam;
        }

        @Override
        public DriverAccountUseCase getDriverAccountInteractor() {
            // checkNotNullFromComponent throws NullPointerException if the upstream getter returns
            // null; the same guard wraps every getter below.
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getDriverAccountInteractor());
        }

        @Override
        public DriverOrderUseCase getDriverOrderInteractor() {
            // The upstream method called here is getDriverDriverOrderInteractor, not a getter with
            // the same name as this one.
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getDriverDriverOrderInteractor());
        }

        @Override
        public ClientOrderUseCase getClientOrderInteractor() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getClientOrderInteractor());
        }

        @Override
        public ClientAccountUseCase getClientAccountInteractor() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getClientAccountInteractor());
        }

        @Override
        public ClientTransferUseCase getClientTransferInteractor() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getClientTransferInteractor());
        }

        @Override
        public DriverTransferUseCase getDriverTransferInteractor() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getDriverTransferInteractor());
        }

        @Override
        public SystemServicesUseCase getSystemServicesInteractor() {
            // The upstream getter is getSystemServicesUseCase, while the exposed name ends in
            // Interactor.
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getSystemServicesUseCase());
        }

        @Override
        public SharedPrefsStorage getSharedPrefsStorage() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getSharedPrefsStorage());
        }

        @Override
        public AdvertiseUseCase getAdvertiseInteractor() {
            return Preconditions.checkNotNullFromComponent(useCaseComponent.getAdvertiseInteractor());
        }
    }

    /**
     * Collects the one required dependency; build() reads the field without clearing it, so two
     * build() calls on one Builder share the same UseCaseComponent.
     */
    public static final class Builder {
        private UseCaseComponent useCaseComponent;

        private Builder() {
        }

        public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
            // A null argument throws NullPointerException here, at the call that passed it;
            // calling again replaces the stored value.
            this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
            return this;
        }

        public VelroMexComponent build() {
            // Throws IllegalStateException if useCaseComponent(...) was never called, because no
            // getter could work without it.
            Preconditions.checkBuilderRequirement(useCaseComponent, UseCaseComponent.class);
            return new VelroMexComponentImpl(useCaseComponent);
        }
    }
}
