/*
 * Assembles a NetworkComponent from a NetworkModule: one TCP service and one MQTT service are
 * created per component and reused, while every driver, client, transfer and advertising service
 * is built anew on each getter call from those two shared connections. The Builder requires the
 * NetworkModule before build(), and the constructor then wraps the module's TCP and MQTT factories
 * in memoizing providers. Account and order services get both TCP and MQTT, while transfer and
 * advertising services get only MQTT. Two calls to getDriverAccountService invoke the module
 * method twice but pass the same TcpService and MqttService both times.
 */
package eu.velromex.library.network.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.AdvertiseService;
import eu.velromex.library.network.service.ClientAccountService;
import eu.velromex.library.network.service.ClientOrderService;
import eu.velromex.library.network.service.ClientTransferService;
import eu.velromex.library.network.service.DriverAccountService;
import eu.velromex.library.network.service.DriverOrderService;
import eu.velromex.library.network.service.DriverTransferService;
import eu.velromex.library.network.tcp.TcpService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class DaggerNetworkComponent {
    private DaggerNetworkComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    private static final class NetworkComponentImpl implements
            NetworkComponent {
        /**
         * Holds the lazily created, cached TcpService; it is set in initialize() and read by every
         * getter that needs TCP.
         */
        private Provider<TcpService> providesTcpServiceProvider;

        private Provider<MqttService> providesMqttServiceProvider;

        private final NetworkModule networkModule;

        private final NetworkComponentImpl networkComponentImpl = this;

        private NetworkComponentImpl(NetworkModule networkModuleParam) {
            this.networkModule = networkModuleParam;
            // Must stay in the constructor, because every getter dereferences the providers that
            // initialize() assigns and would throw NullPointerException if they were unset.
            initialize(networkModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final NetworkModule networkModuleParam) {
            // DoubleCheck.provider creates the service on the first get() and returns that same
            // instance for the component's lifetime, with locking so concurrent first calls still
            // create only one; without it each get() would call the module again.
            this.providesTcpServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesTcpServiceFactory.create(networkModuleParam));
            this.providesMqttServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesMqttServiceFactory.create(networkModuleParam));
        }

        @Override
        public TcpService getTcpService() {
            return providesTcpServiceProvider.get();
        }

        @Override
        public MqttService getMqttService() {
            return providesMqttServiceProvider.get();
        }

        @Override
        public DriverAccountService getDriverAccountService() {
            // Not cached: each call runs the module's providesDriverAccountService again with the
            // shared TcpService and MqttService, and the first such call also creates both
            // connections.
            return NetworkModule_ProvidesDriverAccountServiceFactory.providesDriverAccountService(networkModule, providesTcpServiceProvider.get(), providesMqttServiceProvider.get());
        }

        @Override
        public DriverOrderService getDriverOrderService() {
            return NetworkModule_ProvidesDriverOrderServiceFactory.providesDriverOrderService(networkModule, providesTcpServiceProvider.get(), providesMqttServiceProvider.get());
        }

        @Override
        public DriverTransferService getDriverTransferService() {
            // Transfer services need only MQTT, so calling this before any TCP-using getter does
            // not create the TcpService.
            return NetworkModule_ProvidesDriverTransferServiceFactory.providesDriverTransferService(networkModule, providesMqttServiceProvider.get());
        }

        @Override
        public ClientAccountService getClientAccountService() {
            return NetworkModule_ProvidesClientAccountServiceFactory.providesClientAccountService(networkModule, providesTcpServiceProvider.get(), providesMqttServiceProvider.get());
        }

        @Override
        public ClientOrderService getClientOrderService() {
            return NetworkModule_ProvidesClientOrderServiceFactory.providesClientOrderService(networkModule, providesTcpServiceProvider.get(), providesMqttServiceProvider.get());
        }

        @Override
        public ClientTransferService getClientTransferService() {
            return NetworkModule_ProvidesClientTransferServiceFactory.providesClientTransferService(networkModule, providesMqttServiceProvider.get());
        }

        @Override
        public AdvertiseService getAdvertiseService() {
            return NetworkModule_ProvidesAdvertiseServiceFactory.providesAdvertiseService(networkModule, providesMqttServiceProvider.get());
        }
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private Builder() {
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public NetworkComponent build() {
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            return new NetworkComponentImpl(networkModule);
        }
    }
}
