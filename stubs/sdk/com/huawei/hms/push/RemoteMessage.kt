// Stand-in for HMS push's RemoteMessage (served by no registry here): a push message's data, as
// the key/value map and as its JSON text.
package com.huawei.hms.push

import org.json.JSONObject

class RemoteMessage(val dataOfMap: Map<String, String>) {
    val data: String
        get() = JSONObject(dataOfMap).toString()
}
