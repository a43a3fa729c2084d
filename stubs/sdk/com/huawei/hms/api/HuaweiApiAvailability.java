// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS base SDK, served by no registry
// here). This host has no Google Play services, so HMS answers available and the app's own switch
// (MobileService, ChoiceSdk) takes the HMS path onto the other HMS stand-ins.
package com.huawei.hms.api;

import android.content.Context;

/**
 * isHuaweiMobileServicesAvailable always answers SUCCESS, even where HMS Core is missing.
 */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
