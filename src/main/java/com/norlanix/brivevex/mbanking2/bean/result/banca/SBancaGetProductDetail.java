/*
 * Collects the product detail response into one bean. It holds the customer's identity and address
 * fields, product links, flags such as isUpdateKTPAllowed and isInvalidKTP, and several implicit
 * lists: trip types, travelers, area coverage, accounts, packages and intro blocks. XStream fills
 * the fields by reflection from the return element. The only setters, setProductCategoryIDBelongTo
 * and setProductIDBelongTo, let callers overwrite the ids that were received. Two getters swap
 * null for an empty string, and every other getter returns the raw field, null included.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaGetProductDetail extends SoapShareBaseBean {

    private String address;

    private String brochureLink;
    private String city;
    private String dateOfBirth;
    private String emailAddress;
    private String faqLink;
    private String fullName;
    private String gender;
    private String idNumber;

    private String idType;

    /**
     * This primitive boolean becomes false when the element is absent, so a missing flag cannot be
     * told apart from an explicit false.
     */
    private boolean isUpdateKTPAllowed;

    private String kecamatan;
    private String kelurahan;
    private String placeOfBirth;
    private String postalCode;
    private String province;
    private String rt;
    private String rw;

    /**
     * Each of these lists is implicit: XStream gathers repeated sibling elements of the item type
     * without a wrapper. A list stays null when the response has none of its items.
     */
    @XStreamImplicit
    private ArrayList<SListTypeOfTrip> listTypeOfTrip;
    @XStreamImplicit
    private ArrayList<SListTraveler> listTraveler;
    @XStreamImplicit
    private ArrayList<SListAreaCoverage> listAreaCoverage;

    @XStreamImplicit
    private ArrayList<SListAccount> listAccount;
    @XStreamImplicit
    private ArrayList<SListPackage> listPackage;

    /**
     * Each SBancaIntro entry holds a title and its own implicit list of description strings.
     */
    @XStreamImplicit
    private ArrayList<SBancaIntro> intro;

    private String linkTnC;

    private String ktpNumber;

    /**
     * listScreening is a single string, not a list, despite its name, so it stores the element's
     * text as it is.
     */
    private String listScreening;

    private String mobileNumber;

    private String prospectusLink;

    private String typeOfProduct;

    /**
     * productCategoryId and productId are each shared by two getters and a setter. A value set
     * through the BelongTo setter replaces the deserialized one for both getters.
     */
    private String productCategoryId;
    private String productId;
    private String isForeigner;

    /**
     * All three of these fields use the SListGender type, so the marital status and relationship
     * data must fit that structure.
     */
    private SListGender listGender;
    private SListGender listMaritalStatus;

    private SListGender listRelationShip;

    /**
     * Like isUpdateKTPAllowed, this flag reads as false whenever the element is missing.
     */
    private boolean isInvalidKTP;

    private String productCategoryName;
    private String productName;

    public String getBrochureLink() {
        return brochureLink;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public boolean isUpdateKTPAllowed() {
        return isUpdateKTPAllowed;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPostalCode() {
        return postalCode;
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

    public ArrayList<SListTypeOfTrip> getListTypeOfTrip() {
        return listTypeOfTrip;
    }

    public ArrayList<SListTraveler> getListTraveler() {
        return listTraveler;
    }

    public ArrayList<SListAreaCoverage> getListAreaCoverage() {
        return listAreaCoverage;
    }

    public ArrayList<SListAccount> getListAccount() {
        return listAccount;
    }

    public ArrayList<SListPackage> getListPackage() {
        return listPackage;
    }

    public ArrayList<SBancaIntro> getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFaqLink() {
        return faqLink;
    }

    public String getLinkTnC() {
        return linkTnC;
    }

    public String getFullName() {
        return fullName;
    }

    public String getKtpNumber() {
        return ktpNumber;
    }

    public String getListScreening() {
        return listScreening;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProspectusLink() {
        return prospectusLink;
    }

    public String getTypeOfProduct() {
        return typeOfProduct;
    }

    /**
     * This overwrites the category id that came from the response, and getProductCategoryId then
     * returns the new value too.
     */
    public void setProductCategoryIDBelongTo(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryIDBelongTo() {
        return productCategoryId;
    }

    /**
     * Setting this changes what both getProductIDBelongTo and getProductId return, since they read
     * the same field.
     */
    public void setProductIDBelongTo(String productId) {
        this.productId = productId;
    }

    public String getProductIDBelongTo() {
        return productId;
    }

    /**
     * This returns the same field as getProductIDBelongTo, so it reflects any later
     * setProductIDBelongTo call.
     */
    public String getProductId() {
        return productId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getIsForeigner() {
        return isForeigner;
    }

    public SListGender getListGender() {
        return listGender;
    }

    public SListGender getListMaritalStatus() {
        return listMaritalStatus;
    }

    public SListGender getListRelationShip() {
        return listRelationShip;
    }

    public boolean isInvalidKTP() {
        return isInvalidKTP;
    }

    /**
     * A missing category name comes back as an empty string rather than null. For example, with no
     * productCategoryName element this returns "".
     */
    public String getProductCategoryName() {
        return productCategoryName == null ? "" : productCategoryName;
    }

    /**
     * Same null-to-empty rule as the category name, so callers can concatenate or display it
     * without a null check.
     */
    public String getProductName() {
        return productName == null ? "" : productName;
    }
}
