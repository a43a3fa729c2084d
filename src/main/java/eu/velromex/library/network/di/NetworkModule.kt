/*
 * Supplies Dagger with the network services, choosing for each account and order service between
 * an MQTT-backed and a TCP-backed implementation from velroMexConfig.isMqtt. The TCP and MQTT
 * transports are created once per component and shared, and each higher-level service is built on
 * the transport the flag selects. The advertise and transfer services take MQTT whatever the flag
 * says. Providers that branch on the flag request both transports as parameters, so Dagger
 * constructs both singletons even though only one is passed on.
 */
package eu.velromex.library.network.di

import dagger.Module
import dagger.Provides
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.network.mqtt.MqttServiceImplementation
import eu.velromex.library.network.service.AdvertiseService
import eu.velromex.library.network.service.AdvertiseServiceImplementation
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.network.service.ClientAccountServiceImplementation
import eu.velromex.library.network.service.ClientAccountServiceMqttImplementation
import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.network.service.ClientOrderServiceImplementation
import eu.velromex.library.network.service.ClientOrderServiceMqttImplementation
import eu.velromex.library.network.service.ClientTransferService
import eu.velromex.library.network.service.ClientTransferServiceMqttImplementation
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.network.service.DriverAccountServiceImplementation
import eu.velromex.library.network.service.DriverAccountServiceMqttImplementation
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.network.service.DriverOrderServiceImplementation
import eu.velromex.library.network.service.DriverOrderServiceMqttImplementation
import eu.velromex.library.network.service.DriverTransferService
import eu.velromex.library.network.service.DriverTransferServiceMqttImplementation
import eu.velromex.library.network.tcp.TcpService
import javax.inject.Singleton

/**
 * Built with a VelroMexConfig instance, so the component must be created with this module passed in
 * explicitly.
 */
@Module
class NetworkModule(
    private val velroMexConfig: VelroMexConfig
) {

    /**
     * Scoped to the component, so every service taking a TcpService shares this one instance built
     * from the config.
     */
    @Singleton
    @Provides
    fun providesTcpService(): TcpService {
        return TcpService(velroMexConfig)
    }

    /**
     * Likewise one shared instance, handed to the advertise service, the transfer services and the
     * MQTT variants of the account and order services.
     */
    @Singleton
    @Provides
    fun providesMqttService(): MqttService {
        return MqttServiceImplementation(velroMexConfig)
    }

    /**
     * Unscoped and MQTT-only, so each request builds a new AdvertiseService regardless of isMqtt.
     */
    @Provides
    fun providesAdvertiseService(
        mqttService: MqttService
    ): AdvertiseService {
        return AdvertiseServiceImplementation(
            mqttService = mqttService
        )
    }

    @Provides
    fun providesClientAccountService(
        tcp: TcpService,
        mqtt: MqttService
    ): ClientAccountService {
        // isMqtt is read on each provision. True yields the MQTT implementation and false the TCP
        // one, while the other transport argument is still constructed and goes unused.
        return if (velroMexConfig.isMqtt) {
            ClientAccountServiceMqttImplementation(
                mqttService = mqtt
            )
        } else {
            ClientAccountServiceImplementation(
                tcpService = tcp
            )
        }
    }

    @Provides
    fun providesClientOrderService(
        tcp: TcpService,
        mqtt: MqttService
    ): ClientOrderService {
        // Both branches receive velroMexConfig, unlike the account and driver order services.
        return if (velroMexConfig.isMqtt) {
            ClientOrderServiceMqttImplementation(
                mqttService = mqtt,
                velroMexConfig = velroMexConfig
            )
        } else {
            ClientOrderServiceImplementation(
                tcpService = tcp,
                velroMexConfig = velroMexConfig
            )
        }
    }

    /**
     * This provider has no TCP branch: the transfer service is MQTT-backed even when isMqtt is
     * false, and it is also given the config.
     */
    @Provides
    fun providesClientTransferService(
        mqtt: MqttService
    ): ClientTransferService {
        return ClientTransferServiceMqttImplementation(
            mqtt,
            velroMexConfig
        )
    }

    @Provides
    fun providesDriverAccountService(
        tcp: TcpService,
        mqtt: MqttService
    ): DriverAccountService {
        // Same isMqtt switch as the client account service. Only the chosen transport is passed
        // in.
        return if (velroMexConfig.isMqtt) {
            DriverAccountServiceMqttImplementation(
                mqttService = mqtt
            )
        } else {
            DriverAccountServiceImplementation(
                tcpService = tcp
            )
        }
    }

    @Provides
    fun providesDriverOrderService(
        tcp: TcpService,
        mqtt: MqttService
    ): DriverOrderService {
        // Same switch, but unlike the client order service neither branch receives the config.
        return if (velroMexConfig.isMqtt) {
            DriverOrderServiceMqttImplementation(
                mqttService = mqtt
            )
        } else {
            DriverOrderServiceImplementation(
                tcpService = tcp
            )
        }
    }

    @Provides
    fun providesDriverTransferService(
        mqtt: MqttService
    ): DriverTransferService {
        // Always MQTT-backed, and unlike the client transfer service it gets no config.
        return DriverTransferServiceMqttImplementation(
            mqtt
        )
    }

}
