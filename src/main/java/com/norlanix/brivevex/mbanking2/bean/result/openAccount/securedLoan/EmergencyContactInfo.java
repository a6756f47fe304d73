package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The emergency contact in the secured-loan "my information" reply.
 */
public class EmergencyContactInfo extends SoapBaseBean {
    private static final long serialVersionUID = 8554982105953758019L;

}
