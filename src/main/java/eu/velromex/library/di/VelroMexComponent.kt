/*
 * Exposes one Dagger component that hands out the client, driver, order, transfer, system-services
 * and advertising use cases plus shared-preferences storage. It declares no modules of its own, so
 * every returned type must be reachable through UseCaseComponent's provision methods or an
 * injectable constructor.
 */
package eu.velromex.library.di

import dagger.Component

import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.usecase.di.UseCaseComponent
import eu.velromex.library.usecase.usecases.AdvertiseUseCase
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.usecase.usecases.ClientOrderUseCase
import eu.velromex.library.usecase.usecases.ClientTransferUseCase
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

/**
 * The generated builder or factory needs a UseCaseComponent instance before this component can be
 * built.
 */
@Component(dependencies = [UseCaseComponent::class])
interface VelroMexComponent {

    fun getSystemServicesInteractor(): SystemServicesUseCase

    fun getClientAccountInteractor(): ClientAccountUseCase
    fun getDriverAccountInteractor(): DriverAccountUseCase

    fun getClientOrderInteractor(): ClientOrderUseCase
    fun getDriverOrderInteractor(): DriverOrderUseCase

    fun getClientTransferInteractor(): ClientTransferUseCase
    fun getDriverTransferInteractor(): DriverTransferUseCase

    /**
     * Storage is exposed next to the use cases, so callers can reach it without going through any
     * use case.
     */
    fun getSharedPrefsStorage(): SharedPrefsStorage

    fun getAdvertiseInteractor(): AdvertiseUseCase
}
