// Stand-in for HMS Maps' HuaweiMapOptions (served by no registry here): the map's lite mode and
// toolbar switches, unset until given.
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only lite mode and the toolbar switch, unlike HMS Maps' HuaweiMapOptions, which also
 * carries camera, map type and gesture options.
 */
public final class HuaweiMapOptions implements Parcelable {
    private Boolean liteMode;
    private Boolean mapToolbarEnabled;

    public HuaweiMapOptions liteMode(boolean enabled) { liteMode = enabled; return this; }

    public Boolean getLiteMode() { return liteMode; }

    public HuaweiMapOptions mapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; return this; }

    public Boolean getMapToolbarEnabled() { return mapToolbarEnabled; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(liteMode);
        out.writeValue(mapToolbarEnabled);
    }

    public static final Creator<HuaweiMapOptions> CREATOR = new Creator<HuaweiMapOptions>() {
        @Override
        public HuaweiMapOptions createFromParcel(Parcel in) {
            HuaweiMapOptions options = new HuaweiMapOptions();
            options.liteMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
            options.mapToolbarEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return options;
        }

        @Override
        public HuaweiMapOptions[] newArray(int size) {
            return new HuaweiMapOptions[size];
        }
    };
}
