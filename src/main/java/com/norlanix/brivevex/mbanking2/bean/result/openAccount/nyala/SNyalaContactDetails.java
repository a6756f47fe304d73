package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The emergency contact in the Nyala step-1 reply.
 */
public class SNyalaContactDetails extends SoapBaseBean {
    private static final long serialVersionUID = 3579606392441386788L;

    private String emergencyContactName;
    private String emergencyContactPhone;
    private String emergencyContactRelationship;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public String getEmergencyContactRelationship() {
        return emergencyContactRelationship;
    }
}
