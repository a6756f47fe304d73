package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The emergency contact in the secured-loan "my information" reply.
 */
public class EmergencyContactInfo extends SoapBaseBean {
    private static final long serialVersionUID = 6760156198763217121L;

    private String emergencyContactName;
    private String emergencyContactPhoneNumber;
    private String emergencyContactRelationship;
    private String emergencyContactAddress;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactPhoneNumber() {
        return emergencyContactPhoneNumber;
    }

    public String getEmergencyContactRelationship() {
        return emergencyContactRelationship;
    }

    public String getEmergencyContactAddress() {
        return emergencyContactAddress;
    }
}
