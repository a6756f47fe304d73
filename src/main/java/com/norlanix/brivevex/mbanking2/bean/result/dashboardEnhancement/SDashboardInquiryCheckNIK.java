/*
 * Maps the XML return element of the NIK check onto identity and address strings plus four flag
 * strings. XStream fills them all, and with no setters they can only be written by code in the
 * same package.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SDashboardInquiryCheckNIK extends SoapShareBaseBean {
    String nik;
    String fullName;
    String motherMaidenName;
    String alamat;
    String kabName;
    String kecamatanName;
    /**
     * This field name is capitalised, so the XML element must be KelurahanName exactly, even
     * though the getter is getKelurahanName.
     */
    String KelurahanName;
    String provinsiName;
    String kodePos;
    String rt;
    String rw;

    /**
     * The four flags are kept as strings rather than booleans, so callers must compare their text;
     * a missing element leaves the getter returning null.
     */
    String isBlackList;
    String isDPN;
    String isHighRisk;
    String isExistIBMB;


    public SDashboardInquiryCheckNIK(){
    }

    public String getNik() {
        return nik;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKabName() {
        return kabName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public String getKelurahanName() {
        return KelurahanName;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }

    public String getIsBlackList() {
        return isBlackList;
    }

    public String getIsDPN() {
        return isDPN;
    }

    public String getIsHighRisk() {
        return isHighRisk;
    }

    public String getIsExistIBMB() {
        return isExistIBMB;
    }
}
