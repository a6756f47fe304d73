/*
 * Captures a device snapshot for SHIDeviceInfo: model, manufacturer, a fixed "ANDROID" type and OS
 * release always come from Build. With a Context it also reads the Android ID and app version
 * name, and it reads screen size only when that Context is an Activity. Every field starts as an
 * empty string, so anything the context cannot supply reads as "" rather than null. The
 * no-argument constructor passes null to init, so only the Build-based fields get filled.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.Serializable;

public class SHDeviceInfo implements SHIDeviceInfo, Serializable {

  private static final long serialVersionUID = -2433721076259806368L;
  private String model;
  private String mId;
  private String make;
  private String type;
  private String os;
  private String screenHeight;
  private String screenWidth;
  private String version;
  private String userAgent;

  public SHDeviceInfo() {

    this.model = "";
    this.mId = "";
    this.make = "";
    this.type = "";
    this.os = "";
    this.screenHeight = "";
    this.screenWidth = "";
    this.version = "";

    // With a null context, init skips the ID, screen and version steps, leaving them empty.
    init(null);
  }

  @SuppressLint("HardwareIds") public SHDeviceInfo(Context context) {
    this.model = "";
    this.mId = "";
    this.make = "";
    this.type = "";
    this.os = "";
    this.screenHeight = "";
    this.screenWidth = "";
    this.version = "";

    init(context);
  }

  @SuppressLint("HardwareIds") private void init(Context context) {
    this.model = Build.MODEL;
    this.make = Build.MANUFACTURER;
    this.type = "ANDROID";
    this.os = Build.VERSION.RELEASE;

    if (context != null) {

      try {
        // Any failure reading the secure setting falls back to a fixed placeholder ID instead of
        // propagating.
        this.mId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      } catch (Exception e) {
        this.mId = "emulator 1027";
      }

      // A plain application Context has no window, so screen height and width stay "" unless an
      // Activity is passed.
      if (context instanceof Activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = String.valueOf(metrics.heightPixels);
        this.screenWidth = String.valueOf(metrics.widthPixels);
      }

      try {
        this.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        // Used when the package manager cannot find this app's own package name.
        this.version = "0.0.1";
      }
    }
  }

  @Override public String getModel() {
    return this.model;
  }

  @Override public String getId() {
    return this.mId;
  }

  @Override public String getMake() {
    return this.make;
  }

  @Override public String getType() {
    return this.type;
  }

  @Override public String getOs() {
    return this.os;
  }

  @Override public String getScreenHeight() {
    return screenHeight;
  }

  @Override public String getScreenWidth() {
    return this.screenWidth;
  }

  @Override public String getAppVersion() {
    return version;
  }
}
