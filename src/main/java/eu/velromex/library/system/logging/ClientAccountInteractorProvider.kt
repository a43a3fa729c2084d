/*
 * Returns the client account use case held by VelroMexLibrary, read on every invocation rather
 * than captured once.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.usecase.usecases.ClientAccountUseCase

internal object ClientAccountInteractorProvider : () -> ClientAccountUseCase {
    override fun invoke(): ClientAccountUseCase = VelroMexLibrary.clientAccountInteractor
}
