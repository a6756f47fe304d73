/*
 * Holds the state of a profile-editing screen: image path, nickname, OTP response code, five
 * expand flags for collapsible sections, and two service result objects for selection data and the
 * customer profile. The flags start false, so every section begins collapsed until its setter is
 * called with true. Reads of the image path go through SetupWS.noNullCheck. Storing the selection
 * information first replaces its job titles list before keeping the object.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveSelectionInfomation;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetriveCustomerProfile;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class EditUserProfileBean extends BaseBean{

    private static final long serialVersionUID = -5265303276070397949L;

    private String imagePath;
    private String nickName;
    /**
     * Set and read only through its accessors; this class does not interpret the value.
     */
    private String responseCodeOTP;

    private boolean isPersonalInformationExpand     = false;
    private boolean isFinancialInformationExpand    = false;
    private boolean isMailingAddressExpand          = false;
    private boolean isBusinessInformationExpand     = false;
    private boolean isBusinessAddressExpand         = false;

    private SEditProfileRetrieveSelectionInfomation sEditProfileRetrieveSelectionInfomation;
    private SEditProfileRetriveCustomerProfile sEditProfileRetriveCustomerProfile;

    public boolean isPersonalInformationExpand() {
        return isPersonalInformationExpand;
    }

    public void setPersonalInformationExpand(boolean personalInformationExpand) {
        isPersonalInformationExpand = personalInformationExpand;
    }

    public boolean isFinancialInformationExpand() {
        return isFinancialInformationExpand;
    }

    public void setFinancialInformationExpand(boolean financialInformationExpand) {
        isFinancialInformationExpand = financialInformationExpand;
    }

    public boolean isMailingAddressExpand() {
        return isMailingAddressExpand;
    }

    public void setMailingAddressExpand(boolean mailingAddressExpand) {
        isMailingAddressExpand = mailingAddressExpand;
    }

    public boolean isBusinessInformationExpand() {
        return isBusinessInformationExpand;
    }

    public void setBusinessInformationExpand(boolean businessInformationExpand) {
        isBusinessInformationExpand = businessInformationExpand;
    }

    public boolean isBusinessAddressExpand() {
        return isBusinessAddressExpand;
    }

    public void setBusinessAddressExpand(boolean businessAddressExpand) {
        isBusinessAddressExpand = businessAddressExpand;
    }

    /**
     * Returns the result of SetupWS.noNullCheck on the stored path rather than the raw field,
     * which stays null until setImagePath is called.
     */
    public String getImagePath() {
        return SetupWS.noNullCheck(imagePath);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getResponseCodeOTP() {
        return responseCodeOTP;
    }

    public void setResponseCodeOTP(String responseCodeOTP) {
        this.responseCodeOTP = responseCodeOTP;
    }

    public SEditProfileRetriveCustomerProfile getsEditProfileRetriveCustomerProfile() {
        return sEditProfileRetriveCustomerProfile;
    }

    public void setsEditProfileRetriveCustomerProfile(SEditProfileRetriveCustomerProfile sEditProfileRetriveCustomerProfile) {
        this.sEditProfileRetriveCustomerProfile = sEditProfileRetriveCustomerProfile;
    }

    public SEditProfileRetrieveSelectionInfomation getsEditProfileRetrieveSelectionInfomation() {
        return sEditProfileRetrieveSelectionInfomation;
    }

    /**
     * Changes the passed object before storing it: its job titles list is overwritten with a newly
     * constructed SMapPojo, so any job titles it already carried are lost. A null argument throws
     * NullPointerException here, before the field is assigned, leaving the previous value in
     * place.
     */
    public void setsEditProfileRetrieveSelectionInfomation(SEditProfileRetrieveSelectionInfomation sEditProfileRetrieveSelectionInfomation) {
        sEditProfileRetrieveSelectionInfomation.setJobsTitleMapPojoList(new SMapPojo());
        this.sEditProfileRetrieveSelectionInfomation = sEditProfileRetrieveSelectionInfomation;
    }
}
