/*
 * Names a separate type for simulator client orders, adding no methods.
 */
package eu.velromex.library.usecase.usecases.simulator

import eu.velromex.library.usecase.usecases.ClientOrderUseCase

interface SimClientOrderUseCase: ClientOrderUseCase {
}
