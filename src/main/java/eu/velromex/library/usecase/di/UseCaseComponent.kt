/*
 * Declares the Dagger component that exposes the use-case layer. Its bindings come from
 * UseCaseModule, and its dependency on RepositoryComponent is where Dagger can look up the
 * repositories those providers take. Because UseCaseModule has a constructor argument, an instance
 * of it has to be supplied when the component is built.
 */
package eu.velromex.library.usecase.di

import dagger.Component

import eu.velromex.library.repository.di.RepositoryComponent
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.usecase.usecases.AdvertiseUseCase
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import eu.velromex.library.usecase.usecases.ClientTransferUseCase
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

@UseCaseScope
@Component(
  modules = [UseCaseModule::class],
  dependencies = [RepositoryComponent::class]
)
interface UseCaseComponent {

  fun getClientOrderInteractor(): ClientOrderUseCase

  fun getClientTransferInteractor(): ClientTransferUseCase

  fun getClientAccountInteractor(): ClientAccountUseCase

  fun getDriverDriverOrderInteractor(): DriverOrderUseCase

  fun getDriverTransferInteractor(): DriverTransferUseCase

  fun getDriverAccountInteractor(): DriverAccountUseCase

  fun getSystemServicesUseCase(): SystemServicesUseCase

  fun getAdvertiseInteractor(): AdvertiseUseCase

  /**
   * UseCaseModule has no provider for this type, so Dagger has to resolve it from the dependency
   * component or another binding source.
   */
  fun getSharedPrefsStorage(): SharedPrefsStorage

}
