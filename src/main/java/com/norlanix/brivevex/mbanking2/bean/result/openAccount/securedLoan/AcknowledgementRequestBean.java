/*
 * Holds the data of a secured-loan acknowledgement request as a tree of string beans. The outer
 * object carries one instance of each of four nested sections plus a list of image UUID strings,
 * and every section is its own SoapBaseBean with get/set pairs. Nothing here validates, converts
 * or copies values: each getter returns the exact reference its setter stored, and anything never
 * set stays null. Sections can be built separately and attached through the outer setters in any
 * order. Inside this class the names MyInformation, SpouseInformation and WorkInformation mean the
 * nested classes below, not same-named top-level classes in the package.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

import java.util.ArrayList;

public class AcknowledgementRequestBean extends SoapBaseBean {

    /**
     * Fixed serialization version for the outer class. If the bean goes through Java
     * serialization, changing this value makes instances written under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1788954205059455343L;
    /**
     * Typed as the nested MyInformation declared below, not the top-level class of that name in
     * this package, because a member type shadows a package-level type.
     */
    private MyInformation myInformation;
    private RequestInformation requestInformation;
    private WorkInformation workInformation;
    private SpouseInformation spouseInformation;
    /**
     * Declared as the concrete ArrayList rather than List, so callers must supply an ArrayList. It
     * is null until setImageUuidList is called, and entries get no duplicate or format check.
     */
    private ArrayList<String> imageUuidList;

    public MyInformation getMyInformation() {
        return myInformation;
    }

    /**
     * Replaces the section reference but does not copy the section. Edits made to the same
     * MyInformation object after this call are visible through getMyInformation.
     */
    public void setMyInformation(MyInformation myInformation) {
        this.myInformation = myInformation;
    }

    public RequestInformation getRequestInformation() {
        return requestInformation;
    }

    public void setRequestInformation(RequestInformation requestInformation) {
        this.requestInformation = requestInformation;
    }

    public WorkInformation getWorkInformation() {
        return workInformation;
    }

    public void setWorkInformation(WorkInformation workInformation) {
        this.workInformation = workInformation;
    }

    public SpouseInformation getSpouseInformation() {
        return spouseInformation;
    }

    /**
     * May be left unset when there is no spouse section. getSpouseInformation then returns null,
     * so readers must check before dereferencing it.
     */
    public void setSpouseInformation(SpouseInformation spouseInformation) {
        this.spouseInformation = spouseInformation;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public ArrayList<String> getImageUuidList() {
        return imageUuidList;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list show up
     * here as well. Passing null clears the field.
     */
    public void setImageUuidList(ArrayList<String> imageUuidList) {
        this.imageUuidList = imageUuidList;
    }

    /**
     * Collects the loan request details as free-form strings. Amounts such as purchasePrice,
     * downPayment and plafondRequested are never parsed, so their number format is whatever the
     * caller supplies. No check relates them to each other: a down payment larger than the
     * purchase price is kept as is.
     */
    public static final class RequestInformation extends SoapBaseBean {

        /**
         * Separate from the outer class's value, because each nested class is serialized as its
         * own class and keeps its own version.
         */
        private static final long serialVersionUID = 5672325923189276258L;
        private String location;
        private String propertyType;
        private String purchasePrice;
        private String downPayment;
        private String plafondRequested;
        private String estimatedInstallment;
        private String otherIncome;
        private String tenor;
        /**
         * Car fields, property fields and warrantType sit side by side with no rule tying them
         * together. A request can carry any mix of them, and the ones not used simply stay null.
         */
        private String carType;
        private String carBrand;
        private String warrantType;
        private String carInsurance;
        private String lifeInsurance;
        /**
         * Kept as a String, so a count like "2" is never checked to be numeric or non-negative.
         */
        private String noOfLoans;
        private String propertyInsurance;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public void setDownPayment(String downPayment) {
            this.downPayment = downPayment;
        }

        public String getPlafondRequested() {
            return plafondRequested;
        }

        public void setPlafondRequested(String plafondRequested) {
            this.plafondRequested = plafondRequested;
        }

        public String getEstimatedInstallment() {
            return estimatedInstallment;
        }

        public void setEstimatedInstallment(String estimatedInstallment) {
            this.estimatedInstallment = estimatedInstallment;
        }

        public String getOtherIncome() {
            return otherIncome;
        }

        public void setOtherIncome(String otherIncome) {
            this.otherIncome = otherIncome;
        }

        public String getTenor() {
            return tenor;
        }

        public void setTenor(String tenor) {
            this.tenor = tenor;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getWarrantType() {
            return warrantType;
        }

        public void setWarrantType(String warrantType) {
            this.warrantType = warrantType;
        }

        public String getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(String carInsurance) {
            this.carInsurance = carInsurance;
        }

        public String getLifeInsurance() {
            return lifeInsurance;
        }

        public void setLifeInsurance(String lifeInsurance) {
            this.lifeInsurance = lifeInsurance;
        }

        public String getNoOfLoans() {
            return noOfLoans;
        }

        public void setNoOfLoans(String noOfLoans) {
            this.noOfLoans = noOfLoans;
        }

        public String getPropertyInsurance() {
            return propertyInsurance;
        }

        public void setPropertyInsurance(String propertyInsurance) {
            this.propertyInsurance = propertyInsurance;
        }

        /**
         * Declared after the accessors, but field position has no effect in Java, so purpose
         * behaves like every other field here.
         */
        private String purpose;

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }
    }

    /**
     * Holds the applicant's personal and income details for the request. Being static, it is
     * created on its own with new AcknowledgementRequestBean.MyInformation() and needs no outer
     * instance.
     */
    public static final class MyInformation extends SoapBaseBean {

        private static final long serialVersionUID = 1058355552636325064L;

        private String kabupaten;
        private String province;
        private String maritalStatus;
        /**
         * The spouse income figures live here rather than in SpouseInformation. Nothing keeps them
         * consistent with maritalStatus, so they can be set for any status.
         */
        private String spouseContribution;
        private String spouseMonthlyIncome;
        private String yourMonthlyIncome;
        private String mobileNumber;
        /**
         * currentAddress and currentAddressDropdown are stored independently, with no rule
         * choosing one over the other, so both can be set at once.
         */
        private String currentAddress;
        private String currentAddressDropdown;

        public String getKabupaten() {
            return kabupaten;
        }

        public void setKabupaten(String kabupaten) {
            this.kabupaten = kabupaten;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public void setCurrentAddress(String currentAddress) {
            this.currentAddress = currentAddress;
        }

        public String getCurrentAddressDropdown() {
            return currentAddressDropdown;
        }

        public void setCurrentAddressDropdown(String currentAddressDropdown) {
            this.currentAddressDropdown = currentAddressDropdown;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getSpouseContribution() {
            return spouseContribution;
        }

        public void setSpouseContribution(String spouseContribution) {
            this.spouseContribution = spouseContribution;
        }

        public String getSpouseMonthlyIncome() {
            return spouseMonthlyIncome;
        }

        public void setSpouseMonthlyIncome(String spouseMonthlyIncome) {
            this.spouseMonthlyIncome = spouseMonthlyIncome;
        }

        public String getYourMonthlyIncome() {
            return yourMonthlyIncome;
        }

        public void setYourMonthlyIncome(String yourMonthlyIncome) {
            this.yourMonthlyIncome = yourMonthlyIncome;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

    /**
     * Holds the employment details. workStartMonth and workStartYear are two separate strings, so
     * a month of "13" or a non-numeric year is stored without complaint.
     */
    public static final class WorkInformation extends SoapBaseBean {

        private static final long serialVersionUID = 3979334846623848929L;
        /**
         * Kept as a String, so leading zeros and symbols such as + survive exactly as entered.
         */
        private String companyPhoneNumber;
        private String position;
        private String workStartMonth;
        private String workStartYear;
        private String workType;

        public String getCompanyPhoneNumber() {
            return companyPhoneNumber;
        }

        public void setCompanyPhoneNumber(String companyPhoneNumber) {
            this.companyPhoneNumber = companyPhoneNumber;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getWorkStartMonth() {
            return workStartMonth;
        }

        public void setWorkStartMonth(String workStartMonth) {
            this.workStartMonth = workStartMonth;
        }

        public String getWorkStartYear() {
            return workStartYear;
        }

        public void setWorkStartYear(String workStartYear) {
            this.workStartYear = workStartYear;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }
    }

    /**
     * Holds the spouse's identity, address and work details, all as unvalidated strings.
     * spouseDateOfBirth is never parsed, so its date format is whatever the code that fills it
     * uses.
     */
    public static final class SpouseInformation extends SoapBaseBean {

        private static final long serialVersionUID = -4124128454634338088L;
        private String spouseName;
        private String spousePlaceofBirth;
        private String spouseDateOfBirth;
        /**
         * This identity number is a String, so leading zeros are preserved and no length or digit
         * check is applied.
         */
        private String noKTPSpouse;
        private String spouseRT;
        private String spouseWorkStartMonth;
        private String spouseWorkStartYear;
        private String spouseCompanyPhoneNo;
        private String spouseCompanyName;
        private String spouseKabupaten;
        private String spouseProvince;
        private String spouseRW;
        private String spouseAddress;
        private String spouseCompanyAddress;
        private String spousePostalCode;
        private String spouseKecamatan;
        private String spousePosition;
        private String spouseKelurahan;
        private String spouseWorkType;

        public String getSpouseCompanyAddress() {
            return spouseCompanyAddress;
        }

        public void setSpouseCompanyAddress(String spouseCompanyAddress) {
            this.spouseCompanyAddress = spouseCompanyAddress;
        }

        public String getSpouseCompanyName() {
            return spouseCompanyName;
        }

        public void setSpouseCompanyName(String spouseCompanyName) {
            this.spouseCompanyName = spouseCompanyName;
        }

        public String getSpouseCompanyPhoneNo() {
            return spouseCompanyPhoneNo;
        }

        public void setSpouseCompanyPhoneNo(String spouseCompanyPhoneNo) {
            this.spouseCompanyPhoneNo = spouseCompanyPhoneNo;
        }

        public String getSpousePosition() {
            return spousePosition;
        }

        public void setSpousePosition(String spousePosition) {
            this.spousePosition = spousePosition;
        }

        public String getSpouseWorkStartMonth() {
            return spouseWorkStartMonth;
        }

        public void setSpouseWorkStartMonth(String spouseWorkStartMonth) {
            this.spouseWorkStartMonth = spouseWorkStartMonth;
        }

        public String getSpouseWorkStartYear() {
            return spouseWorkStartYear;
        }

        public void setSpouseWorkStartYear(String spouseWorkStartYear) {
            this.spouseWorkStartYear = spouseWorkStartYear;
        }

        public String getSpouseWorkType() {
            return spouseWorkType;
        }

        public void setSpouseWorkType(String spouseWorkType) {
            this.spouseWorkType = spouseWorkType;
        }

        public String getNoKTPSpouse() {
            return noKTPSpouse;
        }

        public void setNoKTPSpouse(String noKTPSpouse) {
            this.noKTPSpouse = noKTPSpouse;
        }

        public String getSpouseAddress() {
            return spouseAddress;
        }

        public void setSpouseAddress(String spouseAddress) {
            this.spouseAddress = spouseAddress;
        }

        public String getSpouseDateOfBirth() {
            return spouseDateOfBirth;
        }

        public void setSpouseDateOfBirth(String spouseDateOfBirth) {
            this.spouseDateOfBirth = spouseDateOfBirth;
        }

        public String getSpouseKabupaten() {
            return spouseKabupaten;
        }

        public void setSpouseKabupaten(String spouseKabupaten) {
            this.spouseKabupaten = spouseKabupaten;
        }

        public String getSpouseKecamatan() {
            return spouseKecamatan;
        }

        public void setSpouseKecamatan(String spouseKecamatan) {
            this.spouseKecamatan = spouseKecamatan;
        }

        public String getSpouseKelurahan() {
            return spouseKelurahan;
        }

        public void setSpouseKelurahan(String spouseKelurahan) {
            this.spouseKelurahan = spouseKelurahan;
        }

        public String getSpouseProvince() {
            return spouseProvince;
        }

        public void setSpouseProvince(String spouseProvince) {
            this.spouseProvince = spouseProvince;
        }

        public String getSpouseName() {
            return spouseName;
        }

        public void setSpouseName(String spouseName) {
            this.spouseName = spouseName;
        }

        public String getSpousePlaceofBirth() {
            return spousePlaceofBirth;
        }

        public void setSpousePlaceofBirth(String spousePlaceofBirth) {
            this.spousePlaceofBirth = spousePlaceofBirth;
        }

        public String getSpousePostalCode() {
            return spousePostalCode;
        }

        public void setSpousePostalCode(String spousePostalCode) {
            this.spousePostalCode = spousePostalCode;
        }

        public String getSpouseRT() {
            return spouseRT;
        }

        public void setSpouseRT(String spouseRT) {
            this.spouseRT = spouseRT;
        }

        public String getSpouseRW() {
            return spouseRW;
        }

        public void setSpouseRW(String spouseRW) {
            this.spouseRW = spouseRW;
        }
    }
}
