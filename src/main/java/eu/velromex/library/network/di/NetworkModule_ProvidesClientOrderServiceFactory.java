/*
 * Supplies ClientOrderService objects by passing a TcpService and an MqttService, each obtained
 * from its provider, to NetworkModule.providesClientOrderService. Every get() repeats both
 * provider calls and the module call with no caching, leaving reuse of the connections to the
 * providers. The static method serves components that call the module directly.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.ClientOrderService;
import eu.velromex.library.network.tcp.TcpService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesClientOrderServiceFactory implements Factory<ClientOrderService> {
    private final NetworkModule module;

    private final Provider<TcpService> tcpProvider;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesClientOrderServiceFactory(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        this.module = module;
        this.tcpProvider = tcpProvider;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public ClientOrderService get() {
        // TCP is obtained before MQTT, which fixes the creation order when both providers create
        // lazily.
        return providesClientOrderService(module, tcpProvider.get(), mqttProvider.get());
    }

    public static NetworkModule_ProvidesClientOrderServiceFactory create(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesClientOrderServiceFactory(module, tcpProvider, mqttProvider);
    }

    public static ClientOrderService providesClientOrderService(NetworkModule instance,
            TcpService tcpService, MqttService mqttService) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesClientOrderService(tcpService, mqttService));
    }
}
