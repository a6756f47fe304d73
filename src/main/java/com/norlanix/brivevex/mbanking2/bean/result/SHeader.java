/*
 * Holds the header block of a service response: status code and message, total count, response
 * time, maintenance notice data and an as-of date. Each getter returns its stored value, except
 * the as-of date, which is offered both reformatted for display and as received.
 */
package com.norlanix.brivevex.mbanking2.bean.result;

import com.dortaria.greatbase.shutil.SHDateTime;

public class SHeader extends SoapBaseBean
{

    private static final long serialVersionUID = -376315672536036832L;

    private String asOfDate;
    private boolean maintenanceNoticeFlag;
    private String maintenanceUpfrontNoticeTime;
    private String responseTime;
    private String statusCode;
    private String statusMessage;
    private int totalCount;

    public String getAsOfDate()
    {
        // Reads the raw text with pattern "dd-MM-yyyy hh:mm" and writes it back as "dd/MM/yyyy,
        // hh:mma", so dashes become slashes and a comma and am/pm marker are added.
        return SHDateTime.Formatter.fromValueToValue(this.asOfDate, "dd-MM-yyyy hh:mm", "dd/MM/yyyy, hh:mma");
    }

    /**
     * Use this when the unconverted server text is needed, for example to parse or compare it.
     */
    public String getOriginalAsOfDate()
    {
        return this.asOfDate;
    }

    public boolean getMaintenanceNoticeFlag()
    {
        return maintenanceNoticeFlag;
    }

    public String getMaintenanceUpfrontNoticeTime()
    {
        return maintenanceUpfrontNoticeTime;
    }

    public String getResponseTime()
    {
        return responseTime;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public String getStatusMessage()
    {
        return statusMessage;
    }

    public int getTotalCount()
    {
        return totalCount;
    }
}
