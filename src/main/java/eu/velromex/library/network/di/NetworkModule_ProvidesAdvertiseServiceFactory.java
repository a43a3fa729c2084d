/*
 * Supplies AdvertiseService objects by calling NetworkModule.providesAdvertiseService with an
 * MqttService taken from a provider. get() caches nothing: each call fetches the MqttService and
 * invokes the module again, so any reuse of the MQTT connection comes from the provider given to
 * create(). The static providesAdvertiseService lets a component call the module directly without
 * a factory instance.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.AdvertiseService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesAdvertiseServiceFactory implements Factory<AdvertiseService> {
    private final NetworkModule module;

    private final Provider<MqttService> mqttServiceProvider;

    public NetworkModule_ProvidesAdvertiseServiceFactory(NetworkModule module,
            Provider<MqttService> mqttServiceProvider) {
        this.module = module;
        this.mqttServiceProvider = mqttServiceProvider;
    }

    @Override
    public AdvertiseService get() {
        return providesAdvertiseService(module, mqttServiceProvider.get());
    }

    public static NetworkModule_ProvidesAdvertiseServiceFactory create(
            NetworkModule module, Provider<MqttService> mqttServiceProvider) {
        return new NetworkModule_ProvidesAdvertiseServiceFactory(module, mqttServiceProvider);
    }

    public static AdvertiseService providesAdvertiseService(NetworkModule instance,
            MqttService mqttService) {
        // A null return from the module throws NullPointerException instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(instance.providesAdvertiseService(mqttService));
    }
}
