// Stand-in for HMS Maps' MapsInitializer (served by no registry here): keeps the API key; the
// plain map needs no set-up.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static String apiKey;

    /**
     * Empty here; HMS initializes its map SDK.
     */
    public static void initialize(Context context) {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
