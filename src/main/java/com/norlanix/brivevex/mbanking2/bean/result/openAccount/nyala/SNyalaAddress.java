package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * An address in the Nyala step-1 reply (mailing address, emergency contact's address).
 */
public class SNyalaAddress extends SoapBaseBean {
    private static final long serialVersionUID = 4483137078102495813L;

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

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }

    public String getProvince() {
        return province;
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
}
