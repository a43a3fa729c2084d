package eu.velromex.library.network.dto.login

//	→ minOffset <Int> – min. čas. offset požadavku v minutách
//	→ maxOffset <Int> – max. čas. offset požadavku v minutách
//	→ minBaggages <Int> – min. počet zavazadel zákazníka v žádosti
//	→ maxBaggages <Int> – max. počet zavazadel zákazníka v žádosti
//	→ minPassengers <Int> – min. počet cestujících v žádosti
//	→ maxPassengers <Int> – max. počet cestujících v žádosti
//	→ minChildSeat <Int> – min. počet dětských židlí v žádosti
//	→ maxChildSeat <Int> – max. počet dětských židlí v žádosti
data class ClientTransferRequestOptionsDto(
    val minOffset: Int,
    val maxOffset: Int,
    val minBaggages: Int,
    val maxBaggages: Int,
    val minPassengers: Int,
    val maxPassengers: Int,
    val minChildSeat: Int,
    val maxChildSeat: Int
)
