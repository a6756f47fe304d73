/*
 * Maps the XML return element of the task list call onto an STaskList, account and customer
 * strings, and an SMapPojo. The full constructor lets code build a response directly, and the
 * no-argument one serves parsing, which fills the package-private fields. Apart from construction
 * there are no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SDashboardRetrieveTaskList extends SoapShareBaseBean {

    /**
     * Parsed as a nested element. The STaskList activation check calls equalsIgnoreCase on
     * taskFirstDeposit, and on taskKYC when the first is "true", so those fields must be non-null.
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

    /**
     * Assigns each argument straight to its field with no checks, so null arguments pass through
     * to the getters.
     */
    public SDashboardRetrieveTaskList(STaskList taskList, String referenceNumber, String isForeigner
            , String fullName, String bankCode, String accountNumber
            , String pickupBranchFlag, String accountStatus, SMapPojo lsGender) {
        this.taskList = taskList;
        this.referenceNumber = referenceNumber;
        this.isForeigner = isForeigner;
        this.fullName = fullName;
        this.bankCode = bankCode;
        this.accountNumber = accountNumber;
        this.pickupBranchFlag = pickupBranchFlag;
        this.accountStatus = accountStatus;
        this.lsGender = lsGender;
    }

    public SDashboardRetrieveTaskList() {}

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
