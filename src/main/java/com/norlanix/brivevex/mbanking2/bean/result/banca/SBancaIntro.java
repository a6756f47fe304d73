/*
 * Models one intro block: a title plus a list of description lines. It extends SoapBaseBean and
 * has no return alias, because it only appears nested, as items of the intro list in
 * SBancaGetProductDetail.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SBancaIntro extends SoapBaseBean {
    private String introTitle;

    /**
     * The description lines are repeated sibling string elements with no wrapper. The list stays
     * null when a block has none.
     */
    @XStreamImplicit
    private ArrayList<String> introDescription;

    public String getIntroTitle() {
        return introTitle;
    }

    public ArrayList<String> getIntroDescription() {
        return introDescription;
    }
}
