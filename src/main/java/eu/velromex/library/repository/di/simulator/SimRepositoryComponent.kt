/*
 * Declares a Dagger component for simulator builds. It has the same dependency components as
 * RepositoryComponent and extends it, so it exposes every regular repository plus four simulator
 * repositories. All of these come from SimRepositoryModule, whose inherited providers supply the
 * regular ones. A SimRepositoryComponent can therefore be used wherever a RepositoryComponent is
 * expected.
 */
package eu.velromex.library.repository.di.simulator

import dagger.Component
import eu.velromex.library.network.di.NetworkComponent
import eu.velromex.library.repository.di.RepositoryComponent
import eu.velromex.library.repository.repos.simulator.SimClientAccountRepository
import eu.velromex.library.repository.repos.simulator.SimClientOrderRepository
import eu.velromex.library.repository.repos.simulator.SimDriverAccountRepository
import eu.velromex.library.repository.repos.simulator.SimDriverOrderRepository
import eu.velromex.library.storage.di.StorageComponent
import eu.velromex.library.system.di.SystemServicesComponent

/**
 * Uses its own scope annotation rather than RepositoryComponentScope. The providers in
 * SimRepositoryModule are unscoped, so each read builds a fresh instance.
 */
@SimRepositoryComponentScope
@Component(
    modules = [SimRepositoryModule::class],
    dependencies = [NetworkComponent::class, StorageComponent::class, SystemServicesComponent::class]
)
interface SimRepositoryComponent : RepositoryComponent {
    /**
     * Exposed under the Sim interface types, which are separate bindings from the regular driver
     * and client account and order repositories exposed by the parent interface.
     */
    val simDriverAccountRepository: SimDriverAccountRepository
    val simDriverOrderRepository: SimDriverOrderRepository
    val simClientAccountRepository: SimClientAccountRepository
    val simClientOrderRepository: SimClientOrderRepository
}
