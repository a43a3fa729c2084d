/*
 * Creates MqttService objects by calling NetworkModule.providesMqttService on every get(), with no
 * caching of its own; DaggerNetworkComponent wraps it in DoubleCheck, so only one MqttService
 * exists per component.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesMqttServiceFactory implements Factory<MqttService> {
    private final NetworkModule module;

    public NetworkModule_ProvidesMqttServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public MqttService get() {
        return providesMqttService(module);
    }

    public static NetworkModule_ProvidesMqttServiceFactory create(NetworkModule module) {
        return new NetworkModule_ProvidesMqttServiceFactory(module);
    }

    public static MqttService providesMqttService(NetworkModule instance) {
        // A null return from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesMqttService());
    }
}
