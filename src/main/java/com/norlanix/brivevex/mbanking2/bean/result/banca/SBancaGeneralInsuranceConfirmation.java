/*
 * Holds what a general insurance confirmation returns: the holder's contact and address fields, a
 * separate set of property address and value fields, the package and category names, the money
 * fields, the transaction fields and a list of SListAccount entries. XStream fills all of it by
 * reflection from the return element, and there are no setters, so the object is read-only for
 * callers. Numbers such as fee, premi, total and transactionAmount stay as the text received and
 * are never parsed or totalled here.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaGeneralInsuranceConfirmation extends SoapShareBaseBean {

    /**
     * The holder's address fields here mirror the property fields further down. Each set is read
     * from its own elements, so the two may differ.
     */
    private String address;
    private String assetsInside;
    private String city;
    private String emailAddress;
    /**
     * fee, premi and total are plain strings. This class does not work out total from the other
     * two, so callers get whatever text the response held.
     */
    private String fee;
    private String kecamatan;
    private String kelurahan;
    /**
     * These accounts come in as repeated sibling elements with no wrapper. The list stays null if
     * the response lists none.
     */
    @XStreamImplicit
    private ArrayList<SListAccount> listAccount;
    private String mobileNumber;
    private String packageName;
    private String postalCode;
    private String premi;
    private String productCategoryName;
    /**
     * The property fields describe a separate location from the holder's address, and each one
     * matches an element with the same name.
     */
    private String propertyAddress;
    private String propertyCity;
    private String propertyKecamatan;
    private String propertyKelurahan;
    private String propertyPostalCode;
    private String propertyProvince;
    private String propertyRT;
    private String propertyRW;
    private String propertyValue;
    private String province;
    private String rt;
    private String rw;
    private String total;
    //transaction
    private String transactionAmount;
    private String transactionId;

    public String getAddress() {
        return address;
    }

    public String getAssetsInside() {
        return assetsInside;
    }

    public String getCity() {
        return city;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFee() {
        return fee;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPackageName() {
        return packageName;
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

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public String getPropertyCity() {
        return propertyCity;
    }

    public String getPropertyKecamatan() {
        return propertyKecamatan;
    }

    public String getPropertyKelurahan() {
        return propertyKelurahan;
    }

    public String getPropertyProvince() {
        return propertyProvince;
    }

    public String getPropertyRT() {
        return propertyRT;
    }

    public String getPropertyRW() {
        return propertyRW;
    }

    public String getPropertyPostalCode() {
        return propertyPostalCode;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public String getProvince() {
        return province;
    }

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }

    public String getTotal() {
        return total;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * This returns the list XStream built, not a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }

}
