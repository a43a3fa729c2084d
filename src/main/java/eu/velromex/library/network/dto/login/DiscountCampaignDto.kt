package eu.velromex.library.network.dto.login

import java.io.Serializable

// → amount <Float> – velikost slevy
//	→ type <String> – typ slevy:
//	➢ amount – sleva v Kč
//	➢ percent – sleva v procentech
//	→ issuer <String> – poskytovatel slevy:
//	➢ broker – sleva od zprostředkovatele jízdy (např. od call centra)
//	➢ firm – sleva od firmy, která odeslala spojení
//	➢ app – aplikace (tento typ může být při nasazení zakázán na straně firmy)
//	➢ partner – zprostředkovatel služby
//	→ title <String> – název kampaně
//	→ beginTs <Long> – UNIX timestamp začátku
//	→ endTs <Long> – UNIX timestamp konce
data class DiscountCampaignDto(
    val amount: Float,
    val type: String,
    val issuer: String,
    val title: String,
    val beginTs: Long,
    val endTs: Long
) : Serializable
