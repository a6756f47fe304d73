/*
 * Read-only holder for the applicant's identity, income and current-address details as strings. It
 * has no setters, so this class never assigns the fields itself. Only getMaritalStatus normalises
 * its result, turning null into "", and every other getter may return null. It is a different type
 * from the nested AcknowledgementRequestBean.MyInformation, which has other fields.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class MyInformation extends SoapBaseBean {

    private static final long serialVersionUID = -527299336306160080L;

    private String noKTPApplicant;
    private String source;
    private String npwp;
    private String maritalStatus;
    private String yourMonthlyIncome;

    private String currentAddress;
    private String kecamatanCurrentAddress;
    private String kabupatenCurrentAddress;
    private String provinceCurrentAddress;
    private String postalCodeCurrentAddress;
    private String email;

    public String getNoKTPApplicant() {
        return noKTPApplicant;
    }

    public String getSource() {
        return source;
    }

    public String getNpwp() {
        return npwp;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getYourMonthlyIncome() {
        return yourMonthlyIncome;
    }

    public String getKecamatanCurrentAddress() {
        return kecamatanCurrentAddress;
    }

    public String getKabupatenCurrentAddress() {
        return kabupatenCurrentAddress;
    }

    public String getProvinceCurrentAddress() {
        return provinceCurrentAddress;
    }

    public String getPostalCodeCurrentAddress() {
        return postalCodeCurrentAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getMaritalStatus()
    {
        // TextUtils.isEmpty covers both null and "", so the result is never null. An unset status
        // reads as "", and a set one is returned unchanged.
        return TextUtils.isEmpty(maritalStatus) ? "" : maritalStatus;
    }
}
