/*
 * Supplies DriverTransferService objects by calling NetworkModule.providesDriverTransferService
 * with an MqttService from a provider; TCP is not needed. Each get() fetches the MqttService and
 * invokes the module again with no caching, so reuse of the MQTT connection comes from the
 * provider. The static method lets a component call the module directly.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.DriverTransferService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesDriverTransferServiceFactory implements Factory<DriverTransferService> {
    private final NetworkModule module;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesDriverTransferServiceFactory(NetworkModule module,
            Provider<MqttService> mqttProvider) {
        this.module = module;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public DriverTransferService get() {
        return providesDriverTransferService(module, mqttProvider.get());
    }

    public static NetworkModule_ProvidesDriverTransferServiceFactory create(
            NetworkModule module, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesDriverTransferServiceFactory(module, mqttProvider);
    }

    public static DriverTransferService providesDriverTransferService(NetworkModule instance,
            MqttService mqttService) {
        // A null return from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesDriverTransferService(mqttService));
    }
}
