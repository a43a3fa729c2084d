/*
 * Maps a driver received from the network into the repository OrderDriver, converting the nested
 * vehicle and position only when they are present.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.OrderDriverDto
import eu.velromex.library.repository.model.account.toVehicleModel

/**
 * An unknown or null driverType code falls back to Default instead of failing; for example, code 3
 * matches no entry and yields Default.
 */
fun OrderDriverDto.toOrderDriver(): OrderDriver {
    return OrderDriver(
        id = id,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        rating = rating,
        vehicle = vehicle?.toVehicleModel(),
        timeTariff = timeTariff,
        distTariff = distTariff,
        initialTariff = initialTariff,
        position = position?.toDriverPosition(),
        pickupTime = pickupTime,
        driverType = OrderDriverType.from(driverType) ?: OrderDriverType.Default,
        isBlockable = isBlockable,
        blockedTs = blockedTs,
        blockedRequestId = blockedRequestId
    )
}
