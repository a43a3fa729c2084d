// Stand-in for HMS push's HmsInstanceId (served by no registry here). There is no HMS push server
// on this host: the instance id and the push token are generated once per install and kept in the
// app's preferences, so the app logs in with a stable token.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * getId and getToken read one preferences file, storing a random value per key on first call;
 * HMS's getToken asks the push server and can throw ApiException.
 */
public class HmsInstanceId {
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The anonymous application id of this install. */
    public String getId() {
        return stored("id");
    }

    /** The push token of this install for the given app and scope (HMS uses the scope "HCM"). */
    public String getToken(String appId, String scope) {
        return stored("token:" + appId + ":" + scope);
    }

    private synchronized String stored(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
