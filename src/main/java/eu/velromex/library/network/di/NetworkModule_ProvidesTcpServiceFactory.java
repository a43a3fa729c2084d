/*
 * Creates TcpService objects by calling NetworkModule.providesTcpService on every get() without
 * caching; DaggerNetworkComponent wraps it in DoubleCheck, so each component holds one TcpService.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.tcp.TcpService;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesTcpServiceFactory implements Factory<TcpService> {
    private final NetworkModule module;

    public NetworkModule_ProvidesTcpServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public TcpService get() {
        return providesTcpService(module);
    }

    public static NetworkModule_ProvidesTcpServiceFactory create(NetworkModule module) {
        return new NetworkModule_ProvidesTcpServiceFactory(module);
    }

    public static TcpService providesTcpService(NetworkModule instance) {
        // A null return from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesTcpService());
    }
}
