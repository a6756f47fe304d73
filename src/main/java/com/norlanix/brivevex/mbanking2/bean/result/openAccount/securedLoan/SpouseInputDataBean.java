/*
 * Holds a spouse's personal data and address, from name and birth details through the area levels,
 * RT/RW and postal code. Setters keep values exactly as given, including null. Every getter runs
 * TextUtils.isEmpty and returns "" for null or empty fields, so reads never yield null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SpouseInputDataBean extends BaseBean {

    /**
     * Java serialization checks this id when reading saved instances back, so changing it breaks
     * compatibility with them.
     */
    private static final long serialVersionUID = -8424814506134128997L;
    private String fullName;
    private String placeOfBirth;
    private String dateOfBirth;
    private String address;
    private String province;
    private String kabupaten;
    private String kecamatan;
    private String keluruhan;
    /**
     * The rt and rw address parts are kept as separate text fields with no numeric check.
     */
    private String rt;
    private String rw;
    private String postalCode;

    /**
     * Example: a never-set fullName is null, TextUtils.isEmpty(null) is true, and the getter
     * returns "" instead of null.
     */
    public String getFullName() {
        return TextUtils.isEmpty(fullName) ? "" : fullName;
    }

    /**
     * Stores the value untouched, so null and "" are later indistinguishable through the getter.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPlaceOfBirth() {
        return TextUtils.isEmpty(placeOfBirth) ? "" : placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDateOfBirth() {
        return TextUtils.isEmpty(dateOfBirth) ? "" : dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getKabupaten() {
        return TextUtils.isEmpty(kabupaten) ? "" : kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getKecamatan() {
        return TextUtils.isEmpty(kecamatan) ? "" : kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKeluruhan() {
        return TextUtils.isEmpty(keluruhan) ? "" : keluruhan;
    }

    public void setKeluruhan(String keluruhan) {
        this.keluruhan = keluruhan;
    }

    public String getRt() {
        return TextUtils.isEmpty(rt) ? "" : rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRw() {
        return TextUtils.isEmpty(rw) ? "" : rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    /**
     * Kept as text, so a code such as "01234" keeps its leading zero.
     */
    public String getPostalCode() {
        return TextUtils.isEmpty(postalCode) ? "" : postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
