package eu.velromex.library.repository.model.transfer.driver

/**
 * Data class which represents the request for registering a driver for transfers
 */
data class DriverTransfersRegisterRequest(
    val userId: Long,
    var ac: Boolean,
    var wifi: Boolean,
    var childSeatNo: Int,
    var frontPhoto: String,
    var backPhoto: String,
    var leftPhoto: String,
    var rightPhoto: String
)
