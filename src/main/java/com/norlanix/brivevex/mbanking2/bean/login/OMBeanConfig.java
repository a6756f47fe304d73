/*
 * Carries five string properties of an app entry as a serializable bean; each getter returns the
 * field as last set, with no defaults or validation, so unset values read back as null.
 */
package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class OMBeanConfig extends BaseBean {

    private static final long serialVersionUID = 5233952944590402092L;

    private String PackageName;
    /**
     * OneMobileLoginBean strips "MBanking-" from this value and compares the rest, ignoring case,
     * to choose a quick link; a null here makes that lookup throw.
     */
    private String AppName;
    private String AppType;
    private String AppURL;
    private String Icon;

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String appURL) {
        AppURL = appURL;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }
}
