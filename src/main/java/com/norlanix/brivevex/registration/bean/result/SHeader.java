/*
 * Header carried by each SoapShareBaseBean reply as obHeader. It holds response timing, a
 * maintenance notice flag and time, and a status code and message. The user-ID screen compares
 * getStatusCode with "omni.UNA-001" to detect an ID that is already taken.
 */
package com.norlanix.brivevex.registration.bean.result;

public class SHeader extends SoapBaseBean {

    private static final long serialVersionUID = -376315672536036832L;

    private String asOfDate;
    private boolean maintenanceNoticeFlag;
    private String maintenanceUpfrontNoticeTime;
    private String responseTime;

    private String statusCode;
    private String statusMessage;

    public String getAsOfDate() {
        return asOfDate;
    }

    public boolean getMaintenanceNoticeFlag() {
        return maintenanceNoticeFlag;
    }

    public String getMaintenanceUpfrontNoticeTime() {
        return maintenanceUpfrontNoticeTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
