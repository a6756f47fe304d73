/*
 * Holds a login result from the return root: session timing, a resend count, a module flag, two
 * further credential strings and an implicit list of pending devices. The two timing values are
 * converted to int on each read, while the rest stay as text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPerformLogin extends SoapShareBaseBean {

    private static final long serialVersionUID = 1193137304964788977L;

    private String sessionDuration;
    private String resendTagCount;
    private String upfrontNoticeTime;
    private String moduleTypeFlag;
    private String vkycCredential;
    private String vkycUsername;

    /**
     * Pending devices reuse SDeviceCif, so their getters never return null. The list itself is
     * null when the response has no entries.
     */
    @XStreamImplicit()
    private ArrayList<SDeviceCif> pendingDeviceList;

    public String getModuleTypeFlag() {
        return moduleTypeFlag;
    }

    public String getResendTagCount() {
        return resendTagCount;
    }

    public int getSessionDuration() {
        // Reads the text as a double, and the cast then truncates toward zero, so 300.9 becomes
        // 300 and -1.5 becomes -1. Values beyond the int range clamp to the int limits.
        return (int) SHUtils.getDouble(sessionDuration);
    }

    public int getUpfrontNoticeTime() {
        // Converted the same way as the session duration, so any fraction is dropped rather than
        // rounded.
        return (int) SHUtils.getDouble(upfrontNoticeTime);
    }

    public ArrayList<SDeviceCif> getPendingDeviceList() {
        return pendingDeviceList;
    }

    public String getVkycCredential() {
        return vkycCredential;
    }

    public String getVkycUsername() {
        return vkycUsername;
    }
}
