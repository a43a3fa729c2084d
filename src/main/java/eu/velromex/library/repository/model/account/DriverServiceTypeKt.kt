/*
 * Null-safe checks for the service type; a null receiver yields false for both.
 */
package eu.velromex.library.repository.model.account

val DriverServiceType?.isRide: Boolean
    get() = this == DriverServiceType.Ride

val DriverServiceType?.isTaxi: Boolean
    get() = this == DriverServiceType.Taxi
