/*
 * Supplies DriverOrderService objects by handing a TcpService and an MqttService, each from its
 * own provider, to NetworkModule.providesDriverOrderService. No result is cached: every get()
 * repeats both provider calls and the module call, leaving connection reuse to the providers. The
 * static method serves components that call the module without a factory.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.DriverOrderService;
import eu.velromex.library.network.tcp.TcpService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesDriverOrderServiceFactory implements Factory<DriverOrderService> {
    private final NetworkModule module;

    private final Provider<TcpService> tcpProvider;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesDriverOrderServiceFactory(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        this.module = module;
        this.tcpProvider = tcpProvider;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public DriverOrderService get() {
        // The TCP provider is asked first, which sets the creation order when both providers
        // create lazily.
        return providesDriverOrderService(module, tcpProvider.get(), mqttProvider.get());
    }

    public static NetworkModule_ProvidesDriverOrderServiceFactory create(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesDriverOrderServiceFactory(module, tcpProvider, mqttProvider);
    }

    public static DriverOrderService providesDriverOrderService(NetworkModule instance,
            TcpService tcpService, MqttService mqttService) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesDriverOrderService(tcpService, mqttService));
    }
}
