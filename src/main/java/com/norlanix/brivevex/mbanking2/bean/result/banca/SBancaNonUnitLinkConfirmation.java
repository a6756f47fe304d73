/*
 * Holds what a non unit link confirmation returns: the insured's and inheritor's names, contact
 * and address fields, the sum insured, the term payment and the premium figures, the transaction
 * fields and an implicit list of SListAccount. XStream fills it by reflection from the return
 * element, and only getters are exposed. Every value, money included, stays as the text received.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaNonUnitLinkConfirmation extends SoapShareBaseBean {

    private String address;
    private String city;
    private String fee;
    private String fullNameInsured;
    private String inheritorFullName;
    private String kecamatan;
    private String kelurahan;
    /**
     * The accounts are repeated sibling elements with no wrapper. The list stays null when there
     * are none.
     */
    @XStreamImplicit
    private ArrayList<SListAccount> listAccount;
    private String mobileNumber;
    private String emailAddress;
    private String postalCode;
    /**
     * premi, fee and total are separate strings. This class does not work out total from the
     * others.
     */
    private String premi;
    private String productCategoryName;
    private String province;
    private String sumInsured;
    /**
     * termPayment and premiTermPayment are read separately from premi, so a caller that needs them
     * to agree must compare them itself.
     */
    private String termPayment;
    private String premiTermPayment;
    //transaction
    private String transactionAmount;
    private String transactionId;
    private String total;

    /**
     * The rt and rw fields come last, but XStream matches them by name, so their position in the
     * class does not matter.
     */
    private String rt;
    private String rw;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getFee() {
        return fee;
    }

    public String getFullNameInsured() {
        return fullNameInsured;
    }

    public String getInheritorFullName() {
        return inheritorFullName;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPremi() {
        return premi;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getProvince() {
        return province;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public String getTermPayment() {
        return termPayment;
    }

    public String getPremiTermPayment() {
        return premiTermPayment;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTotal() {
        return total;
    }

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }
}
