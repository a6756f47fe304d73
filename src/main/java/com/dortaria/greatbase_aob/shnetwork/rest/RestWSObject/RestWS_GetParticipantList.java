/*
 * Prepares the SDK request property for one of several service methods before the inherited
 * executeWS_connect sends it. The constructor, getPerformLogin and getPublicKey each replace
 * slRestProperty with a new one from RestManager and set only the method name. Any parameter added
 * before one of these calls is lost. Call setProperty_lastModifiedDate after the last of them.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import com.dortaria.greatbase_aob.shnetwork.rest.RestManager;

public class RestWS_GetParticipantList extends RestWS_Base {
    /******************************************************************************
     * Attributes and Properties
     ******************************************************************************/
    private String WS_methodName = "getParticipantList";
    /**
     * Parameter key under which setProperty_lastModifiedDate stores its value.
     */
    private String WSParam_lastModifiedDate = "lastModifiedDt";
    /**
     * Match the strings returned by RestWsGetLogin.getMethodName and
     * RestWSGetPublicKey.getMethodName.
     */
    private String WSLogin = "DoLoginUserAd";
    private String WSRSAPublicKey = "GetRSAPublickKey";

    /******************************************************************************
     * Constructor
     ******************************************************************************/
    public RestWS_GetParticipantList(String methodName) {
        RestManager restManager = new RestManager();
        slRestProperty = restManager.initiateRestProperty();
        this.slRestProperty.setMethodName(methodName);
    }

    public void setProperty_lastModifiedDate(String lastModifiedDate) {
        slRestProperty.setProperty(WSParam_lastModifiedDate, lastModifiedDate);
    }

    /******************************************************************************
     * Assesor
     *     +===+===================================================+============+===+====+
     *     | # | Item                                              | Value      | M | Ln |
     *     +===+===================================================+============+===+====+
     *     | 1 | lastModifiedDt                                    | String     |   |    |
     *     +===+===================================================+============+===+====+
     ******************************************************************************/

    public void getPerformLogin() {
        // Returns nothing. It resets slRestProperty for the login method and drops the method name
        // and parameters set earlier.
        RestManager restManager = new RestManager();
        slRestProperty = restManager.initiateRestProperty();
        this.slRestProperty.setMethodName(WSLogin);
    }

    /**
     * Same reset as getPerformLogin, for the public key method; an earlier lastModifiedDt
     * parameter is dropped.
     */
    public void getPublicKey() {
        RestManager restManager = new RestManager();
        slRestProperty = restManager.initiateRestProperty();
        this.slRestProperty.setMethodName(WSRSAPublicKey);
    }
}
