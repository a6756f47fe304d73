/*
 * Read-only bean carrying six Strings: actionCode, clientId, userName, userRiskProfile, tenor and
 * subscriptionType. It has no setters or constructor logic, so each getter returns null until its
 * field is filled from outside.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SUTInfoBean extends SoapBaseBean {

    private static final long serialVersionUID = -36229898840490259L;
    private String actionCode;

    public String getActionCode() {
        return actionCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRiskProfile() {
        return userRiskProfile;
    }

    public String getTenor() {
        return tenor;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    private String clientId;
    private String userName;
    private String userRiskProfile;
    private String tenor;
    private String subscriptionType;
}
