package com.norlanix.brivevex.shbaselib_eone.shutil;

/**
 * Device and app details, all as strings, including the screen sizes.
 */
public interface SHIDeviceInfo {

    /// <pre>Getter for model.</pre>
    String getModel();

    /// <pre>Getter for id.</pre>
    String getId();

    /// <pre>Getter for make.</pre>
    String getMake();

    /// <pre>Getter for type.</pre>
    String getType();

    /// <pre>Getter for os.</pre>
    String getOs();

    /// <pre>Getter for screenHeight.</pre>
    String getScreenHeight();

    /// <pre>Getter for screenWidth.</pre>
    String getScreenWidth();

    /// <pre>Getter for appVersion.</pre>
    String getAppVersion();
}
