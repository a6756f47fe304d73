package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * The business details as last entered, kept to prefill the business screen (element businessInfoEdit); the address is held flat.
 */
public class BusinessEditInfoRB extends BaseBean {
    private static final long serialVersionUID = 6932204076153051769L;
    private String businessIndustry;
    private String businessName;
    private String fullName;
    private String phoneNumber;
    private String position;
    private String yearFounded;
    private String address;
    private String districtCity;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;
    private String province;
    private String rt;
    private String rw;

    /**
     * Copies the parts of the given address; a null address leaves them as they are.
     */
    public void setAddressRB(AddressRB addressRB) {
        if (addressRB == null) {
            return;
        }
        address = addressRB.getAddress();
        districtCity = addressRB.getDistrictCity();
        kecamatan = addressRB.getKecamatan();
        kelurahan = addressRB.getKelurahan();
        postalCode = addressRB.getPostalCode();
        province = addressRB.getProvince();
        rt = addressRB.getRt();
        rw = addressRB.getRw();
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public void setBusinessIndustry(String businessIndustry) {
        this.businessIndustry = businessIndustry;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getYearFounded() {
        return yearFounded;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictCity() {
        return districtCity;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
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
}
