/*
 * Maps the XML return element of the task list update call onto the same fields as
 * SDashboardRetrieveTaskList: an STaskList, account and customer strings, and an SMapPojo. It
 * offers only a no-argument constructor, so its fields are set by parsing or by code in the same
 * package.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SDashboardUpdateTaskList extends SoapShareBaseBean {

    /**
     * Parsed as a nested element; the STaskList activation check reads taskFirstDeposit and then
     * taskKYC, so whichever it reads must be non-null.
     */
    STaskList taskList;
    String referenceNumber;
    String isForeigner;
    String fullName;
    String bankCode;
    String accountNumber;
    String pickupBranchFlag;
    String accountStatus;
    SMapPojo lsGender;

    public SDashboardUpdateTaskList(){

    }

    public STaskList getTaskList() {
        return taskList;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getIsForeigner() {
        return isForeigner;
    }

    public String getFullName() {
        return fullName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPickupBranchFlag() {
        return pickupBranchFlag;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public SMapPojo getLsGender() {
        return lsGender;
    }
}
