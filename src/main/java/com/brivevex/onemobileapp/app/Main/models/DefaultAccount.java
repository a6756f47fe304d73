package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;

/**
 * The user's default account for quick transfers and QR pay, with its QR image (PNG bytes).
 */
public class DefaultAccount implements Serializable {
    private String accountId;
    private String accountNo;
    private String accCcy;
    private String accountType;
    private String branch;
    private String productCode;
    private String productName;
    private int mcBit;
    private String userName;
    private byte[] imageInfo;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccCcy() {
        return accCcy;
    }

    public void setAccCcy(String accCcy) {
        this.accCcy = accCcy;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getMcBit() {
        return mcBit;
    }

    public String getUserName() {
        return userName;
    }

    public byte[] getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(byte[] imageInfo) {
        this.imageInfo = imageInfo;
    }
}
