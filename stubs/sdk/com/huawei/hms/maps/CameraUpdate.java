// Stand-in for HMS Maps' CameraUpdate (served by no registry here): a camera change, worked out
// against the map it is applied to.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    private final Function<HuaweiMap, CameraPosition> change;

    CameraUpdate(Function<HuaweiMap, CameraPosition> change) {
        this.change = change;
    }

    CameraPosition apply(HuaweiMap map) {
        return change.apply(map);
    }
}
