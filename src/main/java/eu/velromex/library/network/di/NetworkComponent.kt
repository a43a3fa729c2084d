/*
 * Dagger component that exposes the network services built by NetworkModule as properties, so
 * callers get the TCP and MQTT transports and the account, order, transfer and advertise services
 * from one graph.
 */
package eu.velromex.library.network.di

import dagger.Component
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.network.service.AdvertiseService
import eu.velromex.library.network.service.ClientAccountService
import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.network.service.ClientTransferService
import eu.velromex.library.network.service.DriverAccountService
import eu.velromex.library.network.service.DriverOrderService
import eu.velromex.library.network.service.DriverTransferService
import eu.velromex.library.network.tcp.TcpService
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class])
interface NetworkComponent {
    val tcpService: TcpService
    val mqttService: MqttService
    val advertiseService: AdvertiseService
    val clientAccountService: ClientAccountService
    val clientOrderService: ClientOrderService
    val clientTransferService: ClientTransferService
    val driverAccountService: DriverAccountService
    val driverOrderService: DriverOrderService
    val driverTransferService: DriverTransferService
}
