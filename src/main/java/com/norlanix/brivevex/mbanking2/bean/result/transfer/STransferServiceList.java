/*
 * Wraps a transfer service response holding cut-off time entries and key-value pairs. Both lists
 * are implicit collections, so their items appear as repeated child elements with no wrapping
 * element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class STransferServiceList extends SoapBaseBean {

    private static final long serialVersionUID = 5280659447228949068L;
    @XStreamImplicit
    private ArrayList<STransferCutOffTime> isCutOffTime;

    @XStreamImplicit
    private ArrayList<MapPojo> mapPojo;

    public ArrayList<STransferCutOffTime> getIsCutOffTime() {
        return isCutOffTime;
    }

    public void setIsCutOffTime(ArrayList<STransferCutOffTime> isCutOffTime) {
        this.isCutOffTime = isCutOffTime;
    }

    public ArrayList<MapPojo> getMapPojo() {
        // A missing list yields a new empty list, so callers can iterate without a null check, but
        // items added to that list are not kept.
        return mapPojo == null ? new ArrayList<MapPojo>() : mapPojo;
    }
}
