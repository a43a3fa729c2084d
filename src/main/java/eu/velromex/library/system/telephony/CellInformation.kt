/*
 * Holds one cell's network codes, cell and area ids, signal strength and registration state. lac,
 * tac and operator have defaults.
 */
package eu.velromex.library.system.telephony

data class CellInformation(
    val mcc: Int,
    val mnc: Int,
    val cid: Int,
    val lac: Int = 0,
    val tac: Int = 0,
    val dbm: Int,
    val type: String,
    val operator: String = "",
    val isRegistered: Boolean
)
