/*
 * Aggregates one customerType string with eight nested beans, each created empty when this bean is
 * constructed. Callers fill the nested beans through the getters or replace them through the
 * setters. This bean does no checks and keeps no links between its parts.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class palConfirmationBean extends BaseBean {

    /**
     * customerType is the only direct value field and starts null, unlike the nested beans, which
     * start as empty instances.
     */
    String customerType;
    SubBeanGeneralInfo subBeanGeneralInfo = new SubBeanGeneralInfo();
    SubBeanEditedDataDukcapil subBeanEditedDataDukcapil = new SubBeanEditedDataDukcapil();
    SubBeanMailingAddress subBeanMailingAddress = new SubBeanMailingAddress();
    SubBeanBusinessInformation subBeanBusinessInformation = new SubBeanBusinessInformation();
    SubBeanBusinessAddress subBeanBusinessAddress = new SubBeanBusinessAddress();
    SubBeanEmergencyContact subBeanEmergencyContact = new SubBeanEmergencyContact();
    SubBeanEmergencyContactAddress subBeanEmergencyContactAddress = new SubBeanEmergencyContactAddress();
    SubBeanKprAdditionalInformation subBeanKprAdditionalInformation = new SubBeanKprAdditionalInformation();

    public String getCustomerType() {
        return customerType;
    }

    public SubBeanGeneralInfo getSubBeanGeneralInfo() {
        // If the field is null, for example after setSubBeanGeneralInfo(null), a new empty
        // instance is returned but not stored, so values written into it never reach this bean;
        // only this getter and the next one have this fallback.
        return subBeanGeneralInfo == null ? new SubBeanGeneralInfo() : subBeanGeneralInfo;
    }

    public SubBeanEditedDataDukcapil getSubBeanEditedDataDukcapil() {
        return subBeanEditedDataDukcapil == null ? new SubBeanEditedDataDukcapil() : subBeanEditedDataDukcapil;
    }

    public SubBeanMailingAddress getSubBeanMailingAddress() {
        // The remaining getters return the field as it is, so each one returns null after its
        // setter was given null.
        return subBeanMailingAddress;
    }

    public SubBeanBusinessInformation getSubBeanBusinessInformation() {
        return subBeanBusinessInformation;
    }

    public SubBeanBusinessAddress getSubBeanBusinessAddress() {
        return subBeanBusinessAddress;
    }

    public SubBeanEmergencyContact getSubBeanEmergencyContact() {
        return subBeanEmergencyContact;
    }

    public SubBeanEmergencyContactAddress getSubBeanEmergencyContactAddress() {
        return subBeanEmergencyContactAddress;
    }

    public SubBeanKprAdditionalInformation getSubBeanKprAdditionalInformation() {
        return subBeanKprAdditionalInformation;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setSubBeanGeneralInfo(SubBeanGeneralInfo subBeanGeneralInfo) {
        // Setters store the caller's instance itself, with no copy, so later changes made through
        // either reference are seen by both.
        this.subBeanGeneralInfo = subBeanGeneralInfo;
    }

    public void setSubBeanEditedDataDukcapil(SubBeanEditedDataDukcapil subBeanEditedDataDukcapil) {
        this.subBeanEditedDataDukcapil = subBeanEditedDataDukcapil;
    }

    public void setSubBeanMailingAddress(SubBeanMailingAddress subBeanMailingAddress) {
        this.subBeanMailingAddress = subBeanMailingAddress;
    }

    public void setSubBeanBusinessInformation(SubBeanBusinessInformation subBeanBusinessInformation) {
        this.subBeanBusinessInformation = subBeanBusinessInformation;
    }

    public void setSubBeanBusinessAddress(SubBeanBusinessAddress subBeanBusinessAddress) {
        this.subBeanBusinessAddress = subBeanBusinessAddress;
    }

    public void setSubBeanEmergencyContact(SubBeanEmergencyContact subBeanEmergencyContact) {
        this.subBeanEmergencyContact = subBeanEmergencyContact;
    }

    public void setSubBeanEmergencyContactAddress(SubBeanEmergencyContactAddress subBeanEmergencyContactAddress) {
        this.subBeanEmergencyContactAddress = subBeanEmergencyContactAddress;
    }

    public void setSubBeanKprAdditionalInformation(SubBeanKprAdditionalInformation subBeanKprAdditionalInformation) {
        this.subBeanKprAdditionalInformation = subBeanKprAdditionalInformation;
    }
}
