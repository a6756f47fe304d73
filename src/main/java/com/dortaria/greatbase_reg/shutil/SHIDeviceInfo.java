/*
 * Read-only view of device and app details, each returned as a String, implemented by
 * SHDeviceInfo.
 */
package com.dortaria.greatbase_reg.shutil;

public interface SHIDeviceInfo {
    public String getModel();

    public String getId();

    public String getMake();

    public String getType();

    public String getOs();

    public String getScreenHeight();

    public String getScreenWidth();

    public String getRooted();

    public String getAppVersion();
}
