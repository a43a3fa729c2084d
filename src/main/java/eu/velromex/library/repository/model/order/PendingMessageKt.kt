/*
 * Turns a raw JSON element into the matching PendingMessage subtype. It parses twice: once as the
 * base PendingMessage to read action and event, then again into the class those values select.
 * Each call builds its own Gson instances.
 */
package eu.velromex.library.repository.model.order

import com.google.gson.Gson
import com.google.gson.JsonElement

import eu.velromex.library.network.dto.keepalive.FetchOrderStatusResponseDto
import eu.velromex.library.repository.model.advertise.PageReload
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.generic.CoreDisconnect
import eu.velromex.library.repository.model.generic.DeviceDisconnect
import eu.velromex.library.repository.model.generic.FareLiveCalculation
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.logging.LogsUpload

fun JsonElement.toPendingMessage(): PendingMessage {
    val gson = Gson()
    // The preview pass only needs action and event; its other fields are thrown away.
    val preview = Gson().fromJson(this, PendingMessage::class.java)
    // The concrete type is picked by action first, then by event
    val targetClass = when(preview.action) {
        "requestCancel" -> OrderCanceled::class.java
        "requestGranted" -> OrderWon::class.java
        "airportEnrollmentStatus" -> AirportEnrollmentStatus::class.java
        "keepAlive" -> KeepAlive::class.java
        "taxiRequest" -> OrderRequest::class.java
        "fetchOrderStatus" -> FetchOrderStatusResponseDto::class.java
        "fareLiveCalculation" -> FareLiveCalculation::class.java
        "sessionStatus" -> SessionStatus::class.java
        "coreDisconnect" -> CoreDisconnect::class.java
        "resumeOrder" -> OrderResume::class.java
        "feedFsmData" -> FsmData::class.java
        "unpaidSubscription" -> UnpaidSubscription::class.java
        "standbyForClient" -> StandbyForClient::class.java
        "clientOnboardConfirmation" -> ClientOnboardConfirmation::class.java
        "msgToDevice" -> MessageToDevice::class.java
        "pageReload" -> PageReload::class.java
        "driverUploadLog" -> LogsUpload::class.java
        "balanceWarning" -> BalanceWarning::class.java
        "switchProtocol" -> SwitchProtocol::class.java
        "heatZoneStatus" -> HeatZoneStatus::class.java
        else -> when (preview.event){
            "newChatMessage" -> ChatMessage::class.java
            "deviceDisconnect" -> DeviceDisconnect::class.java
            "winnerDriverReport" -> WinnerDriver::class.java
            else -> PendingMessage::class.java
        }
    }
    // Every listed class must be a PendingMessage subtype for this to return the declared type.
    return gson.fromJson(this, targetClass)
}
