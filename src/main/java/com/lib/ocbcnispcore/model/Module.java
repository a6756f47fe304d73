/*
 * Carries the state of one account flow: the running module, usually one of the constants below,
 * plus a migration flag, an OTP timer value, a username and a list of input rules. String fields
 * start as empty strings, so getters return "" rather than null unless a setter stores null.
 * regexList starts null until set.
 */
package com.lib.ocbcnispcore.model;

import java.util.ArrayList;

public class Module {
    public static final String ETB_NON_BIND = "ETB Non Bind";
    public static final String ETB_BIND = "ETB Bind";
    public static final String REGISTER = "Register";
    public static final String FORGOT_PASSWORD = "Forgot Password";
    public static final String NTB = "NTB";
    public static final String CHANGE_PASSWORD = "Change Password";
    private String module = "", migrationFlag = "", otpTimer = "", username = "";

    public String getModule() {
        return module;
    }

    public void setModule(String module){
        this.module = module;
    }

    public String getMigrationFlag(){
        return migrationFlag;
    }

    public void setMigrationFlag(String migrationFlag){
        this.migrationFlag = migrationFlag;
    }

    public String getOtpTimer() {
        return otpTimer;
    }

    public void setOtpTimer(String otpTimer){
        this.otpTimer = otpTimer;
    }

    private ArrayList<Regex> regexList;

    public ArrayList<Regex> getRegexList() {
        return regexList;
    }
    public void setRegexList(ArrayList<Regex> regexList){
        this.regexList = regexList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username){
        this.username = username;
    }

    /**
     * Marks every rule as not satisfied, in place on the Regex objects, so any other holder of the
     * same list sees the change; a null or empty list is left untouched.
     */
    public void resetRegex(){
        if(regexList != null && regexList.size() > 0){
            for(Regex listRegex : regexList)
                listRegex.setValid(false);
        }
    }
}
