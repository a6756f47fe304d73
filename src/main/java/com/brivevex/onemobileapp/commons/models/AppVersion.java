package com.brivevex.onemobileapp.commons.models;

import java.io.Serializable;

/**
 * The app release the server announces at start-up. priority 1 makes the update mandatory, 2
 * offers it; 0 means this version is current.
 */
public class AppVersion implements Serializable {
    private String appVersion;
    private String descVersion;
    private String downloadUrl;
    private int priority;
    private String createdDate;
    private String serverMode;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDescVersion() {
        return descVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getServerMode() {
        return serverMode;
    }
}
