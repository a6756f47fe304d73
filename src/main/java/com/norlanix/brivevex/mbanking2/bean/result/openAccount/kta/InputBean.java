package com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * What the KTA (loan) and credit-card application forms send with the acknowledgement: the customer,
 * the product, the amount (plafon) and tenor, and which e-mail to send (emailType).
 */
public class InputBean extends BaseBean {
    private static final long serialVersionUID = 3218331023397993966L;

    private String cif;
    private String custName;
    private String custEmail;
    private String custPhone;
    private String emailType;
    private String productCode;
    private String productName;
    private String plafon;
    private String tenor;
    private String tenorKey;

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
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

    public String getPlafon() {
        return plafon;
    }

    public void setPlafon(String plafon) {
        this.plafon = plafon;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public String getTenorKey() {
        return tenorKey;
    }

    public void setTenorKey(String tenorKey) {
        this.tenorKey = tenorKey;
    }
}
