/*
 * Holds six task statuses as strings, parsed as a nested element of the task list responses, and
 * derives one account activation check from two of them. The fields have no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STaskList extends SoapBaseBean {

    private String taskBO;
    private String taskCardActivate;
    private String taskFirstDeposit;
    private String taskKYC;
    private String taskSoftwareToken;
    private String taskPVB;

    public STaskList(){
    }

    public String getTaskBO() {
        return taskBO;
    }

    public String getTaskCardActivate() {
        return taskCardActivate;
    }

    public String getTaskFirstDeposit() {
        return taskFirstDeposit;
    }

    public String getTaskKYC() {
        return taskKYC;
    }

    public String getTaskSoftwareToken() {
        return taskSoftwareToken;
    }

    public String getTaskPVB() {
        return taskPVB;
    }

    /**
     * True only when taskFirstDeposit and taskKYC both equal "true" ignoring case: "TRUE" and
     * "true" give true, while "true" and "false" give false. If the first field is not "true", the
     * second is never read, and each field that is read must be non-null.
     */
    public boolean isAccountActivatedForAppsFlyer() {
        return getTaskFirstDeposit().equalsIgnoreCase("true") && getTaskKYC().equalsIgnoreCase("true");
    }

}
