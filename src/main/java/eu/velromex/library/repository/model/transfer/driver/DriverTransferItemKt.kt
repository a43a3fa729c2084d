/*
 * Builds DriverTransferItem values from three sources: the network DriverTransferDto and the
 * DriverTransferCreated and DriverTransferAccepted events. The DTO path sends nested client,
 * driver, addresses and bids through their own converters. The event paths copy from the event's
 * optional embedded transfer, field by field. Where that transfer is null, they fall back to the
 * event's own transferId and ts plus fixed defaults.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.network.dto.transfer.driver.DriverTransferDto
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toOrderClient
import eu.velromex.library.repository.model.order.toOrderDriver

/**
 * Client, driver and bids stay null when the DTO has none, and are converted only when present;
 * pickup and destination are always converted.
 */
fun DriverTransferDto.toDriverTransferItem() = DriverTransferItem(
    transferId = transferId,
    requestId = requestId,
    client = client?.toOrderClient(),
    driver = driver?.toOrderDriver(),
    pickup = pickup.toAddress(),
    destination = destination.toAddress(),
    transferStatus = transferStatus,
    ts = ts,
    createTs = createTs,
    dateTs = dateTs,
    passengersCount = passengersCount,
    baggagesCount = baggagesCount,
    childSeatCount = childSeatCount,
    options = options,
    carOptions = carOptions,
    duration = duration,
    distance = distance,
    bids = bids?.toDriverTransferBidList(),
    commissionPercentage = commissionPercentage,
    callEnabled = callEnabled,
    callEnabledTs = callEnabledTs,
    chatEnabled = chatEnabled,
    chatEnabledTs = chatEnabledTs,
    notes = notes,
)

/**
 * With a null transfer, both addresses use the event's destination text at 0.0, 0.0, status
 * becomes CREATED, passengersCount 1, duration and distance 100, other counts and timestamps 0,
 * and both flags false. For example, transfer null and ts 5 give ts 5 but createTs 0. Client,
 * driver, options, carOptions and commissionPercentage are not passed, so they take the
 * constructor's defaults.
 */
fun DriverTransferCreated.toDriverTransferItem() = DriverTransferItem(
        transferId = transferId,
        requestId = transfer?.requestId ?: 0,
        pickup = transfer?.pickup ?: Address(address = destination, lat = 0.0, long = 0.0),
        destination = transfer?.destination ?: Address(address = destination, lat = 0.0, long = 0.0),
        transferStatus = transfer?.transferStatus ?: TransferStatus.CREATED,
        ts = transfer?.ts ?: ts,
        createTs = transfer?.createTs ?: 0,
        dateTs = transfer?.dateTs ?: 0,
        passengersCount = transfer?.passengersCount ?: 1,
        baggagesCount = transfer?.baggagesCount ?: 0,
        childSeatCount = transfer?.childSeatCount ?: 0,
        duration = transfer?.duration ?: 100,
        distance = transfer?.distance ?: 100,
        bids = transfer?.bids,
        callEnabled = transfer?.callEnabled ?: false,
        callEnabledTs = transfer?.callEnabledTs ?: 0,
        chatEnabled = transfer?.chatEnabled ?: false,
        chatEnabledTs = transfer?.chatEnabledTs ?: 0,
        notes = transfer?.notes,
    )

    /**
     * Same fallbacks as the created event, except the addresses get empty text and the status
     * falls back to CONFIRMED.
     */
    fun DriverTransferAccepted.toDriverTransferItem() = DriverTransferItem(
        transferId = transferId,
        requestId = transfer?.requestId ?: 0,
        pickup = transfer?.pickup ?: Address(address = "", lat = 0.0, long = 0.0),
        destination = transfer?.destination ?: Address(address = "", lat = 0.0, long = 0.0),
        transferStatus = transfer?.transferStatus ?: TransferStatus.CONFIRMED,
        ts = transfer?.ts ?: ts,
        createTs = transfer?.createTs ?: 0,
        dateTs = transfer?.dateTs ?: 0,
        passengersCount = transfer?.passengersCount ?: 1,
        baggagesCount = transfer?.baggagesCount ?: 0,
        childSeatCount = transfer?.childSeatCount ?: 0,
        duration = transfer?.duration ?: 100,
        distance = transfer?.distance ?: 100,
        bids = transfer?.bids,
        callEnabled = transfer?.callEnabled ?: false,
        callEnabledTs = transfer?.callEnabledTs ?: 0,
        chatEnabled = transfer?.chatEnabled ?: false,
        chatEnabledTs = transfer?.chatEnabledTs ?: 0,
        notes = transfer?.notes,
    )
