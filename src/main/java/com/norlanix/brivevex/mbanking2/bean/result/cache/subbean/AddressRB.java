package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * An address as the server sends and keeps it (customer, mailing, business addresses). All parts
 * are plain strings, districtCity being the kabupaten/city.
 */
public class AddressRB extends BaseBean {
    private static final long serialVersionUID = 7186772271481259813L;

    private String address;
    private String rt;
    private String rw;
    private String province;
    private String districtCity;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;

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

    /**
     * Copies every part of the given address into this one; null leaves this address as it is.
     */
    public void setAddressRB(AddressRB other) {
        if (other == null) {
            return;
        }
        address = other.address;
        rt = other.rt;
        rw = other.rw;
        province = other.province;
        districtCity = other.districtCity;
        kecamatan = other.kecamatan;
        kelurahan = other.kelurahan;
        postalCode = other.postalCode;
    }
}
