package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * What the work information page holds while it is filled in.
 */
public class WorkInformationBean extends ValueBaseBean {

    private String workType;
    private String position;
    private String companyName;
    private String companyIndustry;
    private String companyIndustryDetail;
    private String workSinceMonth;
    private String workSinceYear;
    private String province;
    private String kabupaten;
    private String kecamatan;
    private String kelurahan;
    private String businessAddress;
    private String rt;
    private String rw;
    private String postalCode;
    private String additionalWork;
    private String tag;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustryDetail(String companyIndustryDetail) {
        this.companyIndustryDetail = companyIndustryDetail;
    }

    public String getCompanyIndustryDetail() {
        return companyIndustryDetail;
    }

    public void setWorkSinceMonth(String workSinceMonth) {
        this.workSinceMonth = workSinceMonth;
    }

    public String getWorkSinceMonth() {
        return workSinceMonth;
    }

    public void setWorkSinceYear(String workSinceYear) {
        this.workSinceYear = workSinceYear;
    }

    public String getWorkSinceYear() {
        return workSinceYear;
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

    public String getBusinessAddress() {
        return businessAddress;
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

    public void setAdditionalWork(String additionalWork) {
        this.additionalWork = additionalWork;
    }

    public String getAdditionalWork() {
        return additionalWork;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
