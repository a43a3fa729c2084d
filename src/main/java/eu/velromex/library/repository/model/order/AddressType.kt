package eu.velromex.library.repository.model.order

/**
 * Names an address's slot: pickup, up to three stops, or destination.
 */
enum class AddressType {PICKUP,STOP1,STOP2,STOP3,DESTINATION}
