/*
 * Supplies DriverAccountService objects by calling NetworkModule.providesDriverAccountService with
 * a TcpService and an MqttService taken from two providers. Each get() queries both providers and
 * calls the module again without caching, so whether connections are shared depends on the
 * providers given to create(). The static method lets a component call the module directly.
 */
package eu.velromex.library.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.network.mqtt.MqttService;
import eu.velromex.library.network.service.DriverAccountService;
import eu.velromex.library.network.tcp.TcpService;

import javax.inject.Provider;

@SuppressWarnings({"ConstantConditions", "javadoc"})
public final class NetworkModule_ProvidesDriverAccountServiceFactory implements Factory<DriverAccountService> {
    private final NetworkModule module;

    private final Provider<TcpService> tcpProvider;

    private final Provider<MqttService> mqttProvider;

    public NetworkModule_ProvidesDriverAccountServiceFactory(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        this.module = module;
        this.tcpProvider = tcpProvider;
        this.mqttProvider = mqttProvider;
    }

    @Override
    public DriverAccountService get() {
        // TCP is requested before MQTT, so with lazy providers the TCP connection is created
        // first.
        return providesDriverAccountService(module, tcpProvider.get(), mqttProvider.get());
    }

    public static NetworkModule_ProvidesDriverAccountServiceFactory create(NetworkModule module,
            Provider<TcpService> tcpProvider, Provider<MqttService> mqttProvider) {
        return new NetworkModule_ProvidesDriverAccountServiceFactory(module, tcpProvider, mqttProvider);
    }

    public static DriverAccountService providesDriverAccountService(NetworkModule instance,
            TcpService tcpService, MqttService mqttService) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.providesDriverAccountService(tcpService, mqttService));
    }
}
