package com.norlanix.brivevex.eone.util;

import android.content.Context;

import com.norlanix.brivevex.shbaselib_eone.shutil.SHDeviceInfo;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHIDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Process-wide state of the module's session: device, language, CSRF token and the flags that
 * retrieveSecInfo hands back. BaseActivity saves it with the instance state and puts it back with
 * setSubject.
 */
public final class ISubject implements Serializable {

    private static final long serialVersionUID = 2810938012774012615L;

    private static ISubject iSubject;

    private SHIDeviceInfo iDeviceInfo;
    private String language;
    private String csrfToken;
    private String moduleTypeFlag;
    private boolean fromMB2;
    private boolean ocrFunction;
    private boolean staffDirFlag;
    private Date serverDate;
    /**
     * Filled by the landing in a fixed order: alpha, alphanumeric, business name.
     */
    private ArrayList<String> regexSpecial = new ArrayList<>();

    /**
     * Starts a session: the device is read again from the context and the token is cleared.
     */
    public void ini(Context context, String language) {
        csrfToken = "";
        iDeviceInfo = new SHDeviceInfo(context);
        this.language = language;
        regexSpecial = new ArrayList<>();
    }

    public static ISubject getInstance() {
        if (iSubject == null) {
            iSubject = new ISubject();
        }
        return iSubject;
    }

    /**
     * A null subject (nothing was saved) keeps the current one.
     */
    public static void setSubject(ISubject subject) {
        if (subject != null) {
            iSubject = subject;
        }
    }

    public SHIDeviceInfo getDeviceInfo() {
        return iDeviceInfo;
    }

    public SHIDeviceInfo getiDeviceInfo() {
        return iDeviceInfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public String getModuleTypeFlag() {
        return moduleTypeFlag;
    }

    public void setModuleTypeFlag(String moduleTypeFlag) {
        this.moduleTypeFlag = moduleTypeFlag;
    }

    public boolean isFromMB2() {
        return fromMB2;
    }

    public void setFromMB2(boolean fromMB2) {
        this.fromMB2 = fromMB2;
    }

    public boolean isOcrFunction() {
        return ocrFunction;
    }

    public void setOcrFunction(boolean ocrFunction) {
        this.ocrFunction = ocrFunction;
    }

    public boolean isStaffDirFlag() {
        return staffDirFlag;
    }

    public void setStaffDirFlag(boolean staffDirFlag) {
        this.staffDirFlag = staffDirFlag;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public ArrayList<String> getRegexSpecial() {
        return regexSpecial;
    }
}
