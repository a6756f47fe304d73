package com.norlanix.brivevex.mbanking2.activity.nti.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The address on the customer's KTP as entered in the NTI flow, with whether the customer agreed
 * that it is correct. It is also what the NTI cache gives back.
 */
public class KTPAddress extends BaseBean {
    private static final long serialVersionUID = 2066688498710588414L;

    private String address;
    private String province;
    private String kabupaten;
    private String kecamatan;
    private String kelurahan;
    private String rt;
    private String rw;
    private String postalCode;
    private boolean isAgree;

    public KTPAddress() {
    }

    public KTPAddress(String address, String province, String kabupaten, String kecamatan, String kelurahan,
                      String rt, String rw, String postalCode, boolean isAgree) {
        this.address = address;
        this.province = province;
        this.kabupaten = kabupaten;
        this.kecamatan = kecamatan;
        this.kelurahan = kelurahan;
        this.rt = rt;
        this.rw = rw;
        this.postalCode = postalCode;
        this.isAgree = isAgree;
    }

    public String getAddress() {
        return address;
    }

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

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
