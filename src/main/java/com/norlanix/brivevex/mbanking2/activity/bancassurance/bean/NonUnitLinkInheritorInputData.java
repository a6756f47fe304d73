/*
 * Stores the inheritor details entered in a non-unit-link flow: name and birth date as strings,
 * and relationship, gender, nationality and marital status as MapPojo selections. All of them go
 * through plain accessors with no checks.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class NonUnitLinkInheritorInputData extends SoapBaseBean {
    private MapPojo relationShip;
    private String fullName;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String birthDate;
    private MapPojo gender;
    private MapPojo nationality;
    private MapPojo maritalStatus;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public MapPojo getNationality() {
        return nationality;
    }

    public void setNationality(MapPojo nationality) {
        this.nationality = nationality;
    }

    public MapPojo getGender() {
        return gender;
    }

    public void setGender(MapPojo gender) {
        this.gender = gender;
    }

    public MapPojo getRelationShip() {
        return relationShip;
    }

    /**
     * The parameter is named relationshipID, yet the whole MapPojo is stored, not just an
     * identifier; setMaritalStatus works the same way.
     */
    public void setRelationShip(MapPojo relationshipID) {
        this.relationShip = relationshipID;
    }

    public MapPojo getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MapPojo maritalStatusID) {
        this.maritalStatus = maritalStatusID;
    }
}
