package com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The customer's address in the Tanda Syariah step-1 reply.
 */
public class ObCustomerAddress extends SoapBaseBean {
    private static final long serialVersionUID = 5503412860097800635L;

    private String address;
    private String province;
    private String districtCity;
    private String postalCode;

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrictCity() {
        return districtCity;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
