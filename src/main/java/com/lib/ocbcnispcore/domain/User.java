/*
 * Holds the signed-in customer's profile, session flags, accounts, tokens and bound devices as
 * plain mutable fields, with getters and setters that store values unchecked. The two token
 * helpers read the token list of the shared StaticData.currentUser, not the instance they are
 * called on, so they give meaningful results only after that shared user is assigned and its token
 * list loaded. getDisplayName derives a label from nickname and userName.
 */
package com.lib.ocbcnispcore.domain;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.DeviceBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User {

    private String userFuid, userId, userCode, roleCode, nickname, userName, cif, sessionId, email, imageUri;
    private Date dateOfBirth, currentLogin;
    /**
     * These boxed flags stay null until set, so unboxing the result of getLogged,
     * getChangePassword, getStatusKYC or getEOD throws NullPointerException when the flag is
     * unset.
     */
    private Boolean isLogged, isChangePassword, statusKYC, isEOD;
    private List<Account> listAccountPerCIF;
    private List<CustomerTokenDTO> listCustomerTokenDto;

    public String getUserFuid() {
        return userFuid;
    }

    public void setUserFuid(String userFuid) {
        this.userFuid = userFuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getLogged() {
        return isLogged;
    }

    public void setLogged(Boolean isLogged) {
        this.isLogged = isLogged;
    }

    public Date getCurrentLogin() {
        return currentLogin;
    }

    public void setCurrentLogin(Date currentLogin) {
        this.currentLogin = currentLogin;
    }

    public String getRandomID() {
        return randomID;
    }

    public void setRandomID(String randomID) {
        this.randomID = randomID;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public Boolean getChangePassword() {
        return isChangePassword;
    }

    public void setChangePassword(Boolean isChangePassword) {
        this.isChangePassword = isChangePassword;
    }

    public List<Account> getListAccountPerCIF() {
        return listAccountPerCIF;
    }

    public void setListAccountPerCIF(List<Account> listAccountPerCIF) {
        this.listAccountPerCIF = listAccountPerCIF;
    }

    public List<CustomerTokenDTO> getListCustomerTokenDto() {
        return listCustomerTokenDto;
    }

    public void setListCustomerTokenDto(List<CustomerTokenDTO> listCustomerTokenDto) {
        this.listCustomerTokenDto = listCustomerTokenDto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Falls back to userName when nickname is null or empty; a nickname of a single space is not
     * empty and is returned as is. Example: nickname "" with userName "jdoe" returns "jdoe".
     */
    public String getDisplayName(){
        if(nickname==null || nickname.equalsIgnoreCase("") || nickname.isEmpty())
            return userName;
        else
            return nickname;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public Boolean getStatusKYC() {
        return statusKYC;
    }

    public void setStatusKYC(Boolean statusKYC) {
        this.statusKYC = statusKYC;
    }

    public Boolean getEOD() {
        return isEOD;
    }

    public void setEOD(Boolean isEOD) {
        this.isEOD = isEOD;
    }

    private String randomID;
    /**
     * Static, so it always inspects StaticData.currentUser. Returns true on the first token whose
     * type is SMS in any letter case and whose serial number differs, ignoring case, from that
     * user's userFuid. A null or empty list, or SMS tokens whose serial equals the userFuid, give
     * false. Each entry's tokenTypeNo must be non-null, as must the serialNo of SMS entries, or
     * the loop throws NullPointerException.
     */
    public static boolean checkHaveSMSToken(){
        if(StaticData.currentUser.getListCustomerTokenDto() != null){
            for(CustomerTokenDTO item : StaticData.currentUser.getListCustomerTokenDto()){
                if (item.getTokenTypeNo().equalsIgnoreCase("SMS")){
                    if (!item.getSerialNo().equalsIgnoreCase(StaticData.currentUser.getUserFuid())){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Also reads StaticData.currentUser rather than this instance. Returns the device number of
     * the first entry whose type equals "SMS" exactly; this match is case-sensitive, so an entry
     * typed "sms" counts in checkHaveSMSToken but not here. Returns an empty string when the list
     * is null or has no match; a matched device number may itself be null.
     */
    public String smsTokenNumber(){
        if(StaticData.currentUser.getListCustomerTokenDto() != null){
            for(CustomerTokenDTO item : StaticData.currentUser.getListCustomerTokenDto())
                if (item.getTokenTypeNo().equals("SMS")){
                    return item.getDeviceNumber();
                }
        }
        return "";
    }
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    private ArrayList<DeviceBinding> listOfDeviceData;
    private String VKYCToken;
    /**
     * Primitive, so it starts false, unlike the boxed flags that start null.
     */
    private boolean activateSessionCountDown;

    public ArrayList<DeviceBinding> getListOfDeviceData() {
        return listOfDeviceData;
    }

    public void setListOfDeviceData(ArrayList<DeviceBinding> listOfDeviceData) {
        this.listOfDeviceData = listOfDeviceData;
    }

    public void setVKYCToken(String VKYCToken) {
        this.VKYCToken = VKYCToken;
    }

    public String getVKYCToken() {
        return VKYCToken;
    }

    public boolean isActivateSessionCountDown() {
        return activateSessionCountDown;
    }

    public void setActivateSessionCountDown(boolean activateSessionCountDown) {
        this.activateSessionCountDown = activateSessionCountDown;
    }

}
