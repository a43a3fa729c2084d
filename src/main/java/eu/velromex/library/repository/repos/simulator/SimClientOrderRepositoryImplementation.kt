/*
 * Supplies the simulator's client order repository by reusing the regular implementation
 * unchanged.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.network.service.ClientOrderService
import eu.velromex.library.repository.repos.ClientOrderRepositoryImplementation
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import eu.velromex.library.system.location.LocationService

/**
 * Has no body and overrides nothing, so every order operation behaves as in the parent class, with
 * all three dependencies passed straight through.
 */
class SimClientOrderRepositoryImplementation(
    clientOrderService: ClientOrderService,
    clientAccountStorage: ClientAccountStorage,
    locationService: LocationService
) : ClientOrderRepositoryImplementation(clientOrderService, clientAccountStorage, locationService),
    SimClientOrderRepository
