/*
 * Declares the client order contract for the simulator, adding nothing beyond the regular one.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.repository.repos.ClientOrderRepository

interface SimClientOrderRepository :
    ClientOrderRepository
