/*
 * Read-only response header holding a status code and message, a response time, an as-of date and
 * maintenance notice fields. It has no setters or constructor arguments, so callers only read it.
 */
package com.norlanix.brivevex.eone.bean.result;

import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;

public class SHeader extends SoapBaseBean {
    private static final long serialVersionUID = -376315672536036832L;

    private String statusCode;

    private String statusMessage;

    private String responseTime;

    private String asOfDate;

    private String maintenanceUpfrontNoticeTime;

    private boolean maintenanceNoticeFlag;

    /**
     * Reformats the stored text on every call, from the pattern dd-MM-yyyy hh:mm to dd/MM/yyyy,
     * hh:mma, rather than returning the raw field.
     */
    public String getAsOfDate() {
        return SHDateTime.Formatter.fromValueToValue(asOfDate, "dd-MM-yyyy hh:mm","dd/MM/yyyy, hh:mma");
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
