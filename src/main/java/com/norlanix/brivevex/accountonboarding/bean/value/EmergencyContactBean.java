package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * What the emergency contact page holds while it is filled in.
 */
public class EmergencyContactBean extends ValueBaseBean {

    private String province;
    private String kabupaten;
    private String kecamatan;
    private String kelurahan;
    private String name;
    private String phone;
    private String relationship;
    private String address;
    private String rt;
    private String rw;
    private String postalCode;

    public String getProvince() {
        return province;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAddress() {
        return address;
    }

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }

    public String getPostalCode() {
        return postalCode;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
