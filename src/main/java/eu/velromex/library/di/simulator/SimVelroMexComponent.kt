/*
 * Dagger component that hands out the simulator's account and order use cases, system services,
 * advertising and shared-preferences storage. It declares no modules. Dagger therefore resolves
 * each accessor from what SimUseCaseComponent exposes or from injectable constructors.
 * VelroMexLibrarySimulator builds it last in its component chain and forwards every one of its own
 * getters to it.
 */
package eu.velromex.library.di.simulator

import dagger.Component

import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.usecase.di.simulator.SimUseCaseComponent
import eu.velromex.library.usecase.usecases.AdvertiseUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimClientOrderUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverAccountUseCase
import eu.velromex.library.usecase.usecases.simulator.SimDriverOrderUseCase

@SimLibraryScope
@Component(dependencies = [SimUseCaseComponent::class])
interface SimVelroMexComponent {
    fun getDriverAccountInteractor(): SimDriverAccountUseCase
    fun getClientAccountInteractor(): SimClientAccountUseCase
    fun getDriverOrderInteractor(): SimDriverOrderUseCase
    fun getClientOrderInteractor(): SimClientOrderUseCase
    fun getSystemServicesInteractor(): SystemServicesUseCase
    fun getSharedPrefsStorage(): SharedPrefsStorage
    fun getAdvertiseInteractor(): AdvertiseUseCase
}
