/*
 * Supplies ClientAccountService objects by calling NetworkModule.providesClientAccountService with
 * a TcpService and an MqttService taken from two providers. Nothing is cached here: each get()
 * asks both providers and calls the module again, so connection reuse depends on the providers
 * passed to create(). The static method lets a component call the module without building a
 * factory.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.ClientAccountService;
import eu.velromex.library.network.tcp.TcpService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesClientAccountServiceFactory implements Factory<ClientAccountService> {
    private final NetworkModule module;

    private final Provider<TcpService> tcpProvider;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesClientAccountServiceFactory(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        this.module = module;
        this.tcpProvider = tcpProvider;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public ClientAccountService get() {
        // The TCP provider is queried before the MQTT provider, so if both are lazy the TCP
        // connection is created first.
        return providesClientAccountService(module, tcpProvider.get(), mqttProvider.get());
    }

    public static NetworkModule_ProvidesClientAccountServiceFactory create(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesClientAccountServiceFactory(module, tcpProvider, mqttProvider);
    }

    public static ClientAccountService providesClientAccountService(NetworkModule instance,
            TcpService tcpService, MqttService mqttService) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.providesClientAccountService(tcpService, mqttService));
    }
}
