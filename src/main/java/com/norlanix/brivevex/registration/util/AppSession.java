package com.norlanix.brivevex.registration.util;

import android.content.Context;

import com.dortaria.greatbase_reg.shutil.SHDeviceInfo;
import com.dortaria.greatbase_reg.shutil.SHIDeviceInfo;

/**
 * The registration session: the device sent in every SOAP header, the language, and the CSRF
 * token the server rotates with each reply.
 */
public final class AppSession {
    private static AppSession instance;

    private SHIDeviceInfo deviceInfo;
    private String languageCode;
    private String sessionToken;

    private AppSession() {
    }

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /**
     * Starts a session: the device is read again and any earlier token is dropped.
     */
    public void init(Context context, String languageCode) {
        this.deviceInfo = new SHDeviceInfo(context);
        this.languageCode = languageCode;
        this.sessionToken = "";
    }

    public SHIDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
