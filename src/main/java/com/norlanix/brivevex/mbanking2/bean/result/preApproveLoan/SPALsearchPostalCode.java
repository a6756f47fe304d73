/*
 * A reply bound to a return element for a postal code search. It holds a postal code string plus
 * province, kabupaten, kecamatan and kelurahan beans, each returned as held.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALsearchPostalCode extends SoapShareBaseBean {
    /**
     * These fields are package-private, so classes in this package can read and set them without
     * the getters.
     */
    SubBeanKabupaten kabupaten;
    SubBeanKecamatan kecamatan;
    SubBeanKelurahan kelurahan;
    String postalCode;
    SubBeanProvince province;

    public SubBeanProvince getProvince() {
        return province;
    }

    public SubBeanKelurahan getKelurahan() {
        return kelurahan;
    }

    public SubBeanKecamatan getKecamatan() {
        return kecamatan;
    }

    public SubBeanKabupaten getKabupaten() {
        return kabupaten;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
