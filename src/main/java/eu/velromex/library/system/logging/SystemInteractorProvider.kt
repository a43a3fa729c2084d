/*
 * Acts as a function that returns the library's systemServicesInteractor, read afresh on each
 * call.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

internal object SystemInteractorProvider : () -> SystemServicesUseCase {
    override fun invoke() = VelroMexLibrary.systemServicesInteractor
}
