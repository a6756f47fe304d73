package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The policy holder or insured person of a bancassurance application, as typed on the information
 * screens. The copy constructor keeps a snapshot, so a screen can tell whether anything changed.
 */
public class LifeInsuredBean extends BaseBean {
    private static final long serialVersionUID = 5453482822831278983L;

    private String fullName;
    private String idType;
    private String idNumber;
    private String passportNumber;
    private String placeOfBirth;
    private String dateOfBirth;
    private String email;
    private String mobileNumber;
    private String address;
    private String rt;
    private String rw;
    private String province;
    private String city;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;
    private boolean travelerPolicyHolder;
    private boolean addressSameAsTraveller1;

    public LifeInsuredBean() {
    }

    public LifeInsuredBean(LifeInsuredBean other) {
        fullName = other.fullName;
        idType = other.idType;
        idNumber = other.idNumber;
        passportNumber = other.passportNumber;
        placeOfBirth = other.placeOfBirth;
        dateOfBirth = other.dateOfBirth;
        email = other.email;
        mobileNumber = other.mobileNumber;
        address = other.address;
        rt = other.rt;
        rw = other.rw;
        province = other.province;
        city = other.city;
        kecamatan = other.kecamatan;
        kelurahan = other.kelurahan;
        postalCode = other.postalCode;
        travelerPolicyHolder = other.travelerPolicyHolder;
        addressSameAsTraveller1 = other.addressSameAsTraveller1;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isTravelerPolicyHolder() {
        return travelerPolicyHolder;
    }

    public void setTravelerPolicyHolder(boolean travelerPolicyHolder) {
        this.travelerPolicyHolder = travelerPolicyHolder;
    }

    public boolean isAddressSameAsTraveller1() {
        return addressSameAsTraveller1;
    }

    public void setAddressSameAsTraveller1(boolean addressSameAsTraveller1) {
        this.addressSameAsTraveller1 = addressSameAsTraveller1;
    }
}
