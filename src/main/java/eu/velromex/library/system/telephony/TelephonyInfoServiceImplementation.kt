/*
 * Reads the cells that the TelephonyManager currently reports and turns each GSM, LTE or WCDMA
 * entry into a CellInformation. The public getCellInformation wraps the platform call in a Single
 * and maps every CellInfo through the private overload. mapNotNull drops entries whose conversion
 * threw. If the platform call itself fails, the Single emits an empty list instead of an error.
 */
package eu.velromex.library.system.telephony

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import io.reactivex.Single

/**
 * The lint permission check is silenced here. Callers must hold location permission, otherwise
 * reading allCellInfo throws and the Single emits an empty list.
 */
@SuppressLint("MissingPermission")
class TelephonyInfoServiceImplementation(
    context: Context
) : TelephonyInfoService {

    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    override fun getCellInformation(): Single<List<CellInformation>> {
        // No scheduler is applied, so the platform query runs on whichever thread subscribes.
        return Single.create {
            try {
                telephonyManager.allCellInfo.also { list ->
                    it.onSuccess(list.mapNotNull { cellInfo -> getCellInformation(cellInfo) })
                }
            } catch (e: Exception) {
                it.onSuccess(listOf())
            }
        }
    }

    /**
     * Returns null only when reading the cell throws. Cell types other than the three handled give
     * an entry with zero codes and an empty type, and the caller keeps that entry.
     */
    private fun getCellInformation(info: CellInfo): CellInformation? {
        return try {
            val mcc: Int
            val mnc: Int
            val oper: String
            var lac :Int = 0
            var tac :Int = 0
            val cellID: Int
            val dbm: Int
            val type: String

            if (info is CellInfoGsm) {
                val identityGsm: CellIdentityGsm = info.cellIdentity

                // From API 28 the codes are read as strings and parsed, and the LTE and WCDMA
                // branches do the same. A missing or non-numeric value becomes 0, and leading
                // zeros are lost, so an mnc of "01" becomes 1. The string template turns a null
                // operator name into the text "null", the same text older APIs get.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mcc = identityGsm.mccString?.toIntOrNull() ?: 0
                    mnc = identityGsm.mncString?.toIntOrNull() ?: 0

                    oper = "${identityGsm.operatorAlphaLong}"
                } else {
                    mcc = identityGsm.mcc
                    mnc = identityGsm.mnc
                    oper = "null"
                }

                // GSM and WCDMA fill lac and leave tac at 0, and LTE does the reverse, so
                // consumers should read the field that matches type.
                cellID = identityGsm.cid
                lac = identityGsm.lac
                dbm = info.cellSignalStrength.dbm
                type = "gsm"
            } else if (info is CellInfoLte) {
                val identityLte: CellIdentityLte = info.cellIdentity

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mcc = identityLte.mccString?.toIntOrNull() ?: 0
                    mnc = identityLte.mncString?.toIntOrNull() ?: 0
                    oper = "${identityLte.operatorAlphaLong}"
                } else {
                    mcc = identityLte.mcc
                    mnc = identityLte.mnc
                    oper = "null"
                }

                cellID = identityLte.ci
                tac = identityLte.tac
                dbm = info.cellSignalStrength.dbm
                type = "lte"
            } else if (info is CellInfoWcdma) {
                val identityWcdma: CellIdentityWcdma = info.cellIdentity

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mcc = identityWcdma.mccString?.toIntOrNull() ?: 0
                    mnc = identityWcdma.mncString?.toIntOrNull() ?: 0
                    oper = "${identityWcdma.operatorAlphaLong}"
                } else {
                    mcc = identityWcdma.mcc
                    mnc = identityWcdma.mnc
                    oper = "null"
                }

                cellID = identityWcdma.cid
                lac = identityWcdma.lac
                dbm = info.cellSignalStrength.dbm
                type = "wcdma"
            }
            else {
                mcc = 0
                mnc = 0
                oper = ""
                cellID = 0
                lac = 0
                dbm = 0
                type = ""
            }

            // isRegistered is copied from the CellInfo, so cells the device is not registered on
            // stay in the list, marked false.
            return CellInformation(
                mcc = mcc,
                mnc = mnc,
                cid = cellID,
                lac = lac,
                tac = tac,
                dbm = dbm,
                type = type,
                operator = oper,
                isRegistered = info.isRegistered
            )
        } catch (e: Exception) {
            null
        }
    }
}
