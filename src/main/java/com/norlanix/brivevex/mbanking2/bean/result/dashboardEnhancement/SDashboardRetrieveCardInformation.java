/*
 * Maps the XML return element of the card information call onto a list of SCardActivationBean
 * entries, an activation type and two counts. The list and the type come only from parsing.
 * totalCard and totalCardOriginal also have setters, so code holding the response can change them
 * afterwards.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class SDashboardRetrieveCardInformation extends SoapShareBaseBean {

    @XStreamImplicit
    private ArrayList<SCardActivationBean> listCardActivation;
    private String activationType;
    private int totalCard;
    /**
     * The explicit 0 matches the int default, so both counts are zero when absent from the XML.
     */
    private int totalCardOriginal = 0;

    public SDashboardRetrieveCardInformation(){

    }

    public ArrayList<SCardActivationBean> getListCardActivation() {
        return listCardActivation;
    }

    public String getActivationType() {
        return activationType;
    }

    public int getTotalCard() {
        return totalCard;
    }

    public void setTotalCard(int totalCard) {
        this.totalCard = totalCard;
    }

    public int getTotalCardOriginal() {
        return totalCardOriginal;
    }

    public void setTotalCardOriginal(int totalCardOriginal) {
        this.totalCardOriginal = totalCardOriginal;
    }
}
