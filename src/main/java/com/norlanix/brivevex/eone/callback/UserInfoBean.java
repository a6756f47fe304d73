/*
 * Holds the identity and session strings that CallEOModule.goModule puts on the landing activity
 * intent under KEY_USER_INFO, with only getters and setters.
 */
package com.norlanix.brivevex.eone.callback;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class UserInfoBean extends BaseBean{

    /**
     * Java serialization uses this to check that a stored or transferred instance matches this
     * class.
     */
    private static final long serialVersionUID = 9032013479026250743L;

    public UserInfoBean(){

    }

    private String cif, userId;

    private String phoneNumber;
    private String csrf_token;
    private String locale;

    /**
     * Leaves phoneNumber, csrf_token and locale null.
     */
    public UserInfoBean(String cif, String userId){
        this.cif = cif;
        this.userId = userId;
    }

    public UserInfoBean(String cif, String userId, String phoneNumber, String csrf_token, String locale){
        this.cif = cif;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.csrf_token = csrf_token;
        this.locale = locale;
    }

    public String getCif() {
        return cif;
    }

    public String getUserId() {
        return userId;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
