package eu.velromex.library.network.dto.login

// → value <Double> – hodnota dluhu
//	→ paymentId <Long> – unikátní ID platby
data class DebtDto(
    val value: Double,
    val paymentId: Long
)
