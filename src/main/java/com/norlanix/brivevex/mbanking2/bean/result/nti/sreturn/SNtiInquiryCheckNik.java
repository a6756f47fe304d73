/*
 * Maps a "return" element holding the outcome of a NIK check: validation flag, code and detail
 * strings, a name and birth date, and two nested identity records. Fields are protected, so
 * subclasses can read them directly.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiInquiryCheckNik extends SoapShareBaseBean {
    protected String dateOfBirth;
    protected String fullName;
    protected String flagValidasi;
    protected String detailValidasi;
    protected String kodeValidasi;
    protected SDukcapilData dukcapilData;
    protected SDataResponseDukcapil dataResponseDukcapil;

    public String getFlagValidasi() {
        return flagValidasi;
    }

    public String getDetailValidasi() {
        return detailValidasi;
    }

    public String getKodeValidasi() {
        return kodeValidasi;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * May return null. Only the getters inside SDukcapilData guard against null values; this
     * reference itself is not guarded.
     */
    public SDukcapilData getDukcapilData() {
        return dukcapilData;
    }

    public SDataResponseDukcapil getDataResponseDukcapil() {
        return dataResponseDukcapil;
    }
}
