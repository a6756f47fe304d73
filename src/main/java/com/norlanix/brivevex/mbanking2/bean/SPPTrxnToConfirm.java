package com.norlanix.brivevex.mbanking2.bean;

/**
 * One trxnToConfirm entry of paymentConfirmation: a bill payment or purchase from the cart, with
 * its schedule and what to save (biller, favourite).
 */
public class SPPTrxnToConfirm extends BaseBean {
    private static final long serialVersionUID = 3324181181499304172L;

    private String transactionId;
    private String amount;
    private String amountOption;
    private String billerCustId;
    private String billerCustNickName;
    private boolean favFlag;
    private boolean saveBillingFlag;
    private boolean recurringFlag;
    private String interval;
    private String recurrStartDate;
    private String recurrTimes;
    private String transferDate;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountOption() {
        return amountOption;
    }

    public void setAmountOption(String amountOption) {
        this.amountOption = amountOption;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public void setBillerCustId(String billerCustId) {
        this.billerCustId = billerCustId;
    }

    public String getBillerCustNickName() {
        return billerCustNickName;
    }

    public void setBillerCustNickName(String billerCustNickName) {
        this.billerCustNickName = billerCustNickName;
    }

    public boolean isFavFlag() {
        return favFlag;
    }

    public void setFavFlag(boolean favFlag) {
        this.favFlag = favFlag;
    }

    public boolean isSaveBillingFlag() {
        return saveBillingFlag;
    }

    public void setSaveBillingFlag(boolean saveBillingFlag) {
        this.saveBillingFlag = saveBillingFlag;
    }

    public boolean isRecurringFlag() {
        return recurringFlag;
    }

    public void setRecurringFlag(boolean recurringFlag) {
        this.recurringFlag = recurringFlag;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getRecurrStartDate() {
        return recurrStartDate;
    }

    public void setRecurrStartDate(String recurrStartDate) {
        this.recurrStartDate = recurrStartDate;
    }

    public String getRecurrTimes() {
        return recurrTimes;
    }

    public void setRecurrTimes(String recurrTimes) {
        this.recurrTimes = recurrTimes;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }
}
