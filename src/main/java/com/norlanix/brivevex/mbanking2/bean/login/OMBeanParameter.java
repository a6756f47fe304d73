/*
 * Serializable bean of six string request parameters, including user name, random ID, language and
 * channel, each stored and returned unchanged by its accessor pair. OneMobileLoginBean.getLocale
 * reads the language from here.
 */
package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class OMBeanParameter extends BaseBean {

    private static final long serialVersionUID = -8870324532156776281L;

    private String cString;
    private String userName;
    private String pString;
    private String randomID;
    private String lang;
    private String channel;


    public String getcString() {
        return cString;
    }

    public void setcString(String cString) {
        this.cString = cString;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getpString() {
        return pString;
    }

    public void setpString(String pString) {
        this.pString = pString;
    }

    public String getRandomID() {
        return randomID;
    }

    public void setRandomID(String randomID) {
        this.randomID = randomID;
    }

    /**
     * Returned as-is by OneMobileLoginBean.getLocale, so a null language reaches its callers as
     * null.
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Static accessor exposing the serialization version constant; it returns the same value
     * whichever instance is involved, since no instance is needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
