/*
 * Declares the Dagger component that hands out the app's repositories, built by RepositoryModule
 * from services exposed by the network, storage and system-service components it depends on. Each
 * property is a provision method whose getter Dagger generates. Whoever builds the component must
 * supply all three dependency components. Because RepositoryModule has no no-argument constructor,
 * they must also pass a module instance carrying the VelroMexConfig.
 */
package eu.velromex.library.repository.di

import dagger.Component
import eu.velromex.library.network.di.NetworkComponent
import eu.velromex.library.repository.repos.AdvertiseRepository
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientOrderRepository
import eu.velromex.library.repository.repos.ClientTransferRepository
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.repository.repos.DriverTransferRepository
import eu.velromex.library.repository.repos.SystemRepository
import eu.velromex.library.storage.di.StorageComponent
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.system.di.SystemServicesComponent

@RepositoryComponentScope
@Component(
    modules = [RepositoryModule::class],
    dependencies = [NetworkComponent::class, StorageComponent::class, SystemServicesComponent::class]
)
interface RepositoryComponent {

    /**
     * Not built by RepositoryModule; Dagger satisfies it from a provision method of one of the
     * dependency components.
     */
    val sharedPrefsStorage: SharedPrefsStorage

    val systemRepository: SystemRepository

    val driverAccountRepository: DriverAccountRepository

    val driverTransferRepository: DriverTransferRepository

    val driverOrderRepository: DriverOrderRepository

    val clientAccountRepository: ClientAccountRepository

    val clientOrderRepository: ClientOrderRepository

    val clientTransferRepository: ClientTransferRepository

    val advertiseRepository: AdvertiseRepository
}
