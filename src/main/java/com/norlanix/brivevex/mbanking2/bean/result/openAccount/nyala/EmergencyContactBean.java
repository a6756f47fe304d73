package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The emergency contact the customer enters for a Nyala card: who, how to reach them and their
 * address.
 */
public class EmergencyContactBean extends BaseBean {
    private static final long serialVersionUID = 2125624034983345674L;

    private String name;
    private String phoneNumber;
    private String relationShip;
    private String address;
    private String rt;
    private String rw;
    private String province;
    private String contactKabupaten;
    private String contactKecamatan;
    private String contactKelurahan;
    private String postalCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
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

    public String getContactKabupaten() {
        return contactKabupaten;
    }

    public void setContactKabupaten(String contactKabupaten) {
        this.contactKabupaten = contactKabupaten;
    }

    public String getContactKecamatan() {
        return contactKecamatan;
    }

    public void setContactKecamatan(String contactKecamatan) {
        this.contactKecamatan = contactKecamatan;
    }

    public String getContactKelurahan() {
        return contactKelurahan;
    }

    public void setContactKelurahan(String contactKelurahan) {
        this.contactKelurahan = contactKelurahan;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
