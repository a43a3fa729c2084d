// Stand-in for HMS base SDK's ConnectionResult (served by no registry here): the result code
// HuaweiApiAvailability answers with.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
