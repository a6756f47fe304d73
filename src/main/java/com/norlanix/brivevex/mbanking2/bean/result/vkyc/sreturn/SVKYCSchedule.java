/*
 * Holds a deserialized "return" payload listing SListSchedule entries as repeated child elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SListSchedule;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SVKYCSchedule extends SoapShareBaseBean {

    @XStreamImplicit
    private ArrayList<SListSchedule> listSchedule;

    /**
     * Returns the list as deserialized; it is null when the response had no entries, since nothing
     * initialises it.
     */
    public ArrayList<SListSchedule> getListSchedule() {
        return listSchedule;
    }
}
