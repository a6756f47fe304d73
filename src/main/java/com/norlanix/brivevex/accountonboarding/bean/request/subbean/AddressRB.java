package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * An address section of the application (mailing, work, business, emergency contact), as sent to and cached on the server.
 */
public class AddressRB extends BaseBean {

    private String address;
    private String districtCity;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;
    private String province;
    private String rt;
    private String rw;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrictCity() {
        return districtCity;
    }

    public void setDistrictCity(String districtCity) {
        this.districtCity = districtCity;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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
}
