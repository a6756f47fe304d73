/*
 * Holds the data for renewing a general insurance policy. It covers the holder's identity and
 * address, a separate property address and value, the package, product and promo fields, the money
 * fields as text, accounts and packages as implicit lists, one nested SListQuestionAnswered
 * object, and the outcome fields: status, isEligible, dataIsAvailable and an errorCode and
 * errorDesc pair. XStream fills everything by reflection from the return element, and there are no
 * setters. Unlike the product detail bean, every string getter here returns null when its element
 * is missing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaGetRenewGeneralInsurance extends SoapShareBaseBean {

    private String address;

    private String assetsInside;

    private String city;

    private String dateOfBirth;

    private String emailAddress;

    private String fee;

    private String fullName;

    private String gender;

    /**
     * The eligibility and availability flags are text, not booleans, so their values are compared
     * as strings by whoever reads them.
     */
    private String isEligible;

    private String kecamatan;

    private String kelurahan;

    private String idNumber;

    private String idType;

    /**
     * This is a primitive boolean, so it is false whenever the response leaves it out.
     */
    private boolean isUpdateKTPAllowed;

    private String mobileNumber;

    private String packageCode;

    private String packageDetail;

    private String packageName;

    private String placeOfBirth;

    private String postalCode;

    /**
     * fee and premi keep the exact text received. Nothing here parses them or adds them together.
     */
    private String premi;

    private String productCategoryId;

    /**
     * Unlike SBancaGetProductDetail, this getter does no null-to-empty swap, so a missing name
     * comes back as null.
     */
    private String productCategoryName;

    private String productId;

    private String productName;

    /**
     * promoCode is the text received with the renewal data. The check itself lives elsewhere, in
     * SBancaCheckPromoCode.
     */
    private String promoCode;

    /**
     * The property fields form their own address block next to the holder's address, and each one
     * matches an element of the same name.
     */
    private String propertyAddress;
    private String propertyCity;
    private String propertyKecamatan;
    private String propertyKelurahan;
    private String propertyProvince;
    private String propertyRT;
    private String propertyRW;
    private String propertyPostalCode;
    private String propertyValue;

    private String province;

    private String rt;

    private String rw;

    /**
     * The element must be named SPANumber exactly, the same name used in
     * SBancaGeneralInsuranceAcknowledgement.
     */
    private String SPANumber;

    /**
     * Accounts and packages arrive as repeated sibling elements without a wrapper, and each list
     * stays null when none are sent.
     */
    @XStreamImplicit
    private ArrayList<SListAccount> listAccount;

    @XStreamImplicit
    private ArrayList<SListPackage> listPackage;


    /**
     * listQuestionAnswered is one nested object rather than an implicit list, so a single element
     * fills it.
     */
    private SListQuestionAnswered listQuestionAnswered;

    private String linkTnC;

    /**
     * sentEmail is kept as text, like the other flag-like fields, apart from the two booleans.
     */
    private String sentEmail;

    private String status;
    /**
     * This reads false when the element is missing, the same as isUpdateKTPAllowed.
     */
    private boolean isInvalidKTP;


    public String getAddress() {
        return address;
    }

    public String getAssetsInside() {
        return assetsInside;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFee() {
        return fee;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getIsEligible() {
        return isEligible;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageDetail() {
        return packageDetail;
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

    public String getPromoCode() {
        return promoCode;
    }

    public String getPropertyAddress() {
        return propertyAddress;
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

    public String getSPANumber() {
        return SPANumber;
    }

    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }

    public ArrayList<SListPackage> getListPackage() {
        return listPackage;
    }

    public SListQuestionAnswered getListQuestionAnswered() {
        return listQuestionAnswered;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getLinkTnC() {
        return linkTnC;
    }

    public String getSentEmail() {
        return sentEmail;
    }

    public boolean isUpdateKTPAllowed() {
        return isUpdateKTPAllowed;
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

    public String getPropertyRW() {
        return propertyRW;
    }

    public String getPropertyRT() {
        return propertyRT;
    }

    public String getStatus() {
        return status;
    }

    public String getPropertyPostalCode() {
        return propertyPostalCode;
    }

    /**
     * These three fields are declared after the getters but are filled like the rest, because
     * XStream matches elements by field name.
     */
    private String dataIsAvailable;
    private String errorCode;
    private String errorDesc;

    public String getDataIsAvailable() {
        return dataIsAvailable;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * This returns the primitive flag, which is false when the response omitted it.
     */
    public boolean isInvalidKTP() {
        return isInvalidKTP;
    }
}
