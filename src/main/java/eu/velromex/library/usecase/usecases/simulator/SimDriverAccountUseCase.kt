/*
 * Adds no methods; only gives simulator driver accounts their own type.
 */
package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.usecase.usecases.DriverAccountUseCase

interface SimDriverAccountUseCase: DriverAccountUseCase {

}
