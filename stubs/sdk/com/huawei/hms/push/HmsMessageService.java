// Stand-in for HMS push's HmsMessageService (served by no registry here): the service the app
// extends to receive push messages and new tokens. No HMS push server reaches this host; whoever
// delivers a message (a test, the host) calls onMessageReceived with a RemoteMessage.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
