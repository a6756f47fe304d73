package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The emergency contact of a pre-approved loan application, kept in the PAL cache and sent with
 * palConfirmation.
 */
public class SubBeanEmergencyContact extends BaseBean {
    private static final long serialVersionUID = 2776153678322691741L;

    private String emergencyContactName;
    private String emergencyContactPhone;
    private String emergencyContactRelationship;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEmergencyContactRelationship() {
        return emergencyContactRelationship;
    }

    public void setEmergencyContactRelationship(String emergencyContactRelationship) {
        this.emergencyContactRelationship = emergencyContactRelationship;
    }
}
