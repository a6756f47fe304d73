/*
 * Read-only device description; SHDeviceInfo returns every value as a String, dimensions included.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

public interface SHIDeviceInfo {

  public String getModel();

  public String getId();

  public String getMake();

  public String getType();

  public String getOs();

  public String getScreenHeight();

  public String getScreenWidth();

  public String getAppVersion();
}
