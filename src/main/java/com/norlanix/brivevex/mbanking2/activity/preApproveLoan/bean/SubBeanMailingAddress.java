package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The mailing (or KTP) address of a pre-approved loan application, kept in the PAL cache and sent
 * with palConfirmation.
 */
public class SubBeanMailingAddress extends BaseBean {
    private static final long serialVersionUID = 8805830189801155961L;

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
}
