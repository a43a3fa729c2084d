/*
 * Supplies ClientTransferService objects by calling NetworkModule.providesClientTransferService
 * with an MqttService from a provider; no TCP connection is involved. Each get() fetches the
 * MqttService and calls the module again with no caching, so connection reuse comes from the
 * provider. The static method lets a component skip the factory instance and call the module
 * directly.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.ClientTransferService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesClientTransferServiceFactory implements Factory<ClientTransferService> {
    private final NetworkModule module;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesClientTransferServiceFactory(NetworkModule module,
            Provider<MqttService> mqttProvider) {
        this.module = module;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public ClientTransferService get() {
        return providesClientTransferService(module, mqttProvider.get());
    }

    public static NetworkModule_ProvidesClientTransferServiceFactory create(
            NetworkModule module, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesClientTransferServiceFactory(module, mqttProvider);
    }

    public static ClientTransferService providesClientTransferService(NetworkModule instance,
            MqttService mqttService) {
        // A null return from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesClientTransferService(mqttService));
    }
}
