/*
 * Holds the working state of a travel-insurance flow. This covers traveller type and count, trip
 * type, departure and arrival dates, the chosen area coverage, three flags, a confirmation result
 * and a list of insured persons. There is no logic beyond accessors: fields stay null or false
 * until set, and getters return the stored references.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAreaCoverage;

import java.util.ArrayList;
import java.util.Date;

public class TravelFirstBean extends BaseBean {
    private MapPojo travelerType;
    /**
     * Kept as a String, not a number. Nothing here checks it against the size of insuredBeans or
     * against isMultiPersonTraveler.
     */
    private String numberOfTraveler;
    private MapPojo tripType;
    /**
     * Each trip date is held twice: departureDate as text here and departDate as a Date, and
     * likewise arrivalDate and arrivetDate. The setters are independent, so updating one form
     * leaves the other stale unless the caller sets both.
     */
    private String departureDate;
    private Date departDate;
    private String arrivalDate;
    private Date arrivetDate;
    private SListAreaCoverage selectedAreaCoverage;
    /**
     * Like the other two flags it defaults to false, and it is accessed through isStoreData and
     * setStoreData.
     */
    private boolean isStoreData;
    private boolean isMultiPersonTraveler;
    private boolean isPolicyHolderIsTraveler;
    private SBancaTravelFirstConfirmation sBancaTravelFirstConfirmation;
    /**
     * The getter returns this same ArrayList, so adding to or removing from the returned list
     * changes the bean's contents. It is null until setInsuredBeans is called.
     */
    private ArrayList<LifeInsuredBean> insuredBeans;

    public MapPojo getTravelerType() {
        return travelerType;
    }

    public void setTravelerType(MapPojo travelerType) {
        this.travelerType = travelerType;
    }

    public String getNumberOfTraveler() {
        return numberOfTraveler;
    }

    public void setNumberOfTraveler(String numberOfTraveler) {
        this.numberOfTraveler = numberOfTraveler;
    }

    public MapPojo getTripType() {
        return tripType;
    }

    public void setTripType(MapPojo tripType) {
        this.tripType = tripType;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getArrivetDate() {
        return arrivetDate;
    }

    public void setArrivetDate(Date arrivetDate) {
        this.arrivetDate = arrivetDate;
    }

    public SListAreaCoverage getSelectedAreaCoverage() {
        return selectedAreaCoverage;
    }

    public void setSelectedAreaCoverage(SListAreaCoverage selectedAreaCoverage) {
        this.selectedAreaCoverage = selectedAreaCoverage;
    }

    public boolean isMultiPersonTraveler() {
        return isMultiPersonTraveler;
    }

    public void setMultiPersonTraveler(boolean multiPersonTraveler) {
        isMultiPersonTraveler = multiPersonTraveler;
    }

    public boolean isPolicyHolderIsTraveler() {
        return isPolicyHolderIsTraveler;
    }

    public void setPolicyHolderIsTraveler(boolean policyHolderIsTraveler) {
        isPolicyHolderIsTraveler = policyHolderIsTraveler;
    }

    public ArrayList<LifeInsuredBean> getInsuredBeans() {
        return insuredBeans;
    }

    public void setInsuredBeans(ArrayList<LifeInsuredBean> insuredBeans) {
        this.insuredBeans = insuredBeans;
    }

    public SBancaTravelFirstConfirmation getsBancaTravelFirstConfirmation() {
        return sBancaTravelFirstConfirmation;
    }

    public void setsBancaTravelFirstConfirmation(SBancaTravelFirstConfirmation sBancaTravelFirstConfirmation) {
        this.sBancaTravelFirstConfirmation = sBancaTravelFirstConfirmation;
    }

    public boolean isStoreData() {
        return isStoreData;
    }

    public void setStoreData(boolean storeData) {
        isStoreData = storeData;
    }
}
