/*
 * A reply bound to a return element holding an account list, an onboarding form, document and
 * parameter lists, and loan limits kept as strings. It also holds the customer's identity,
 * business and work details. Several implicit lists share the element type SubBeanPbi and differ
 * only by field. Every getter returns its field as held except getLsParamGender, which unwraps the
 * SMapPojo into its list and gives an empty list when the field is null. The class has no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanAOBForm;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALStep2 extends SoapShareBaseBean {

    /**
     * This list is implicit, so account entries repeat directly under return with no wrapping
     * element.
     */
    @XStreamImplicit
    private ArrayList<SubBeanAccountList> accountList;
    private SubBeanAOBForm accountOnBoardingForm;
    @XStreamImplicit
    private ArrayList<SubBeanDocList> docList;
    @XStreamImplicit
    private ArrayList<SubBeanPbi> pbi;
    @XStreamImplicit
    private ArrayList<SubBeanPecr> pecr;
    /**
     * Like pbi, this list and pwt, pj and pawi all hold SubBeanPbi items; none of them has an
     * initializer.
     */
    @XStreamImplicit
    private ArrayList<SubBeanPbi> yearList;
    @XStreamImplicit
    private ArrayList<SubBeanPbi> pwt;
    @XStreamImplicit
    private ArrayList<SubBeanPbi> pj;
    @XStreamImplicit
    private ArrayList<SubBeanPbi> pawi;
    private String customerType;
    /**
     * Both loan limits are kept as strings; any numeric parsing is left to callers.
     */
    private String personalLoanLimit;
    private String fullName;
    private String personalLoanLowerLimit;
    private String referenceNumber;
    private String preApprovedExpireDate;
    private String nik;
    private String businessName;
    private String businessIndustry;
    private String dateOfBirth;
    private String workType;
    private String workTypeDetail;
    private String workSinceMonth;
    private String workSinceYear;
    private String position;
    private String mscCode;
    private String identificationRisk;
    /**
     * This is held as an SMapPojo wrapper, and getLsParamGender exposes only its list.
     */
    private SMapPojo lsParamGender;

    public ArrayList<SubBeanAccountList> getAccountList() {
        return accountList;
    }

    public String getCustomerType() {
        return customerType;
    }

    public SubBeanAOBForm getAccountOnBoardingForm() {
        return accountOnBoardingForm;
    }

    public ArrayList<SubBeanDocList> getDocList() {
        return docList;
    }

    public String getMscCode() {
        return mscCode;
    }

    public ArrayList<SubBeanPbi> getPbi() {
        return pbi;
    }

    public ArrayList<SubBeanPecr> getPecr() {
        return pecr;
    }

    public String getPersonalLoanLimit() {
        return personalLoanLimit;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPersonalLoanLowerLimit() {
        return personalLoanLowerLimit;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getPreApprovedExpireDate() {
        return preApprovedExpireDate;
    }

    public String getNik() {
        return nik;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeDetail() {
        return workTypeDetail;
    }

    public String getWorkSinceMonth() {
        return workSinceMonth;
    }

    public String getWorkSinceYear() {
        return workSinceYear;
    }

    public String getPosition() {
        return position;
    }

    public String getIdentificationRisk() {
        return identificationRisk;
    }

    public ArrayList<SubBeanPbi> getYearList() {
        return yearList;
    }

    public ArrayList<SubBeanPbi> getPwt() {
        return pwt;
    }

    public ArrayList<SubBeanPbi> getPj() {
        return pj;
    }

    public ArrayList<SubBeanPbi> getPawi() {
        return pawi;
    }

    public ArrayList<MapPojo> getLsParamGender() {
        // Returns an empty list instead of null when no gender parameter was set. A new list is
        // made on each call, so anything added to it is not kept.
        if (lsParamGender == null) {
            return new ArrayList<>();
        }
        // Returns whatever list the wrapper holds; this class does not check that list for null.
        return lsParamGender.getMapPojo();
    }

}
