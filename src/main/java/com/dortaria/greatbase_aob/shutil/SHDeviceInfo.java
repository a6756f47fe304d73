package com.dortaria.greatbase_aob.shutil;

import android.content.Context;

/**
 * This fork's name for the greatbase device details (id, make, model, OS, app version, screen).
 */
public class SHDeviceInfo extends com.dortaria.greatbase.shutil.SHDeviceInfo implements SHIDeviceInfo {

    public SHDeviceInfo(Context context) {
        super(context);
    }
}
