/*
 * Declares eight string getters describing a device: id, model, make, OS, type, app version, and
 * screen width and height.
 */
package com.dortaria.greatbase.shutil;

public interface SHIDeviceInfo {
    public String getId();

    public String getModel();

    public String getMake();

    public String getOs();

    public String getType();

    public String getAppVersion();

    public String getScreenWidth();

    public String getScreenHeight();
}
