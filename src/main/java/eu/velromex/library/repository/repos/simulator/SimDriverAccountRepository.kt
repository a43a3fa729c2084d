/*
 * Declares the simulator's driver account contract, identical to the regular driver one.
 */
package eu.velromex.library.repository.repos.simulator

import eu.velromex.library.repository.repos.DriverAccountRepository

interface SimDriverAccountRepository : DriverAccountRepository
