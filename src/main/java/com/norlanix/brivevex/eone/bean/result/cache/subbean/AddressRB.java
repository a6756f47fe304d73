package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * One address as the forms fill it and the service sends it back; every part is kept as text.
 */
public class AddressRB extends BaseBean {
    private static final long serialVersionUID = 873863761065601870L;
    private String address;
    private String districtCity;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;
    private String province;
    private String rt;
    private String rw;

    /**
     * Copies the parts of the given address into this one; a null address leaves them as they are.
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
