/*
 * Lists the Google and Huawei service stacks and checks each one on the device through its
 * vendor's availability API. The check uses ChoiceSdk.context, so ChoiceSdk.init must run first.
 */
package eu.velromex.library.utils.hmswrappers.core

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

public enum class MobileService {
    GMS, HMS;

    public fun isAvailable(): Boolean {
        return when (this) {
            GMS -> GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(ChoiceSdk.context) == ConnectionResult.SUCCESS
            HMS -> HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(ChoiceSdk.context) == 0
        }
    }
}
