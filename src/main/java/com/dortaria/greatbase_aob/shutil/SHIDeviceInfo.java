/*
 * Exposes a device's identity, platform, app version and screen size, each as a string.
 */
package com.dortaria.greatbase_aob.shutil;

public interface SHIDeviceInfo {
   String getId();
   String getType();
   String getMake();
   String getModel();
   String getOs();
   String getAppVersion();
   String getScreenWidth();
   String getScreenHeight();
}
