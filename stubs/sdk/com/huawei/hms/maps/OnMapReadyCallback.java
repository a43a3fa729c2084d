// Stand-in for HMS Maps' OnMapReadyCallback (served by no registry here).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
