/*
 * Reads an age eligibility answer into a bean through XStream. It keeps the flag, date of birth
 * and gender as text, one nested SlistSumInsured object and a list of SlistTermPayment items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBancaCheckAgeIsEligible extends SoapShareBaseBean {

    private String ageIsEligible;
    private String dateOfBirth;
    private String gender;
    /**
     * This field holds one nested object, unlike listTermPayment, so a single child element fills
     * it.
     */
    private SlistSumInsured listSumInsured;
    /**
     * The list is implicit, so its items arrive as repeated sibling elements with no wrapper. With
     * no items it stays null, so check it before you iterate.
     */
    @XStreamImplicit
    private ArrayList<SlistTermPayment> listTermPayment;

    public String getAgeIsEligible() {
        return ageIsEligible;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public SlistSumInsured getListSumInsured() {
        return listSumInsured;
    }

    public ArrayList<SlistTermPayment> getListTermPayment() {
        return listTermPayment;
    }
}
