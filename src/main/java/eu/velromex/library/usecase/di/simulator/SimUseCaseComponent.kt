/*
 * Extends UseCaseComponent, so every regular use-case getter stays available, and adds getters for
 * the four simulator use cases built by SimUseCaseModule. The graph depends on
 * SimRepositoryComponent rather than RepositoryComponent, so the repositories that both the
 * inherited and the simulator providers take are looked up there.
 */
package eu.velromex.library.usecase.di.simulator

import dagger.Component

import eu.velromex.library.repository.di.simulator.SimRepositoryComponent
import eu.velromex.library.usecase.di.UseCaseComponent
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase

@SimUseCaseScope
@Component(
  dependencies = [SimRepositoryComponent::class],
  modules = [SimUseCaseModule::class]
)
interface SimUseCaseComponent : UseCaseComponent {

  fun getSimClientAccountInteractor(): SimClientAccountUseCase

  fun getSimClientOrderInteractor(): SimClientOrderUseCase

  fun getSimDriverAccountInteractor(): SimDriverAccountUseCase

  fun getSimDriverOrderInteractor(): SimDriverOrderUseCase
}
